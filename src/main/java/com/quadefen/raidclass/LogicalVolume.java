package com.quadefen.raidclass;

/**
 * A logical volume, made of logical drives.
 */
public class LogicalVolume extends PartitionContainer {
    int[] logicalDriveIds;

    public LogicalVolume(int volumeId, int[] logicalDriveIds, Device device) {
        super(false, volumeId, device);
        this.logicalDriveIds = logicalDriveIds;
    }
}
