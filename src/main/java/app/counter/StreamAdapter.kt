/*
 * Adapts three different byte sinks to the OutputStream interface, choosing the behaviour of each
 * override by a when over kind. The single-byte and whole-array writes funnel into the
 * offset-and-count write for the kinds they do not handle directly. Closing never reaches a
 * FileOutputStream target, and kind 2 also ignores close and flush.
 */
package app.counter

import java.io.FileOutputStream
import java.io.OutputStream
import okio.Buffer
import writer.ByteWriter

// kind 0 wraps a FileOutputStream whose closing is left to its owner,
// kind 1 forwards to a ByteWriter, any other kind writes into a Buffer.
class StreamAdapter(private val target: Any, private val kind: Int) : OutputStream() {

    /**
     * Wrapping a FileOutputStream through this constructor always selects kind 0.
     */
    constructor(stream: FileOutputStream) : this(stream, 0)

    override fun close() {
        when (kind) {
            0, 2 -> {}
            else -> super.close()
        }
    }

    override fun flush() {
        when (kind) {
            0 -> (target as FileOutputStream).flush()
            2 -> {}
            else -> super.flush()
        }
    }

    override fun toString(): String {
        return when (kind) {
            2 -> "${target as Buffer}.outputStream()"
            else -> super.toString()
        }
    }

    override fun write(byteArray: ByteArray) {
        when (kind) {
            0 -> (target as FileOutputStream).write(byteArray)
            else -> super.write(byteArray)
        }
    }

    override fun write(byte: Int) {
        when (kind) {
            0 -> (target as FileOutputStream).write(byte)
            // Wraps the byte in a one-element array so the ByteWriter path below handles it.
            1 -> write(byteArrayOf(byte.toByte()), 0, 1)
            else -> (target as Buffer).writeByte(byte)
        }
    }

    override fun write(byteArray: ByteArray, offset: Int, count: Int) {
        when (kind) {
            0 -> (target as FileOutputStream).write(byteArray, offset, count)
            // ByteWriter takes the offset and count before the array, unlike the other two
            // targets.
            1 -> (target as ByteWriter).writeBytes(offset, count, byteArray)
            else -> (target as Buffer).write(byteArray, offset, count)
        }
    }
}
