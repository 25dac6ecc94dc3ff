/*
 * Tests the library's info text. LibInfo.main must print only the version tag, and getVersion adds
 * a prefix to it. IssueScsiCmdOutput.setResultString picks its text from the status, additional
 * status, op code and I/O status.
 */
package com.quadefen.raidclass;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LibraryInfoTest {

    @Test
    public void mainPrintsTheVersion() {
        // System.out is swapped for a buffer and restored in finally, so a failing main cannot
        // leave later tests printing into it.
        PrintStream old = System.out;
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bs, true));
        try {
            LibInfo.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("1.21K", bs.toString().trim());
        assertEquals("Raidclass Version 1.21K", LibInfo.getVersion());
    }

    static String result(int status, int addStatusCode, int opCode, int ioOpStatus) {
        IssueScsiCmdOutput o = new IssueScsiCmdOutput();
        o.status = status;
        o.addStatusCode = addStatusCode;
        o.opCode = opCode;
        o.ioOpStatus = ioOpStatus;
        return o.setResultString();
    }

    @Test
    public void scsiResultStrings() {
        assertEquals("Command/Operation completed successfully.", result(0, 0, 1, 0));
        assertEquals("Command-in-progress.", result(1, 0, 3, 0));
        // Status 1 reads as in progress under op code 3 but as busy under op code 1, so the op
        // code takes part in choosing the text.
        assertEquals("Busy", result(1, 0, 1, 0));
        assertEquals("Command tag not found (may hava timed out).", result(-1, 1, 1, 0));
        assertEquals("Not defined, status: -1 additional status: 7", result(-1, 7, 1, 0));
        assertEquals("Maximum number of concurrent operations exceeded.", result(-3, 1, 1, 0));
        // Status -3 with an unlisted additional status (9) expects no text, while -1 with an
        // unlisted one (7) gets the not-defined text with both numbers.
        assertEquals("", result(-3, 9, 1, 0));
        assertEquals("Not ready.", result(-4, 0, 1, 0));
        // GET_RESPONSE: the I/O status replaces the text, an unlisted one keeps it
        assertEquals("Command Timeout", result(0, 0, 4, 0x11));
        assertEquals("Command in progress.", result(1, 0, 4, 0xFFFF));
        assertEquals("Command/Operation completed successfully.", result(0, 0, 4, 5));
    }
}
