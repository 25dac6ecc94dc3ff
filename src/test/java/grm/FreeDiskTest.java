/*
 * Finds the first disk with status 0 across the device's channels and adds it to the first logical
 * drive, then checks that it cannot be added again.
 */
package grm;

import static org.junit.Assert.*;

import com.quadefen.raidclass.Agent;
import com.quadefen.raidclass.Channel;
import com.quadefen.raidclass.Device;
import com.quadefen.raidclass.Disk;
import com.quadefen.raidclass.LogicalDrive;
import com.quadefen.raidclass.returnCode;

import java.util.Vector;

import org.junit.Test;

/**
 * A caller outside the library's package picks a free disk from the channels and adds it.
 */
public class FreeDiskTest {

  @Test
  public void addsAFreeDiskFromTheChannels() {
    Device device = new Device(new Agent());
    Vector lds = device.getLogicalDriveList();
    LogicalDrive data = (LogicalDrive) lds.elementAt(0);
    LogicalDrive mirror = (LogicalDrive) lds.elementAt(1);
    Disk free = null;
    Vector chls = device.getScsiChannelList();
    for (int i = 0; i < chls.size() && free == null; i++) {
      Vector disks = ((Channel) chls.elementAt(i)).disks;
      for (int j = 0; j < disks.size() && free == null; j++)
        if (((Disk) disks.elementAt(j)).getStatus() == 0)
          free = (Disk) disks.elementAt(j);
    }
    assertEquals(0, data.addScsiDrives(new Disk[] {free}));
    // With the agent's first drive holding four disks, three online and one spare, the added disk
    // makes 5 disks and 4 online.
    assertEquals(5, data.getDriveCount());
    assertEquals(4, data.getOnlinDriveCount());
    // it is no longer free
    assertEquals(returnCode.BAD_PARAMETER, mirror.addScsiDrives(new Disk[] {free}));
    assertEquals(returnCode.BAD_PARAMETER, mirror.addScsiDrives(null));
  }
}
