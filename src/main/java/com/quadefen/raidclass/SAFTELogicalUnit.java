package com.quadefen.raidclass;

/**
 * A SAF-TE logical unit of an enclosure and its devices.
 */
public class SAFTELogicalUnit {
    int typeCode;
    SAFTEDevice[] devices;

    SAFTELogicalUnit(int typeCode, SAFTEDevice[] devices) {
        this.typeCode = typeCode;
        this.devices = devices;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public SAFTEDevice[] getDevices() {
        return devices;
    }
}
