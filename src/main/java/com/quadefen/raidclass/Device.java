package com.quadefen.raidclass;

import com.quadefen.raidclass.extSpec.cfgLogicalDrive;
import com.quadefen.raidclass.extSpec.cfgLogicalVolume;
import com.quadefen.raidclass.extSpec.rspCompletedStatus;
import com.quadefen.raidclass.message.IftMessageManager;

import java.util.Vector;

/**
 * The library's view of one controller, reached through the RAID agent. Reads parse the agent's
 * replies; writes return the agent's returnCode value.
 */
public class Device {
    Agent agent;
    Vector logicalDrives = null;
    Vector logicalVolumes = null;
    SAFTELogicalUnit[] safteUnits = null;

    public Device(Agent agent) {
        this.agent = agent;
    }

    /**
     * null when the controller has no drive at cfgIndex.
     */
    public cfgLogicalDrive getCfgLogicalDrive(int cfgIndex) {
        byte[] reply = agent.getLogicalDrive(cfgIndex);
        if (reply == null)
            return null;
        cfgLogicalDrive cfg = new cfgLogicalDrive();
        cfg.parseByPattern(reply, 0, cfgLogicalDrive.pattern);
        return cfg;
    }

    /**
     * The controller's logical drives, read on the first call and kept.
     */
    public Vector getLogicalDriveList() {
        if (logicalDrives == null) {
            logicalDrives = new Vector();
            cfgLogicalDrive cfg;
            for (int i = 0; (cfg = getCfgLogicalDrive(i)) != null; i++)
                logicalDrives.addElement(new LogicalDrive(cfg.getLogicalId(), i, this));
        }
        return logicalDrives;
    }

    public int assignLogicalDrive(int logicalId, int which, int cfgIndex) {
        return agent.assignLogicalDrive(logicalId, which, cfgIndex);
    }

    public int setLdWritePolicy(int logicalId, int policy, int cfgIndex) {
        return agent.setLdWritePolicy(logicalId, policy, cfgIndex);
    }

    public int sendSetLogicalDriveName(int logicalId, byte[] name, int cfgIndex) {
        return agent.sendSetLogicalDriveName(logicalId, name, cfgIndex);
    }

    /**
     * addedSize is in MB.
     */
    public int expandLogicalDrive(int logicalId, long addedSize, int cfgIndex, boolean online) {
        return agent.expandLogicalDrive(logicalId, addedSize, cfgIndex, online);
    }

    public int addScsiDrives(int logicalId, byte[][] drives, int cfgIndex, int[] cfgList) {
        return agent.addScsiDrives(logicalId, drives, cfgIndex, cfgList);
    }

    /**
     * A new Vector of the channels and their disks on each call; the agent sends the disk
     * records in channel order.
     */
    public Vector getScsiChannelList() {
        Vector v = new Vector();
        byte[][] record = agent.getDiskList();
        Channel chl = null;
        for (int i = 0; i < record.length; i++) {
            Disk d = new Disk(record[i]);
            if (chl == null || chl.channelNo != d.channel) {
                chl = new Channel(d.channel);
                v.addElement(chl);
            }
            chl.disks.addElement(d);
        }
        return v;
    }

    public boolean isCallGetLogicalVolumeList() {
        return logicalVolumes != null;
    }

    /**
     * Reads the volumes and marks each member drive with its volume's id.
     */
    public Vector getLogicalVolumeList() {
        byte[] reply = agent.getLogicalVolumeList();
        Vector v = new Vector();
        int offset = 4;
        for (int n = IftMessageManager.getInt(reply, 4, 0); n > 0; n--) {
            cfgLogicalVolume cfg = new cfgLogicalVolume();
            offset = cfg.parseByPattern(reply, offset, cfgLogicalVolume.pattern);
            cfg.parseMyLogicalDriveId(reply, offset);
            offset += 4 * cfg.logicalDriveCount;
            int[] ids = cfg.getLogicalDriveIdList();
            v.addElement(new LogicalVolume(cfg.getId(), ids, this));
            for (int i = 0; i < ids.length; i++) {
                PartitionContainer pc = getPartitionContainer(ids[i]);
                if (pc instanceof LogicalDrive)
                    ((LogicalDrive) pc).setLogicalVolumeId(cfg.getId());
            }
        }
        logicalVolumes = v;
        return v;
    }

    /**
     * The kept drive or volume with this logical id, or null.
     */
    public PartitionContainer getPartitionContainer(int logicalId) {
        Vector all = new Vector(getLogicalDriveList());
        if (logicalVolumes != null)
            all.addAll(logicalVolumes);
        for (int i = 0; i < all.size(); i++) {
            PartitionContainer pc = (PartitionContainer) all.elementAt(i);
            if (pc.logicalId == logicalId)
                return pc;
        }
        return null;
    }

    /**
     * The partition sizes in MB, or null when the agent knows no such container.
     */
    public long[] getPartitionList(int logicalId) {
        byte[] reply = agent.getPartitionList(logicalId);
        if (reply == null)
            return null;
        int[] v = cLongs(reply);
        long[] size = new long[v[0]];
        for (int i = 0; i < size.length; i++)
            size[i] = v[i + 1] & 0xFFFFFFFFL;
        return size;
    }

    /**
     * Fills status with the completed percentage of the drive's current operation. The second
     * argument is not used here.
     */
    public int getCompletedStatus(int logicalId, Object target, rspCompletedStatus status) {
        byte[] reply = agent.getCompletedStatus(logicalId);
        if (reply == null)
            return returnCode.INVALID_ID;
        status.parseByPattern(reply, 0, rspCompletedStatus.pattern);
        return returnCode.OK;
    }

    /**
     * The host-side counters of a channel, or null for a channel the controller does not have.
     */
    public HostStatistic getHostStatistic(int channel) {
        byte[] reply = agent.getHostStatistic(channel);
        if (reply == null)
            return null;
        int[] v = cLongs(reply);
        HostStatistic h = new HostStatistic();
        h.setReqSec(v[0], v[1], v[2], v[3], v[4]);
        h.setErrorCount(v[5], v[6], v[7], v[8], v[9], v[10], v[11], v[12]);
        h.setLastErrorTime(v[13], v[14], v[15], v[16], v[17], v[18], v[19], v[20]);
        return h;
    }

    /**
     * The fibre counters of a channel, or null for a channel the controller does not have.
     */
    public IOChannelStatistic getIOChannelStatistic(int channel) {
        byte[] reply = agent.getIOChannelStatistic(channel);
        if (reply == null)
            return null;
        int[] v = cLongs(reply);
        IOChannelStatistic s = new IOChannelStatistic();
        s.setFibreErrorCount(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
        s.setFibreLastErrTime(v[8], v[9], v[10], v[11], v[12], v[13], v[14], v[15]);
        return s;
    }

    /**
     * The enclosure's SAF-TE logical units, read on the first call and kept.
     */
    public SAFTELogicalUnit[] getSafteLogicalUnits() {
        if (safteUnits == null) {
            byte[] reply = agent.getSafteStatus(LogicalDrive.TO_PRIMARY);
            safteUnits = new SAFTELogicalUnit[reply[0]];
            for (int i = 0, offset = 1; i < safteUnits.length; i++) {
                SAFTEDevice[] dev = new SAFTEDevice[reply[offset + 1]];
                for (int j = 0; j < dev.length; j++)
                    dev[j] = new SAFTEDevice(reply[offset + 2 + 2 * j], reply[offset + 3 + 2 * j] & 0xFF);
                safteUnits[i] = new SAFTELogicalUnit(reply[offset], dev);
                offset += 2 + 2 * dev.length;
            }
        }
        return safteUnits;
    }

    /**
     * Reads again the status of each device of the units of typeCode, through the primary (0) or
     * secondary (1) controller, and updates the kept devices in place.
     */
    public int refreshSafteDeviceStatus(int typeCode, int which) {
        byte[] reply = agent.getSafteStatus(which);
        if (reply == null)
            return returnCode.BAD_PARAMETER;
        SAFTELogicalUnit[] lu = getSafteLogicalUnits();
        for (int i = 0, offset = 1; i < lu.length; i++) {
            SAFTEDevice[] dev = lu[i].devices;
            if (lu[i].typeCode == typeCode)
                for (int j = 0; j < dev.length; j++)
                    dev[j].status = reply[offset + 3 + 2 * j] & 0xFF;
            offset += 2 + 2 * dev.length;
        }
        return returnCode.OK;
    }

    // a reply made of C longs
    static int[] cLongs(byte[] reply) {
        int[] v = new int[reply.length / 4];
        for (int i = 0; i < v.length; i++)
            v[i] = IftMessageManager.getInt(reply, 4, 4 * i);
        return v;
    }
}
