package com.quadefen.raidclass.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes C data in little-endian order: a char is 1 byte, a C long 4 bytes and a Java long 8.
 */
public class OutputCdataStream extends FilterOutputStream {

    public OutputCdataStream(OutputStream out) {
        super(out);
    }

    public void writeCChar(int value) throws IOException {
        write(value);
    }

    public void writeCLong(long value) throws IOException {
        writeBytes(value, 4);
    }

    public void writeJLong(long value) throws IOException {
        writeBytes(value, 8);
    }

    /**
     * Writes the byte value count times, as padding.
     */
    public void write(int value, int count) throws IOException {
        for (int i = 0; i < count; i++)
            write(value);
    }

    private void writeBytes(long value, int len) throws IOException {
        for (int i = 0; i < len; i++)
            write((int) (value >> (8 * i)));
    }
}
