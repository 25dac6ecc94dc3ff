/*
 * Carries one pass-through command exchange: the typed setByField overloads store fixed header
 * fields, and parseRecData or parseSenseData keep the tail of a raw reply as a byte array. The
 * three pattern tables open with the same op code, padding row and long command tag;
 * sendRecPattern adds base offset and data length, and getResponsePttern adds I/O operation
 * status, target status and sense length. status and addStatusCode appear in no pattern and are
 * set through their own setters. Codes not handled here are passed to extSpecObject.
 */
package com.quadefen.raidclass.extSpec;

/**
 * <p>This class defined the utility command parsed by Controller.</p>
 * <p>The  sendData and ReqData are the last part of packet
 * and dont use the bytes-field but simple byte array.</p>
 * <p>
 *
 *
 *
 *
 */
public class cfgIssueScsiCmd extends extSpecObject{
    int major= 0;
    int minor=0;
    int     cmd=0;
    int     status=0;
    int     addStatusCode=0;
    int     opCode = 0;
    int     baseOffset = 0;
    int     dataLen = 0;
    int     ioOpStatus= 0;
    int     targetStatus = 0;
    int     senseLen = 0;
    long    cmdTag = 0L;


    /**
     * Shared by parseRecData and parseSenseData, so getByteData returns the copy from whichever
     * ran last, or null if that reply was too short.
     */
    byte [] buf=null;


    static final int FD_OP_CODE          = (1<<2);    // Byte
    static final int FD_CMD_TAG           = (1<<3);  // long
    static final int FD_BASE_OFFSET      = (1<<4);
    static final int FD_DATA_LENGTH      = (1<<5);
    static final int FD_IO_OP_STATUS     = (1<<6);

    static final int FD_TARGET_STATUS    = (1<<7); // byte
    static final int FD_SENSE_LEN        = (1<<8); // byte


    public static  int pattern[][] = {
            {FD_OP_CODE,1,0},
            {0,3,3},
            {FD_CMD_TAG,5,0}};

    public static int sendRecPattern[][] = {

            {FD_OP_CODE,1,0},
            {0,3,3},
            {FD_CMD_TAG,5,0},

            {FD_BASE_OFFSET,2,0},
            {FD_DATA_LENGTH,2,0}};

    public static int getResponsePttern[][] = {
            {FD_OP_CODE,1,0},
            {0,3,3},
            {FD_CMD_TAG,5,0},

            {FD_IO_OP_STATUS,0,0},
            {FD_TARGET_STATUS,1,0},
            {FD_SENSE_LEN,1,0}};



    public cfgIssueScsiCmd() {
    }

    /**
     * FD_OP_CODE is accepted here and in the byte overload, so it lands in opCode at either width.
     * The type-2 rows of sendRecPattern and the type-0 row of getResponsePttern are stored by this
     * overload.
     */
    public  void setByField(int code,int target) {

        switch(code) {

            case FD_OP_CODE:
                opCode = target;
                break;
            case FD_BASE_OFFSET:
                baseOffset = target;
                break;
            case FD_DATA_LENGTH:
                dataLen = target;
                break;
            case FD_IO_OP_STATUS:
                ioOpStatus=target;
                break;

            default:
                super.setByField(code,target);
        }
    }

    public  void setByField(int code,byte target) {
        switch(code) {

            case FD_OP_CODE:
                opCode = target;
                break;
            case FD_TARGET_STATUS:
                targetStatus = target;
                break;
            case FD_SENSE_LEN:
                senseLen = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     * Only FD_CMD_TAG, the type-5 row shared by all three patterns, is kept as a long.
     */
    public void setByField(int code,long target) {
        switch(code) {
            case FD_CMD_TAG:
                cmdTag = target;
                break;
            default:
                super.setByField(code,target);
        }

    }

    /**
     * Has only the default branch, so every byte-array code goes to extSpecObject and nothing here
     * keeps the array.
     */
    public  void setByField(int code,byte[] target) {
        switch(code) {
            default:
                super.setByField(code,target);
        }
    }

    /**
     * buf is cleared first so a short reply leaves null rather than an earlier copy. Example: a
     * 40-byte reply keeps 12 bytes, output[28..39]; a reply of exactly 28 bytes keeps nothing.
     */
    public void parseRecData(byte[] output) {
        buf=null;
        if(output.length>28) {
            byte[] tmp = new byte[output.length-28];
            System.arraycopy(output,28,tmp,0,tmp.length);
            buf=tmp;
        }
    }

    public void parseSenseData(byte[] output) {
        // Cleared first. As in parseRecData, a copy is made only when the reply is longer than
        // 24 bytes, and it then spans output from index 24 to the end.
        buf=null;
        if(output.length>24) {
            byte [] tmp = new byte [output.length-24];
            System.arraycopy(output,24,tmp,0,tmp.length);
            buf=tmp;
        }

    }

    /**
     * Not tied to any pattern code; the caller sets status and addStatusCode directly.
     */
    public void setStatus(int inputStatus) {
        status=inputStatus;
    }

    public void setAddStatusCode(int inputCode) {
        addStatusCode=inputCode;
    }

    public int getStatus(){
        return status;
    }
    public int getAddStatusCode() {
        return addStatusCode;
    }

    public int getOpCode() {
        return opCode;
    }
    public int getBaseOffset() {
        return baseOffset;
    }
    public int getDataLen(){
        return dataLen;
    }
    public int getIoOpStatus() {
        return ioOpStatus;
    }
    public int getTargetStatus() {
        return targetStatus;
    }
    public int getSenseLen() {
        return senseLen;
    }
    public long getCmdTag() {
        return cmdTag;
    }
    public byte [] getByteData() {
        return buf;
    }

}
