/*
 * Collects written bytes in a list of byte arrays that grows without copying bytes already
 * written, then joins them on demand. Writes fill the current array and call nextBuffer to append
 * a larger one when it is full. count holds the total number of bytes written and filledSize the
 * bytes held in arrays before current, so count - filledSize is the write position in current. m()
 * copies the first count bytes of the list into one array, and toString decodes that array with
 * the platform default charset. The writers and m() synchronize on the instance.
 */
package com.chartboost.sdk.h;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class qb extends OutputStream {
    private static final byte[] EMPTY = new byte[0];
    private int currentIndex;
    private int filledSize;
    private byte[] current;
    private int count;
    private final List<byte[]> buffers = new ArrayList<>();

    public qb() {
        // The default first array holds 1024 bytes.
        this(1024);
    }

    // moves to the next buffer, allocating a new one when none is left
    private void nextBuffer(int size) {
        if (currentIndex < buffers.size() - 1) {
            filledSize += this.current.length;
            this.current = buffers.get(++currentIndex);
        } else {
            // Only the constructor reaches this case with no current array, so the first array has
            // exactly the requested size, even 0.
            if (this.current == null) {
                filledSize = 0;
            } else {
                // Each new array at least doubles the previous one, or covers the whole pending
                // total if that is larger. Example: a 1024-byte first array and a 3000-byte write
                // at count 0 give max(2048, 3000 - 0) = 3000; filledSize then becomes 1024, and
                // the remaining 1976 bytes go into the new array.
                size = Math.max(this.current.length << 1, size - filledSize);
                filledSize += this.current.length;
            }
            currentIndex++;
            this.current = new byte[size];
            buffers.add(this.current);
        }
    }

    public synchronized byte[] m() {
        int remaining = this.count;
        if (remaining == 0) {
            // A zero count returns the shared empty array, so callers must not write into the
            // result.
            return EMPTY;
        }
        byte[] result = new byte[remaining];
        int position = 0;
        for (byte[] chunk : buffers) {
            // Clamping to remaining stops at the bytes actually written, because the last array is
            // usually only partly filled.
            int min = Math.min(chunk.length, remaining);
            System.arraycopy(chunk, 0, result, position, min);
            position += min;
            remaining -= min;
            if (remaining == 0) {
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return new String(m());
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        // Rejects a negative offset or length, an offset past the array, and a range whose end
        // passes the array or overflows int into a negative value.
        if (offset >= 0 && offset <= buffer.length && length >= 0) {
            int end = offset + length;
            if (end <= buffer.length && end >= 0) {
                // A zero-length write returns before taking the lock.
                if (length == 0) {
                    return;
                }
                synchronized (this) {
                    // newCount is fixed before the loop so that nextBuffer sizes each new array
                    // from the full total, and count is updated only after every byte has been
                    // copied.
                    int newCount = count + length;
                    int position = count - filledSize;
                    while (length > 0) {
                        int min = Math.min(length, current.length - position);
                        // Because length counts down, end - length is the source index of the
                        // first byte not yet copied.
                        System.arraycopy(buffer, end - length, current, position, min);
                        length -= min;
                        if (length > 0) {
                            nextBuffer(newCount);
                            position = 0;
                        }
                    }
                    count = newCount;
                    return;
                }
            }
        }
        throw new IndexOutOfBoundsException();
    }

    public qb(int size) {
        if (size < 0) {
            throw new IllegalArgumentException("Negative initial size: " + size);
        }
        synchronized (this) {
            nextBuffer(size);
            return;
        }
    }

    @Override
    public synchronized void write(int value) {
        int position = count - filledSize;
        // A full current array, or a zero-sized first one, makes the stream grow. For example,
        // qb(0) followed by write(65) gets a second array of max(0 << 1, 1 - 0) = 1 byte.
        if (position == current.length) {
            nextBuffer(count + 1);
            position = 0;
        }
        current[position] = (byte) value;
        this.count++;
    }

    /**
     * Closing does nothing, so the stream still accepts writes and m() calls afterwards.
     */
    @Override
    public void close() throws IOException {}
}
