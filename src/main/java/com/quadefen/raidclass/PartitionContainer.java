package com.quadefen.raidclass;

/**
 * Base of the logical drives and volumes: what holds a partition list on the device.
 */
public class PartitionContainer {
    Device device;
    int logicalId;
    int cfgIndex = 0;
    /**
     * The partition state, 0 when normal.
     */
    int state = 0;
    boolean noPartition;
    long[] partition = null;

    public PartitionContainer(boolean noPartition, int logicalId, Device device) {
        this.noPartition = noPartition;
        this.logicalId = logicalId;
        this.device = device;
    }

    /**
     * The partition sizes in MB. The list is kept; false reads it again from the device. A
     * container made with noPartition has none, and returns null.
     */
    public long[] getPartition(boolean kept) {
        if (!noPartition && (!kept || partition == null))
            partition = device.getPartitionList(logicalId);
        return partition;
    }
}
