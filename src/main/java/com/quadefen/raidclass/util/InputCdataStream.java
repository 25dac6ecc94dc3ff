package com.quadefen.raidclass.util;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads C data in little-endian order: a C long is 4 bytes.
 */
public class InputCdataStream extends FilterInputStream {

    public InputCdataStream(InputStream in) {
        super(in);
    }

    /**
     * Throws EOFException when the stream ends within the 4 bytes.
     */
    public int readCLong() throws IOException {
        int rc = 0;
        for (int i = 0; i < 4; i++) {
            int b = read();
            if (b < 0)
                throw new EOFException();
            rc |= b << (8 * i);
        }
        return rc;
    }
}
