/*
 * Checks that each public int constant of returnCode indexes a nonempty message in
 * returnCode.result, and that the number of such constants equals the array's length.
 */
package com.quadefen.raidclass;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.junit.Test;

public class ReturnCodeTest {

    @Test
    public void everyCodeHasItsMessage() throws Exception {
        int codes = 0;
        // Only public fields are listed, and getInt(null) reads each static value.
        for (Field f : returnCode.class.getFields()) {
            if (f.getType() == int.class) {
                String msg = returnCode.result[f.getInt(null)];
                assertTrue(f.getName(), msg.length() > 0);
                codes++;
            }
        }
        assertEquals(codes, returnCode.result.length);
        assertEquals("Bad password", returnCode.result[returnCode.BAD_PWD]);
        assertEquals("Device's Event not registry", returnCode.result[returnCode.MORE_DATA]);
    }
}
