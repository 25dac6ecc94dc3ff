/*
 * Holds one logical drive's configuration parsed from an agent reply. extSpecObject.parseByPattern
 * walks the pattern table and calls the setByField overload that matches each row's type. Each
 * overload stores the field whose code it knows and passes any other code to the base class. The
 * getters return what the last parse stored; before any parse the fields are zero, name is null
 * and the drive counts are zero.
 */
package com.quadefen.raidclass.extSpec;

/**
 * <p>The configuration of one logical drive</p>
 * <p>Capacity and size after action are in bytes. The mode byte holds the RAID level in bits 0
 * to 3, the write policy in bits 5 and 6 and the assignment in bit 7.</p>
 */
public class cfgLogicalDrive extends extSpecObject{
    int logicalId;
    long capacity;
    long sizeAfterAction;
    byte stripeIdx;
    byte mode;
    int status;
    int state;
    int maxNameLen;
    /**
     * All, online, spare and failed drives, in that order.
     */
    byte[] driveCount = new byte[4];
    String name = null;

    /**
     * Parsing from offset 0 takes 4 + 8 + 8 + five 1-byte fields + 3 padding + 4 + 16 = 48 bytes,
     * so parseByPattern returns 48. A shorter reply returns -1 and leaves only the fields before
     * the short row set. These codes differ from 1 and 2, which the base keeps as cmd and status.
     */
    static final int FD_LOGICALID       = 4;    // integer
    static final int FD_CAPACITY        = (1<<3);  // long
    static final int FD_SIZEAFTERACTION = (1<<4);
    static final int FD_STRIPEIDX       = (1<<5);  // byte
    static final int FD_MODE            = (1<<6);
    static final int FD_STATUS          = (1<<7);
    static final int FD_STATE           = (1<<8);
    static final int FD_MAXNAMELEN      = (1<<9);
    static final int FD_DRIVECOUNT      = (1<<10); // byte array
    static final int FD_NAME            = (1<<11);

    // PATTERN
    public static final int pattern[][] = {
            {FD_LOGICALID,2,0},
            {FD_CAPACITY,5,0},
            {FD_SIZEAFTERACTION,5,0},
            {FD_STRIPEIDX,1,0},
            {FD_MODE,1,0},
            {FD_STATUS,1,0},
            {FD_STATE,1,0},
            {FD_MAXNAMELEN,1,0},
            {0,3,3},
            {FD_DRIVECOUNT,3,4},
            {FD_NAME,3,16}
            };

    public cfgLogicalDrive() {
    }

    public void setByField(int code,int target) {
        switch(code) {
            case FD_LOGICALID:
                logicalId = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     * Each byte is widened with its sign, so a status, state or name length of 128 to 255 reads
     * back negative. This status field hides the base class's status, so getStatus returns this
     * byte rather than the code-2 value.
     */
    public void setByField(int code,byte target) {
        switch(code) {
            case FD_STRIPEIDX:
                stripeIdx = target;
                break;
            case FD_MODE:
                mode = target;
                break;
            case FD_STATUS:
                status = target;
                break;
            case FD_STATE:
                state = target;
                break;
            case FD_MAXNAMELEN:
                maxNameLen = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    public void setByField(int code,long target) {
        switch(code) {
            case FD_CAPACITY:
                capacity = target;
                break;
            case FD_SIZEAFTERACTION:
                sizeAfterAction = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     * driveCount takes the 4-byte copy that parseByPattern made, replacing the zeroed default
     * array.
     */
    public void setByField(int code,byte[] target) {
        switch(code) {
            case FD_DRIVECOUNT:
                driveCount = target;
                break;
            case FD_NAME:
                // the name ends at the first 0 byte
                int len = 0;
                // With no 0 byte, all 16 bytes form the name; a 0 in the first byte gives a name
                // of length 0, not null.
                while(len < target.length && target[len] != 0)
                    len++;
                name = new String(target,0,len);
                break;
            default:
                super.setByField(code,target);
        }
    }

    public int getLogicalId() {
        return logicalId;
    }
    public long getCapacity() {
        return capacity;
    }
    public long getSizeAfterAction() {
        return sizeAfterAction;
    }
    public byte getStripeIdx() {
        return stripeIdx;
    }
    public byte getMode() {
        return mode;
    }
    public int getStatus() {
        return status;
    }
    public int getState() {
        return state;
    }
    public int getMaxNameLen() {
        return maxNameLen;
    }
    public String getName() {
        return name;
    }

    /**
     * @param which 0 all, 1 online, 2 spare, 3 failed
     */
    public int getDriveCount(int which) {
        // A which outside 0 to 3 throws ArrayIndexOutOfBoundsException, and a count above 127
        // reads back negative.
        return driveCount[which];
    }
}
