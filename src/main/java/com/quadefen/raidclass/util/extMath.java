package com.quadefen.raidclass.util;

public class extMath {
    /**
     * Whether the range [start, end) lies inside [offset, offset + length).
     */
    public static boolean bound(int start, int end, int offset, int length) {
        return (start >= offset) && (end <= offset + length);
    }
}
