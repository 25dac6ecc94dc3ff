package com.quadefen.raidclass;

import com.quadefen.raidclass.message.IftMessageManager;
import com.quadefen.raidclass.util.OutputCdataStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * One disk, from the agent's record: channel, id, lun and status bytes, then the id of the
 * logical drive that holds it as a C long (0 when free).
 */
public class Disk {
    int channel;
    int id;
    int lun;
    int status;
    int logicalId;

    Disk(byte[] record) {
        channel = record[0];
        id = record[1];
        lun = record[2];
        status = record[3];
        logicalId = IftMessageManager.getInt(record, 4, 4);
    }

    /**
     * 17 and 19: copying or cloning, 18: a clone.
     */
    public int getStatus() {
        return status;
    }

    /**
     * The channel, id and lun, as addScsiDrives sends them.
     */
    public byte[] toByteArray() throws IOException {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        OutputCdataStream out = new OutputCdataStream(bs);
        out.writeCChar(channel);
        out.writeCChar(id);
        out.writeCChar(lun);
        out.writeCChar(0);
        return bs.toByteArray();
    }
}
