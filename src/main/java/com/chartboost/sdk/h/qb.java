package com.chartboost.sdk.h;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class qb extends OutputStream {
    private static final byte[] a = new byte[0];
    private int c;
    private int d;
    private byte[] e;
    private int f;
    private final List<byte[]> b = new ArrayList<>();

    public qb() {
        this(1024);
    }

    // moves to the next buffer, allocating a new one when none is left
    private void b(int size) {
        if (c < b.size() - 1) {
            d += this.e.length;
            int next = ++c;
            this.e = b.get(next);
        } else {
            byte[] current = this.e;
            if (current == null) {
                d = 0;
            } else {
                size = Math.max(current.length << 1, size - d);
                d += this.e.length;
            }
            c++;
            byte[] chunk = this.e = new byte[size];
            b.add(chunk);
        }
    }

    public synchronized byte[] m() {
        int remaining = this.f;
        if (remaining == 0) {
            return a;
        }
        byte[] result = new byte[remaining];
        int position = 0;
        for (byte[] chunk : b) {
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
        if (offset >= 0 && offset <= buffer.length && length >= 0) {
            int end = offset + length;
            if (end <= buffer.length && end >= 0) {
                if (length == 0) {
                    return;
                }
                synchronized (this) {
                    int newCount = f + length;
                    int position = f - d;
                    while (length > 0) {
                        int min = Math.min(length, e.length - position);
                        System.arraycopy(buffer, end - length, e, position, min);
                        length -= min;
                        if (length > 0) {
                            b(newCount);
                            position = 0;
                        }
                    }
                    f = newCount;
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
            b(size);
            return;
        }
    }

    @Override
    public synchronized void write(int value) {
        int count = this.f;
        int position = count - d;
        if (position == e.length) {
            count++;
            b(count);
            position = 0;
        }
        e[position] = (byte) value;
        this.f++;
    }

    @Override
    public void close() throws IOException {}
}
