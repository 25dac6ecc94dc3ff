package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.returnCode;

/**
 * Base of the commands: a 4-byte header, the command code as a C long, which the subclasses
 * follow with their body.
 */
public class cmd {
    int code;

    public cmd(int code) {
        this.code = code;
    }

    /**
     * Writes the header at offset and returns 0, or BAD_PARAMETER when out cannot hold it.
     */
    public int copyByteArray(byte[] out, int offset) {
        if (out.length < offset + 4)
            return returnCode.BAD_PARAMETER;
        for (int i = 0; i < 4; i++)
            out[offset + i] = (byte) (code >> (8 * i));
        return returnCode.OK;
    }
}
