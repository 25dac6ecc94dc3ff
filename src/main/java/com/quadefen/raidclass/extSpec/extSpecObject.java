package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.message.IftMessageManager;

/**
 * Base of the cfg* replies. A pattern row is {code, type, length}: type 1 is a byte, 0 a 2-byte
 * and 2 a 4-byte value (both to the int setter), 3 a byte array of length bytes and 5 an 8-byte
 * long, all little-endian. Rows with code 0 are padding. Codes 1 and 2, the cmd and status bytes
 * that open a reply, are kept here.
 */
public class extSpecObject {
    int cmd = 0;
    int status = 0;

    // byte count of each row type; type 3 takes the row's length
    static final int SIZE[] = {2, 1, 4, 0, 0, 8};

    public extSpecObject() {
    }

    public void setPVersion(int cmd, int status) {
        this.cmd = cmd;
        this.status = status;
    }

    /**
     * Walks pattern over output from offset and hands each field to setByField. Returns the
     * offset past the last row, or -1 when output ends before it.
     */
    public int parseByPattern(byte[] output, int offset, int[][] pattern) {
        for (int i = 0; i < pattern.length; i++) {
            int code = pattern[i][0];
            int type = pattern[i][1];
            int len = (type == 3) ? pattern[i][2] : SIZE[type];

            if (offset + len > output.length)
                return -1;
            if (code != 0) {
                switch (type) {
                    case 1:
                        setByField(code, output[offset]);
                        break;
                    case 3:
                        byte[] b = new byte[len];
                        System.arraycopy(output, offset, b, 0, len);
                        setByField(code, b);
                        break;
                    case 5:
                        setByField(code, (IftMessageManager.getInt(output, 4, offset) & 0xFFFFFFFFL)
                                | ((long) IftMessageManager.getInt(output, 4, offset + 4) << 32));
                        break;
                    default:
                        setByField(code, IftMessageManager.getInt(output, len, offset));
                }
            }
            offset += len;
        }
        return offset;
    }

    public void setByField(int code, int target) {
        keep(code, target);
    }

    public void setByField(int code, byte target) {
        keep(code, target);
    }

    public void setByField(int code, byte[] target) {
    }

    public void setByField(int code, long target) {
    }

    /**
     * Answers codes 1 (cmd) and 2 (status) as Integer, and null for any other code.
     */
    public Object getByField(int code) {
        Object rc = null;
        if (code == 1)
            rc = Integer.valueOf(cmd);
        else if (code == 2)
            rc = Integer.valueOf(status);
        return rc;
    }

    private void keep(int code, int target) {
        if (code == 1)
            cmd = target;
        else if (code == 2)
            status = target;
    }
}
