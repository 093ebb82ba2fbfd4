/*
 * Reads one text asset under comments/ as UTF-8 and joins its lines without separators, returning
 * null when no name is given or nothing was read.
 */
package app.prayer

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

internal class CommentFileReader(
    private val fileName: String?,
    private val store: CommentStore,
) {
    suspend fun read(): String? {
        val file = fileName ?: return null
        val contents = StringBuilder()
        // An IOException from open() propagates to the caller; only failures while reading lines
        // are caught below.
        val input = store.assetManager.open("comments/$file")
        try {
            BufferedReader(InputStreamReader(input, "UTF-8")).use { reader ->
                reader.forEachLine { line -> contents.append(line) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return contents.toString().ifEmpty { null }
    }
}
