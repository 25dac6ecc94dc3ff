package com.quadefen.raidclass;

import java.util.Vector;

/**
 * One drive channel and its disks.
 */
public class Channel {
    int channelNo;
    public Vector disks = new Vector();

    Channel(int channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Its disks that belong to ld; empty when there are none.
     */
    public Vector getMemberDisksOf(LogicalDrive ld) {
        Vector v = new Vector();
        for (int i = 0; i < disks.size(); i++) {
            Disk d = (Disk) disks.elementAt(i);
            if (d.logicalId == ld.logicalId())
                v.addElement(d);
        }
        return v;
    }
}
