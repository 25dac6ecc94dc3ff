package com.quadefen.raidclass;

/**
 * One device of a SAF-TE enclosure; Device updates its status in place.
 */
public class SAFTEDevice {
    int deviceTypeCode;
    int status;

    SAFTEDevice(int deviceTypeCode, int status) {
        this.deviceTypeCode = deviceTypeCode;
        this.status = status;
    }

    /**
     * 1 a power supply, 2 a cooling fan.
     */
    public int getDeviceTypeCode() {
        return deviceTypeCode;
    }

    public int getStatus() {
        return status;
    }
}
