package com.quadefen.raidclass;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Stand-in for the RAID agent, the server that commands the controllers, which is not rebuilt
 * here. It serves one controller in-process: three channels with their disks, two logical drives,
 * a logical volume over the first, their partition lists, per-channel counters and a SAF-TE
 * enclosure. Reads answer from that state in the layouts that the extSpec patterns read, and
 * null where there is nothing to answer; writes change it and return a returnCode value.
 */
public class Agent {
    static final int FREE = 0, ONLINE = 1, SPARE = 2, COPYING = 17, CLONE = 18;
    static final int CHANNELS = 3;
    static final int MAX_NAME_LEN = 16;
    static final int VOLUME = 0x2001;
    static final long MB = 1L << 20;

    /**
     * One logical drive and its current operation, which runs at 1 MB a millisecond.
     */
    static class Drive {
        int id;
        int mode;
        int stripeIdx;
        byte[] name;
        long capacity;
        long sizeAfterAction;
        long opStart;
        long opLength = 0;

        Drive(int id, String name, int mode, int stripeIdx, long sizeMB) {
            this.id = id;
            this.name = Arrays.copyOf(name.getBytes(), MAX_NAME_LEN);
            this.mode = mode;
            this.stripeIdx = stripeIdx;
            capacity = sizeAfterAction = sizeMB * MB;
        }
    }

    // channel, id, lun, status, then the holding drive's id as a C long; in channel order
    byte[][] disks = {
        disk(0, 0, ONLINE, 0x1001), disk(0, 1, ONLINE, 0x1001), disk(0, 2, FREE, 0), disk(0, 3, FREE, 0),
        disk(1, 0, ONLINE, 0x1001), disk(1, 1, COPYING, 0x1002), disk(1, 2, ONLINE, 0x1002),
        disk(1, 3, CLONE, 0x1002), disk(2, 0, SPARE, 0x1001), disk(2, 1, FREE, 0)};
    // RAID 5 with write-back on the primary, RAID 1 on the secondary
    Drive[] drives = {new Drive(0x1001, "Data", 0x25, 16, 2048), new Drive(0x1002, "Mirror", 0x81, 14, 1024)};
    // the volume is made of drive 0x1001
    HashMap<Integer, ArrayList<Long>> partitions = new HashMap<Integer, ArrayList<Long>>();
    // per channel: reads, bytes read, writes, bytes written, LIP resets, time of the last one
    long[][] stat = new long[CHANNELS][6];

    // the enclosure's one SAF-TE unit, of type 4: each device's type (1 power supply, 2 cooling
    // fan) and status
    byte[][] safte = {{1, 0}, {1, 0}, {2, 0}, {2, 0}, {2, 0}, {2, 0}};

    public Agent() {
        partitions.put(0x1001, new ArrayList<Long>(Arrays.asList(2048L)));
        partitions.put(0x1002, new ArrayList<Long>(Arrays.asList(512L, 512L)));
        partitions.put(VOLUME, new ArrayList<Long>(Arrays.asList(2048L)));
    }

    static byte[] disk(int channel, int id, int status, int owner) {
        return reply(8).put((byte) channel).put((byte) id).put((byte) 0).put((byte) status).putInt(owner).array();
    }

    static ByteBuffer reply(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static byte[] cLongs(long... v) {
        ByteBuffer b = reply(4 * v.length);
        for (long x : v)
            b.putInt((int) x);
        return b.array();
    }

    static int owner(byte[] disk) {
        return ByteBuffer.wrap(disk).order(ByteOrder.LITTLE_ENDIAN).getInt(4);
    }

    Drive find(int logicalId, int cfgIndex) {
        if (cfgIndex >= 0 && cfgIndex < drives.length && drives[cfgIndex].id == logicalId)
            return drives[cfgIndex];
        return null;
    }

    // counts a request once on each channel that holds a disk of the drive
    void count(int logicalId, int kind, int bytes) {
        for (int ch = 0; ch < CHANNELS; ch++)
            for (byte[] d : disks)
                if (d[0] == ch && owner(d) == logicalId) {
                    stat[ch][kind]++;
                    stat[ch][kind + 1] += bytes;
                    break;
                }
    }

    int written(Drive d, int bytes) {
        count(d.id, 2, bytes);
        return returnCode.OK;
    }

    void startOperation(Drive d, long sizeMB) {
        d.opStart = System.currentTimeMillis();
        d.opLength = sizeMB;
    }

    /**
     * The drive at cfgIndex, laid out as cfgLogicalDrive.pattern reads it.
     */
    public byte[] getLogicalDrive(int cfgIndex) {
        if (cfgIndex < 0 || cfgIndex >= drives.length)
            return null;
        Drive d = drives[cfgIndex];
        byte[] count = new byte[4];
        for (byte[] disk : disks)
            if (owner(disk) == d.id) {
                count[0]++;
                count[disk[3] == SPARE ? 2 : 1]++;
            }
        byte[] b = reply(48).putInt(d.id).putLong(d.capacity).putLong(d.sizeAfterAction)
                .put((byte) d.stripeIdx).put((byte) d.mode).put((byte) 0).put((byte) 0)
                .put((byte) MAX_NAME_LEN).put(new byte[3]).put(count).put(d.name).array();
        count(d.id, 0, b.length);
        return b;
    }

    public byte[][] getDiskList() {
        byte[][] v = new byte[disks.length][];
        for (int i = 0; i < disks.length; i++)
            v[i] = disks[i].clone();
        return v;
    }

    /**
     * The records of the drive's disks; the stand-in serves only the one controller.
     */
    public byte[][] getMemberDiskListByID(Device device, int logicalId) {
        ArrayList<byte[]> v = new ArrayList<byte[]>();
        for (byte[] d : disks)
            if (owner(d) == logicalId)
                v.add(d.clone());
        return v.toArray(new byte[0][]);
    }

    /**
     * A C long count, then each volume as cfgLogicalVolume.pattern reads it and its drive ids.
     */
    public byte[] getLogicalVolumeList() {
        return reply(25).putInt(1).putInt(VOLUME).putInt((int) (drives[0].capacity / MB)).putInt(0)
                .put((byte) 0).put((byte) 0).putShort((short) 0).put((byte) 1).putInt(drives[0].id).array();
    }

    /**
     * A C long count, then each partition's size in MB.
     */
    public byte[] getPartitionList(int logicalId) {
        ArrayList<Long> p = partitions.get(logicalId);
        if (p == null)
            return null;
        long[] v = new long[p.size() + 1];
        v[0] = p.size();
        for (int i = 0; i < p.size(); i++)
            v[i + 1] = p.get(i);
        return cLongs(v);
    }

    /**
     * The completed percentage of the drive's current operation, as a C long; 100 when it has
     * none.
     */
    public byte[] getCompletedStatus(int logicalId) {
        for (Drive d : drives)
            if (d.id == logicalId) {
                long done = System.currentTimeMillis() - d.opStart;
                return cLongs(d.opLength == 0 ? 100 : Math.min(100, done * 100 / d.opLength));
            }
        return null;
    }

    public int assignLogicalDrive(int logicalId, int which, int cfgIndex) {
        Drive d = find(logicalId, cfgIndex);
        if (d == null)
            return returnCode.INVALID_ID;
        if (which < 0 || which > 1)
            return returnCode.BAD_PARAMETER;
        d.mode = (d.mode & 0x7F) | (which << 7);
        return written(d, 4);
    }

    /**
     * policy is bits 5 and 6 of the mode byte, unshifted.
     */
    public int setLdWritePolicy(int logicalId, int policy, int cfgIndex) {
        Drive d = find(logicalId, cfgIndex);
        if (d == null)
            return returnCode.INVALID_ID;
        if ((policy & ~0x60) != 0)
            return returnCode.BAD_PARAMETER;
        d.mode = (d.mode & ~0x60) | policy;
        return written(d, 4);
    }

    public int sendSetLogicalDriveName(int logicalId, byte[] name, int cfgIndex) {
        Drive d = find(logicalId, cfgIndex);
        if (d == null)
            return returnCode.INVALID_ID;
        if (name.length > MAX_NAME_LEN)
            return returnCode.BAD_PARAMETER;
        d.name = Arrays.copyOf(name, MAX_NAME_LEN);
        return written(d, name.length);
    }

    /**
     * Grows the drive by addedSize MB at once, the new space as a partition of its own, and
     * starts the operation that initializes it; online or not makes no difference here.
     */
    public int expandLogicalDrive(int logicalId, long addedSize, int cfgIndex, boolean online) {
        Drive d = find(logicalId, cfgIndex);
        if (d == null)
            return returnCode.INVALID_ID;
        if (addedSize <= 0)
            return returnCode.BAD_PARAMETER;
        d.capacity += addedSize * MB;
        d.sizeAfterAction = d.capacity;
        partitions.get(d.id).add(addedSize);
        startOperation(d, addedSize);
        return written(d, 8);
    }

    /**
     * Each entry is a disk's channel, id and lun; every one must be a free disk. A disk that
     * joins resets its loop. cfgList is not used here.
     */
    public int addScsiDrives(int logicalId, byte[][] drv, int cfgIndex, int[] cfgList) {
        Drive d = find(logicalId, cfgIndex);
        if (d == null)
            return returnCode.INVALID_ID;
        if (drv == null || drv.length == 0)
            return returnCode.BAD_PARAMETER;
        byte[][] found = new byte[drv.length][];
        for (int i = 0; i < drv.length; i++) {
            for (byte[] disk : disks)
                if (disk[0] == drv[i][0] && disk[1] == drv[i][1] && disk[2] == drv[i][2])
                    found[i] = disk;
            if (found[i] == null || found[i][3] != FREE)
                return returnCode.BAD_PARAMETER;
        }
        for (byte[] disk : found) {
            disk[3] = ONLINE;
            ByteBuffer.wrap(disk).order(ByteOrder.LITTLE_ENDIAN).putInt(4, d.id);
            stat[disk[0]][4]++;
            stat[disk[0]][5] = System.currentTimeMillis();
        }
        startOperation(d, 1024L * found.length);
        return written(d, 4 * drv.length);
    }

    /**
     * 21 C longs: the time, bytes read and written, reads and writes; then the time and seven
     * error counts; then the time and the seven last-error times. No error happens here.
     */
    public byte[] getHostStatistic(int channel) {
        if (channel < 0 || channel >= CHANNELS)
            return null;
        long[] s = stat[channel];
        long t = System.currentTimeMillis();
        return cLongs(t, s[1], s[3], s[0], s[2], t, 0, 0, 0, 0, 0, 0, 0, t, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * 16 C longs: the time and seven fibre error counts, then the time and their last times;
     * LIP resets are the only errors here.
     */
    public byte[] getIOChannelStatistic(int channel) {
        if (channel < 0 || channel >= CHANNELS)
            return null;
        long[] s = stat[channel];
        long t = System.currentTimeMillis();
        return cLongs(t, s[4], 0, 0, 0, 0, 0, 0, t, s[5], 0, 0, 0, 0, 0, 0);
    }

    /**
     * The enclosure, through the primary (0) or secondary (1) controller: the unit count, then
     * each unit's type code and device count and each device's type and status.
     */
    public byte[] getSafteStatus(int which) {
        if (which < 0 || which > 1)
            return null;
        ByteBuffer b = reply(3 + 2 * safte.length).put((byte) 1).put((byte) 4).put((byte) safte.length);
        for (byte[] d : safte)
            b.put(d);
        return b.array();
    }

    /**
     * For a test or a try: the enclosure's device n takes a new status.
     */
    public void setSafteDeviceStatus(int n, int status) {
        safte[n][1] = (byte) status;
    }
}
