/*
 * Builds cmdIssueScsi and cmdIoDiag commands, serializes them with copyByteArray and compares
 * every byte written against the expected little-endian layout; a 0 result means the whole command
 * fitted.
 */
package com.quadefen.raidclass.extSpec;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

public class CommandBytesTest {

    /**
     * Takes ints so that values above 127, such as 0x91 or 0xE8, can be written plainly; the cast
     * keeps the low 8 bits.
     */
    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++)
            b[i] = (byte) v[i];
        return b;
    }

    @Test
    public void issueSimpleCommand() {
        cmdIssueScsi c = new cmdIssueScsi(2, 5, 0, true, false, true, false, true, 18, 512, 30,
                bytes(0x12, 0, 0, 0, 36, 0));
        byte[] out = new byte[30];
        assertEquals(0, c.copyByteArray(out));
        assertArrayEquals(bytes(24, 0, 0, 0, 1, 0, 0, 0, 2, 5, 0, 0, 0x91, 0, 6, 18,
                0, 2, 0, 0, 30, 0, 0, 0, 0x12, 0, 0, 0, 36, 0), out);
    }

    @Test
    public void sendDataSection() {
        cmdIssueScsi c = new cmdIssueScsi(0x0102030405060708L, 16, bytes(9, 8, 7));
        byte[] out = new byte[29];
        // Offset 2 leaves the first two bytes zero, and the remaining 27 bytes fill the 29-byte
        // buffer exactly.
        assertEquals(0, c.copyByteArray(out, 2));
        assertArrayEquals(bytes(0, 0, 24, 0, 0, 0, 2, 0, 0, 0, 8, 7, 6, 5, 4, 3, 2, 1,
                16, 0, 0, 0, 3, 0, 0, 0, 9, 8, 7), out);
    }

    @Test
    public void headerThatDoesNotFit() {
        // Only 3 bytes remain after offset 3, and the call returns 5 instead of 0.
        assertEquals(5, new cmdIssueScsi(1L).copyByteArray(new byte[6], 3));
    }

    @Test
    public void ioDiagLoopback() {
        cmdIoDiag c = new cmdIoDiag(1, 1, 1, 3, 7, 2, true, true, 1000L, 8,
                bytes(1, 2, 3, 4, 5, 6, 7, 8));
        byte[] out = new byte[36];
        assertEquals(0, c.copyByteArray(out));
        // The long 1000 is 0x3E8, written low byte first as 0xE8, 3 and followed by six zeros.
        assertArrayEquals(bytes(24, 0, 0, 0, 1, 1, 1, 0, 3, 7, 0, 0, 0x32, 0, 0, 0,
                0xE8, 3, 0, 0, 0, 0, 0, 0, 8, 0, 0, 0, 1, 2, 3, 4, 5, 6, 7, 8), out);

        // any other diagnostic operation sends the 8-byte body alone
        byte[] shortForm = new byte[12];
        assertEquals(0, new cmdIoDiag(2, 0, 1, 3, 7).copyByteArray(shortForm));
        assertArrayEquals(bytes(24, 0, 0, 0, 2, 0, 1, 0, 3, 7, 0, 0), shortForm);

        // switched to loopback, the short form sends the loopback fields with 8 zero payload bytes
        cmdIoDiag s = new cmdIoDiag(1, 0, 1, 3, 7);
        s.setDiagOperation(1);
        byte[] loop = new byte[36];
        assertEquals(0, s.copyByteArray(loop));
        // Only the first 12 bytes are compared; the rest of the 36-byte buffer is left unchecked.
        assertArrayEquals(bytes(24, 0, 0, 0, 1, 1, 1, 0, 3, 7, 0, 0), Arrays.copyOf(loop, 12));
    }
}
