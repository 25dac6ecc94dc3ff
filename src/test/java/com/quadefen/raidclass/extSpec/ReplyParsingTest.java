/*
 * Builds replies in little-endian ByteBuffers, runs each extSpec class's parseByPattern over them
 * and checks the getters, including the extra passes that decode strings, variable parts, sense
 * data and lists after the fixed pattern. parseByPattern returns the index just past the pattern,
 * or -1 when the buffer is too short. The extra passes return 0 on success and a nonzero value
 * when data is missing.
 */
package com.quadefen.raidclass.extSpec;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * Each reply is laid out byte by byte after its class's pattern, little-endian.
 */
public class ReplyParsingTest {

    /**
     * Allocated buffers start zeroed, so bytes skipped with position or left unwritten read as
     * zero.
     */
    static ByteBuffer reply(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Test
    public void controller18NamesFollowTheirOffsets() {
        // 8-byte header, the pattern at 8..43, then the strings; each offset counts from byte 12
        ByteBuffer b = reply(80);
        b.position(8);
        b.put((byte) 18).put((byte) 0).putShort((short) 64);
        b.putShort((short) 16).putShort((short) 8).putShort((short) 32).putShort((short) 12);
        b.putInt(0);
        // Each pair is a length and an offset from byte 12: length 8 at offset 40 puts the logo at
        // 52, right after the 8-byte name at 44.
        b.putShort((short) 8).putShort((short) 40);
        b.putShort((short) 8).putShort((short) 48);
        b.putShort((short) 8).putShort((short) 56);
        b.putInt(0);
        // The unique id's 4 bytes sit at 12 + 64 = 76, the last bytes of the 80-byte reply.
        b.putShort((short) 4).putShort((short) 64);
        b.put("RAID-one".getBytes()).put("LogoText".getBytes()).put("VendorAB".getBytes())
                .put("Model-XY".getBytes()).put(new byte[] {1, 2, 3, 4});
        byte[] out = b.array();

        cfgController18 c = new cfgController18();
        // 44 is 8 + 36, the index right after the pattern.
        assertEquals(44, c.parseByPattern(out, 8, cfgController18.pattern));
        // The length 68 counts from byte 12, so every range may run up to byte 80.
        c.parsingPrivateLogo(out, 0, out.length - 12);
        assertEquals("RAID-one", c.getName());
        assertEquals("LogoText", c.getLogo());
        assertEquals("VendorAB", c.getVendor());
        assertEquals("Model-XY", c.getModel());
        assertArrayEquals(new byte[] {1, 2, 3, 4}, c.getUniqueId());
        assertEquals(64, c.getMaximumLength(cfgController18.MAX_COMBINATION_LEN));
        assertEquals(12, c.getMaximumLength(cfgController18.MAX_LEN_PASSWD));
        assertEquals(Integer.valueOf(18), c.getByField(1));

        // fields whose range runs past the given length are left undecoded
        cfgController18 shorter = new cfgController18();
        shorter.parseByPattern(out, 8, cfgController18.pattern);
        // With length 50 the limit is byte 62: the logo at 52..59 fits, while the vendor at 60..67
        // and the id at 76 do not.
        shorter.parsingPrivateLogo(out, 0, 50);
        assertEquals("LogoText", shorter.getLogo());
        assertNull(shorter.getVendor());
        assertNull(shorter.getUniqueId());
    }

    @Test
    public void parserStopsOnAShortReply() {
        // From index 8, a 30-byte reply holds only 22 of the 36 pattern bytes.
        assertEquals(-1, new cfgController18().parseByPattern(new byte[30], 8, cfgController18.pattern));
    }

    @Test
    public void controller31CacheParameters() {
        ByteBuffer b = reply(20);
        b.put((byte) 31).put((byte) 0).putShort((short) 0).putInt(0x101).put((byte) 3).put(new byte[3]);
        b.putInt(262144).putInt(17);
        cfgController31 c = new cfgController31();
        // The whole 20-byte reply is consumed; 4096 and 1024 are derived from the raw fields,
        // neither of them stored as such.
        assertEquals(20, c.parseByPattern(b.array(), 0, cfgController31.pattern));
        assertEquals(4096, c.getBlockSize());
        assertEquals(1024, c.getCacheSize());
        assertEquals(17, c.getTotalDirtyBlocks());
        assertTrue(c.isWriteBack());
        assertTrue(c.isSequentialOptimized());
        assertFalse(c.isReadAheadDisable());
    }

    @Test
    public void controller51RedundantFeatures() {
        ByteBuffer b = reply(17);
        // 0x86 is above 127, so the raw byte comes back with its sign and is compared with (byte)
        // 0x86, that is -122.
        b.put((byte) 51).put((byte) 0).put((byte) 0x86).put((byte) 2);
        b.putShort((short) 0x0F).putShort((short) 0x05).putShort((short) 0x0A).putShort((short) 0);
        b.put((byte) 6).put(new byte[3]).put((byte) 1);
        cfgController51 c = new cfgController51();
        // 17 bytes: four single bytes, four shorts, the byte read by getEvtTriger, three pad bytes
        // and the force condition.
        assertEquals(17, c.parseByPattern(b.array(), 0, cfgController51.pattern));
        assertEquals(2, c.getRedundentCfg());
        assertEquals((byte) 0x86, c.getRedundentCfg1());
        assertEquals(2, c.getFaultBusMode());
        assertEquals(0x0F, c.getFaultBusSupport());
        assertEquals(0x05, c.getFaultBusStatus());
        assertEquals(0x0A, c.getFaultBusPolarity());
        assertEquals(6, c.getEvtTriger());
        assertEquals(1, c.getForceCondition());
    }

    @Test
    public void controller52RemoteStatusAndVariablePart() {
        ByteBuffer b = reply(48);
        b.put((byte) 52).put((byte) 0).putShort((short) 0).put((byte) 1).put(new byte[15]);
        // The 36 at index 20 is the offset of the variable part, counted from the start of the
        // reply.
        b.putShort((short) 36).putShort((short) 0).put((byte) 2).put(new byte[3]);
        b.putShort((short) 0x0C).putShort((short) 0).put((byte) 4).put((byte) 0).putShort((short) 0x30);
        // variable part at 36: modes, pad, count, pad, type bitmap, then one bitmap per type
        b.putShort((short) 3).putShort((short) 0).put((byte) 2).put((byte) 0).putShort((short) 0x11);
        b.putShort((short) 0x0102).putShort((short) 0x8000);
        byte[] out = b.array();

        cfgController52 c = new cfgController52();
        // The fixed pattern ends at 36, exactly where the variable part begins here.
        assertEquals(36, c.parseByPattern(out, 0, cfgController52.pattern));
        assertEquals(1, c.getCurrentCfgLoad());
        assertEquals(2, c.getCurrentCfg());
        assertEquals(4, c.getRedundantChannelType());
        assertEquals(0x30, c.getChannelIndexBitmap());
        assertEquals(1, c.getRemoteRedundantStatus());
        assertEquals(1, c.getWriteThroughSync());
        // Type bitmap 0x11 has two bits set, which agrees with the count 2 at index 40, so two
        // per-type bitmaps follow at 44 and 46.
        assertEquals(0, c.parseVariablePart(out, 0));
        assertEquals(3, c.getRCModesConfigurability());
        assertEquals(0x11, c.getChannelTypeBitmap());
        assertArrayEquals(new int[] {0x0102, 0x8000}, c.getChannelIndexBitmapArray());

        // a reply cut inside the bitmap array, and one with no offset to the variable part
        byte[] cut = new byte[46];
        System.arraycopy(out, 0, cut, 0, 46);
        // Cut at 46, the second bitmap at 46..47 is missing and the pass returns 5.
        assertEquals(5, c.parseVariablePart(cut, 0));
        // A fresh object has parsed no fixed part, so it has no offset and the pass returns 4.
        assertEquals(4, new cfgController52().parseVariablePart(out, 0));
    }

    @Test
    public void controller61Options() {
        ByteBuffer b = reply(16);
        // The four bytes after the header hold 0x35, and eight option bytes follow at 8..15; the
        // test pins what getOption and getMode read from them.
        b.put((byte) 61).put((byte) 0).putShort((short) 0).putInt(0x35).put(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        cfgController61 c = new cfgController61();
        assertEquals(16, c.parseByPattern(b.array(), 0, cfgController61.pattern));
        assertEquals(8, c.getOption((byte) 1, (byte) 3));
        assertEquals(2, c.getOption((byte) 0, (byte) 1));
        assertEquals(3, c.getMode((byte) 4));
    }

    @Test
    public void ioChannelDiagProgress() {
        ByteBuffer b = reply(64);
        b.put((byte) 1).put((byte) 2).putShort((short) 65).putShort((short) 1).putShort((short) 3);
        b.put((byte) 4).put((byte) 1).put((byte) 2).put((byte) 0).putShort((short) 9).putShort((short) 0);
        // 5000000000 exceeds the int range, so this checks that the counters are read as full
        // 8-byte values; 16 header bytes plus six longs make 64.
        b.putLong(5000000000L).putLong(400).putLong(3).putLong(350).putLong(2).putLong(390);
        cfgIoChlDiagGetProgress c = new cfgIoChlDiagGetProgress();
        assertEquals(64, c.parseByPattern(b.array(), 0, cfgIoChlDiagGetProgress.pattern));
        assertEquals(1, c.major);
        assertEquals(2, c.minor);
        assertEquals(1, c.getStatus());
        assertEquals(3, c.getAddStatusCode());
        assertEquals(4, c.getOpCode());
        assertEquals(2, c.getDiagType());
        assertEquals(9, c.getDeviceId());
        assertEquals(5000000000L, c.getReqItCnt());
        assertEquals(400, c.getActExeItCnt());
        assertEquals(3, c.getIoErrEncountNum());
        assertEquals(390, c.getLastMiscompItCnt());
    }

    @Test
    public void issueScsiReceivedDataAndSenseData() {
        ByteBuffer b = reply(36);
        b.position(8);
        // The reply starts at 8: the opcode, three pad bytes, an 8-byte tag, the base offset and
        // the data length, which leaves 8 data bytes at 28..35.
        b.put((byte) 3).put(new byte[3]).putLong(0x1122334455L).putInt(512).putInt(8);
        b.put(new byte[] {9, 8, 7, 6, 5, 4, 3, 2});
        cfgIssueScsiCmd c = new cfgIssueScsiCmd();
        assertEquals(28, c.parseByPattern(b.array(), 8, cfgIssueScsiCmd.sendRecPattern));
        c.parseRecData(b.array());
        assertEquals(3, c.getOpCode());
        assertEquals(0x1122334455L, c.getCmdTag());
        assertEquals(512, c.getBaseOffset());
        assertEquals(8, c.getDataLen());
        assertArrayEquals(new byte[] {9, 8, 7, 6, 5, 4, 3, 2}, c.getByteData());

        // GET_RESPONSE with the usual 18 bytes of sense data from index 24
        ByteBuffer r = reply(42);
        r.position(8);
        // The sense length 18 is the byte at index 23, so the sense bytes run from 24 to 41 and
        // fill the 42-byte reply.
        r.put((byte) 4).put(new byte[3]).putLong(7).putShort((short) 0x11).put((byte) 2).put((byte) 18);
        for (int i = 0; i < 18; i++)
            r.put((byte) (0x70 + i));
        cfgIssueScsiCmd s = new cfgIssueScsiCmd();
        assertEquals(24, s.parseByPattern(r.array(), 8, cfgIssueScsiCmd.getResponsePttern));
        s.parseSenseData(r.array());
        assertEquals(0x11, s.getIoOpStatus());
        assertEquals(2, s.getTargetStatus());
        assertEquals(18, s.getSenseLen());
        assertEquals(18, s.getByteData().length);
        assertEquals(0x70, s.getByteData()[0]);
        // A 24-byte array ends where sense data would start, and the earlier sense bytes are
        // dropped to null.
        s.parseSenseData(new byte[24]);
        assertNull(s.getByteData());
    }

    @Test
    public void logicalVolumeWithItsDriveIds() {
        ByteBuffer b = reply(29);
        b.putInt(0x2001).putInt(100).putInt(0).put((byte) 3).put((byte) 1).putShort((short) 0).put((byte) 3);
        b.putInt(0x1001).putInt(0x1002).putInt(-2);
        cfgLogicalVolume v = new cfgLogicalVolume();
        int next = v.parseByPattern(b.array(), 0, cfgLogicalVolume.pattern);
        // 17 is the index after the count byte 3 at 16; the three drive ids follow as 4-byte
        // values.
        assertEquals(17, next);
        assertEquals(0, v.parseMyLogicalDriveId(b.array(), next));
        assertEquals(0x2001, v.getId());
        assertEquals(800, v.getCapacity());
        assertEquals(1, v.getMode());
        // -2 comes back unchanged, so ids are read as signed ints.
        assertArrayEquals(new int[] {0x1001, 0x1002, -2}, v.getLogicalDriveIdList());
        // a list shorter than the count
        v.logicalDriveCount = 4;
        // Four ids need 16 bytes from 17, but only 12 remain, so the pass returns 3 instead of 0.
        assertEquals(3, v.parseMyLogicalDriveId(b.array(), next));
    }

    @Test
    public void valueListAfterItsHeader() {
        ByteBuffer b = reply(18);
        b.put((byte) 1).put((byte) 2).putShort((short) 0).putShort((short) 3);
        b.put((byte) 2).put((byte) 0).put((byte) 1).put((byte) 2).putShort((short) 64);
        b.putShort((short) 16).putShort((short) 64).putShort((short) 0x8000);
        cfgValueList c = new cfgValueList();
        // Called before the header is parsed, the pass returns 4.
        assertEquals(4, c.parseValueList(b.array(), 12));
        assertEquals(12, c.parseByPattern(b.array(), 0, cfgValueList.pattern));
        // After the header, the count 3 at index 4 covers the three shorts at 12..17.
        assertEquals(0, c.parseValueList(b.array(), 12));
        assertEquals(3, c.getNumbers());
        assertEquals(Byte.valueOf((byte) 1), c.getByField(cfgValueList.FD_FORMAT_MAJOR));
        assertEquals(Integer.valueOf(2), c.getByField(cfgValueList.FD_BYTES_PER_VALUE));
        // 0x8000 reads back as a negative short, so the values are signed 16-bit.
        assertArrayEquals(new short[] {16, 64, (short) 0x8000}, c.getValueList());
    }
}
