package com.quadefen.raidclass.message;

public class IftMessageManager {
    /**
     * The unsigned little-endian value of len bytes from offset; 4 bytes fill the whole int.
     */
    public static int getInt(byte[] data, int len, int offset) {
        int rc = 0;
        for (int i = len - 1; i >= 0; i--)
            rc = (rc << 8) | (data[offset + i] & 0xFF);
        return rc;
    }
}
