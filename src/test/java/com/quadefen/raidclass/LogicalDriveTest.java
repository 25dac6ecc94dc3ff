/*
 * Exercises LogicalDrive through a Device built on an Agent. Before each test, setUp builds a new
 * Device and Agent and reads the drive list, taking its first two entries as data and mirror. Each
 * test checks one group of behaviour: the parsed properties, the setters and their refusals,
 * expansion and partitions, channel lists and copy flags, the logical volume, progress,
 * statistics, and the refusals while state is not 0. The expected numbers come from what the Agent
 * reports.
 */
package com.quadefen.raidclass;

import static org.junit.Assert.*;

import com.quadefen.raidclass.extSpec.rspCompletedStatus;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * The logical drives as a caller of the library uses them, through a Device on the agent.
 */
public class LogicalDriveTest {
    Device device;
    LogicalDrive data;
    LogicalDrive mirror;

    @Before
    public void setUp() {
        // A new Device holds no kept lists, so each test's first read goes to the agent.
        device = new Device(new Agent());
        Vector v = device.getLogicalDriveList();
        data = (LogicalDrive) v.elementAt(0);
        mirror = (LogicalDrive) v.elementAt(1);
    }

    /**
     * Takes the list entry at position channel and returns its first disk with logicalId 0, a free
     * disk, or null when every disk there belongs to a drive.
     */
    Disk freeDisk(int channel) {
        Channel chl = (Channel) device.getScsiChannelList().elementAt(channel);
        for (Object o : chl.disks)
            if (((Disk) o).logicalId == 0)
                return (Disk) o;
        return null;
    }

    @Test
    public void readsItsProperties() {
        assertEquals(2, device.getLogicalDriveList().size());
        assertEquals(2048, data.getCapacity());
        assertEquals(2048, data.getSizeAfterAction());
        assertEquals(64, data.getStripeSize());
        assertEquals(5, data.getRaidLevel());
        // 0x20 is bit 5 of the mode and 0x40 below is bit 6; both lie inside the write-policy
        // bits.
        assertEquals(0x20, data.getWritePolicy());
        assertEquals(LogicalDrive.TO_PRIMARY, data.getAssignment());
        assertEquals(LogicalDrive.TO_SECONDARY, mirror.getAssignment());
        assertEquals(1, mirror.getRaidLevel());
        assertEquals("Data", data.getName());
        assertEquals(16, data.getMaxNameLen());
        assertEquals(4, data.getDriveCount());
        assertEquals(3, data.getOnlinDriveCount());
        assertEquals(1, data.getSpareCount());
        assertEquals(0, data.getFailedDriveCount());
    }

    @Test
    public void changesNameAssignmentAndWritePolicy() {
        assertEquals(0, data.setLdName("Archive"));
        assertEquals("Archive", data.getName());
        assertEquals(0, data.setAssignment(LogicalDrive.TO_SECONDARY));
        assertEquals(LogicalDrive.TO_SECONDARY, data.getAssignment());
        assertEquals(0, data.setLdWritePolicy(0x40));
        assertEquals(0x40, data.getWritePolicy());
        // A RAID level still at 5 shows that changing the write policy left bits 0 to 3 of the
        // mode alone.
        assertEquals(5, data.getRaidLevel());
        // the agent refuses a name past the maximum and a policy outside bits 5 and 6
        assertEquals(returnCode.BAD_PARAMETER, data.setLdName("A name of twenty chars"));
        // The name has 22 characters, past the maximum of 16 read above; 0x10 is bit 4, outside
        // the policy bits.
        assertEquals(returnCode.BAD_PARAMETER, data.setLdWritePolicy(0x10));
        // The refused name leaves the one set earlier in place.
        assertEquals("Archive", data.getName());
    }

    @Test
    public void expandGrowsCapacityAndPartitions() {
        assertEquals(1, data.getPartition(true).length);
        assertEquals(0, data.expand(512, true));
        // Expanding by 512 adds to the earlier 2048, giving 2560, and the partition list gains a
        // second entry of 512.
        assertEquals(2560, data.getCapacity());
        assertArrayEquals(new long[] {2048, 512}, data.getPartition(true));
        assertEquals(returnCode.BAD_PARAMETER, data.expand(0, true));
    }

    @Test
    public void listsItsChannelsAndCopies() {
        // The data drive's disks lie on 3 channels, while all of the mirror's disks lie on channel
        // 1.
        assertEquals(3, data.getScsiChannelList().size());
        Vector v = mirror.getScsiChannelList();
        assertEquals(1, v.size());
        assertEquals(1, ((Channel) v.elementAt(0)).channelNo);
        // These follow the statuses of the mirror's disks, where 17 and 19 mark copying or cloning
        // and 18 marks a clone.
        assertTrue(mirror.isLDCopyingOrCloning());
        assertTrue(mirror.containClone());
        assertFalse(data.isLDCopyingOrCloning());
        assertFalse(data.containClone());
    }

    @Test
    public void findsItsLogicalVolume() {
        LogicalVolume lv = data.getMyLogicalVolume();
        // The volume has id 0x2001 with the data drive as its only member; the mirror belongs to
        // no volume, so it gets null.
        assertEquals(0x2001, lv.logicalId);
        assertArrayEquals(new int[] {data.logicalId()}, lv.logicalDriveIds);
        assertArrayEquals(new long[] {2048}, lv.getPartition(true));
        assertNull(mirror.getMyLogicalVolume());
    }

    @Test
    public void completedStatusFollowsTheOperation() throws Exception {
        rspCompletedStatus status = new rspCompletedStatus();
        assertEquals(0, data.getCompletedStatus(status));
        assertEquals(100, status.getPercentage());
        // After an expansion of 20000, progress must start below 100 and, 250 ms later, must have
        // grown.
        data.expand(20000, true);
        data.getCompletedStatus(status);
        int first = status.getPercentage();
        assertTrue(first < 100);
        Thread.sleep(250);
        data.getCompletedStatus(status);
        assertTrue(status.getPercentage() > first);
    }

    @Test
    public void statisticsFollowTheActivity() {
        HostStatistic h = device.getHostStatistic(0);
        IOChannelStatistic io = device.getIOChannelStatistic(0);
        // Between the two snapshots the test makes two changes and one read. It expects 2 write
        // and 1 read requests, 48 read units and one LIP reset on channel 0, each diff counted
        // against the earlier snapshot.
        data.setLdName("Busy");
        data.getName();
        data.addScsiDrives(new Disk[] {freeDisk(0)});
        HostStatistic h2 = device.getHostStatistic(0);
        IOChannelStatistic io2 = device.getIOChannelStatistic(0);
        assertEquals(2, h2.diffTotalWriteNumbersOfRequests(h));
        assertEquals(1, h2.diffTotalReadNumbersOfRequests(h));
        assertEquals(48, h2.diffTotalReadNumbers(h));
        assertEquals(1, io2.diffFbLipReset(io));
        assertTrue(io2.getFbTmLipReset() > 0);
        // The controller has no host channel 3, so null comes back.
        assertNull(device.getHostStatistic(3));
    }

    @Test
    public void refusesWhileThePartitionStateIsNotNormal() {
        // Any state other than 0 makes each change return 4, and the channel list comes back null.
        data.state = 1;
        assertEquals(4, data.setAssignment(0));
        assertEquals(4, data.setLdWritePolicy(0));
        assertEquals(4, data.expand(10, true));
        assertEquals(4, data.addScsiDrives(new Disk[] {freeDisk(0)}));
        assertNull(data.getScsiChannelList());
        // With state back at 0, the calls reach the argument check, which refuses assignments 2
        // and -1 with 5.
        data.state = 0;
        assertEquals(5, data.setAssignment(2));
        assertEquals(5, data.setAssignment(-1));
    }
}
