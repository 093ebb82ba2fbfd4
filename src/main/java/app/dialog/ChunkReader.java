/*
 * Assembles packets from pages whose headers carry a table of segment sizes, appending each
 * packet's bytes to one buffer. read() walks the table entry by entry, fetching and skipping past
 * a new header when the current one is used up. It finishes once a packet's last segment is below
 * 255. pendingLength, position and eof carry state between calls, so one instance must be fed one
 * stream in order.
 */
package app.dialog;

import flow.ReaderSource;
import java.io.EOFException;
import kotlin.collections.EmptyList;
import app.util2.AppHelpersKt;

public final class ChunkReader {
    public final Object buffer;
    /**
     * Set when a call finishes a packet; the next read() clears it and starts a fresh one.
     */
    public boolean eof;
    public final Object input;
    /**
     * Next entry to read in the current header's size table, or -1 when a new header must be
     * fetched first.
     */
    public int pendingLength;
    public int position;

    public ChunkReader(boolean eof, ReaderSource source) {
        this.eof = eof;
        this.input = source;
        this.buffer = AppHelpersKt.createFormattedSpec(2132083541, new Object[0], EmptyList.INSTANCE);
        this.pendingLength = 8;
        this.position = 9;
    }

    // Sums segment sizes until a segment shorter than 255 ends the packet.
    public int readLength(int i) {
        // Reset so that position ends as the count of entries consumed; sizes 255, 255, 10 from i
        // give 520 with position 3.
        this.position = 0;
        int segmentLength;
        int value = 0;
        do {
            int index = this.position;
            n3.e_2 header = (n3.e_2) this.input;
            // At header.c the partial sum is returned; a run of 255s that reaches this bound
            // leaves the packet open for the next header.
            if (i + index >= header.c) {
                return value;
            }
            int[] segmentSizes = header.f;
            this.position = index + 1;
            segmentLength = segmentSizes[i + index];
            value += segmentLength;
        } while (segmentLength == 255);
        return value;
    }

    public boolean read(S2.k_2 source) throws x2.L_2 {
        A2.d_2.f(source != null);
        A2.C_2 packet = (A2.C_2) this.buffer;
        if (this.eof) {
            this.eof = false;
            packet.E(0);
        }
        while (!this.eof) {
            int segmentIndex = this.pendingLength;
            n3.e_2 header = (n3.e_2) this.input;
            if (segmentIndex < 0) {
                // Starts on the next page once the previous one is used up.
                boolean pageFound = header.b(source, -1L)
                    && header.a(source, true);
                if (!pageFound) {
                    return false;
                }
                int bytesToSkip = header.d;
                // With bit 0 of header.a set and packet.c at 0, the leading entries are added to
                // the skip and reading starts after them. For example, header.d 27 with entries
                // 255, 20 skips 302 bytes and starts at index 2.
                if ((header.a & 1) == 1 && packet.c == 0) {
                    bytesToSkip += readLength(0);
                    segmentIndex = this.position;
                } else {
                    segmentIndex = 0;
                }
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    source.k(bytesToSkip);
                } catch (EOFException e) {
                    return false;
                }
                this.pendingLength = segmentIndex;
            }
            int size = readLength(this.pendingLength);
            // From pendingLength 2 with entries 255, 40 and header.c 4, size is 295 and nextIndex
            // is 4.
            int nextIndex = this.pendingLength + this.position;
            if (size > 0) {
                packet.b(packet.c + size);
                try {
                    if (false) {
                        throw (EOFException) null;
                    }
                    source.b(packet.a, packet.c, size, false);
                } catch (EOFException e) {
                    return false;
                }
                packet.G(packet.c + size);
                // Only a final entry below 255 completes the packet; with the 40 above, eof
                // becomes true and the loop exits.
                this.eof = header.f[nextIndex - 1] != 255;
            }
            if (nextIndex == header.c) {
                nextIndex = -1;
            }
            this.pendingLength = nextIndex;
        }
        return true;
    }

    /**
     * Default setup: a new header object, a 65025-byte array, and pendingLength -1 so the first
     * read() fetches a header.
     */
    public ChunkReader() {
        this.input = new n3.e_2();
        this.buffer = new A2.C_2(new byte[65025], 0);
        this.pendingLength = -1;
    }
}
