/*
 * Holds one IO channel diagnostic progress reply as fields filled one at a time through typed
 * setByField overloads and read back through getters. The pattern table lists the reply's fields
 * in order with the code each is stored under. Codes with 1 in a row's second column are taken by
 * the byte overload, those with 5 by the long overload and those with 0 by the int overload. Codes
 * none of these recognizes, including the 0 code of padding rows, go to extSpecObject. Every value
 * stays 0 until its setter runs.
 */
package com.quadefen.raidclass.extSpec;

/**
 * <p>This class use to dump IO CHannle Diag progression</p>
 * <p>
 *
 *
 */
public class cfgIoChlDiagGetProgress extends extSpecObject {

    /**
     * major and minor are stored by the byte overload under codes 1 and 2, the codes of the
     * pattern's first two rows.
     */
    int major=0;
    int minor=0;
    int cmd=0;
    int status=0;
    int addStatusCode=0;
    int opCode=0;
    int diagOp=0;
    int diagType=0;
    int deviceId=0;

    /**
     * Counters kept as long because they arrive in rows of type 5; only the long overload writes
     * them.
     */
    long reqItCnt=0;
    long actExeItCnt=0;
    long ioErrEncountNum=0;
    long lastIoErrItCnt=0;
    long numMiscompEncount=0;
    long lastMiscompItCnt=0;

    /**
     * Each code is one distinct bit, and codes 1 and 2 take bits 0 and 1, so no two fields share a
     * case label.
     */
    static final int FD_CMD                    = (1<<2);    // integer
    static final int FD_STATUS                 = (1<<3);  // integer
    static final int FD_ADDITIONAL_STATUS      = (1<<4);
    static final int FD_OPCODE                 = (1<<5);
    static final int FD_DIAGOP                 = (1<<6);

    static final int FD_DIAGTYPE               = (1<<7);
    static final int FD_DEVICEID               = (1<<8);
    static final int FD_REQUEST_ITERATION_CNT  = (1<<9);
    static final int FD_ACT_EXE_ITERATION_CNT  = (1<<10);
    static final int FD_IO_ERROR_NUM           = (1<<11);

    static final int FD_ITERATION_CNT_LAST_IO_EEROR = (1<<12);
    static final int FD_MISCOMPARE_NUM         = (1<<13);
    static final int FD_ITERATION_CNT_LAST_MISCOMP = (1<<14);

 // PATTERN
    public static int pattern[][] = {
            {1,1,0}, // cmd
            {2,1,0},//Status,
            {FD_CMD,0,0},
            {FD_STATUS,0,0},
            {FD_ADDITIONAL_STATUS,0,0},
            {FD_OPCODE,1,0},
            {FD_DIAGOP,1,0},
            {FD_DIAGTYPE,1,0},
            {0,1,0},
            {FD_DEVICEID,0,0},
            {0,0,0},
            {FD_REQUEST_ITERATION_CNT,5,0},
            {FD_ACT_EXE_ITERATION_CNT,5,0},
            {FD_IO_ERROR_NUM,5,0},
            {FD_ITERATION_CNT_LAST_IO_EEROR,5,0},
            {FD_MISCOMPARE_NUM,5,0},
            {FD_ITERATION_CNT_LAST_MISCOMP,5,0}};

    public cfgIoChlDiagGetProgress() {
    }

    /**
     * Only the type-0 codes are kept here; FD_OPCODE, FD_DIAGOP and FD_DIAGTYPE sent as int fall
     * through to extSpecObject, since they are stored only by the byte overload.
     */
    public  void setByField(int code,int target) {

        switch(code) {
            case FD_CMD:
                cmd = target;
                break;
            case FD_STATUS:
                status = target;
                break;
            case FD_ADDITIONAL_STATUS:
                addStatusCode = target;
                break;
            case FD_DEVICEID:
                deviceId = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     * A byte argument widens with sign extension, so a stored opCode, diagOp or diagType of 0xFF
     * reads back as -1.
     */
    public  void setByField(int code,byte target) {
        switch(code) {
            case 1:
                major=target;
                break;
            case 2:
                minor=target;
                break;
            case FD_OPCODE:
                 opCode = target;
                break;
            case FD_DIAGOP:
                diagOp = target;
                break;
            case FD_DIAGTYPE:
                diagType = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     * The six counter codes are the pattern rows with type 5; any other code reaches
     * extSpecObject's long overload.
     */
    public void setByField(int code,long target) {
        switch(code) {
            case FD_REQUEST_ITERATION_CNT:
                reqItCnt =  target;
                break;
            case FD_ACT_EXE_ITERATION_CNT:
                actExeItCnt=target;
                break;
            case FD_IO_ERROR_NUM:
                ioErrEncountNum = target;
                break;
            case FD_ITERATION_CNT_LAST_IO_EEROR:
                lastIoErrItCnt=target;
                break;
            case FD_MISCOMPARE_NUM:
                numMiscompEncount=target;
                break;
            case FD_ITERATION_CNT_LAST_MISCOMP:
                lastMiscompItCnt =target;
                break;
            default:
                super.setByField(code,target);
        }

    }


    /**
     * status is filled by the int overload under FD_STATUS, not by the pattern's second row, which
     * code 2 sends to minor.
     */
    public int getStatus() {
        return status;
    }

    public int getAddStatusCode() {
        return addStatusCode;
    }


    public int getDiagType(){
        return diagType;
    }
    public int getOpCode() {
        return opCode;
    }
    public int getDiagOp() {
        return diagOp;
    }
    public int getDeviceId() {
        return deviceId;
    }
    public long getReqItCnt(){

        return reqItCnt;
    }

    public  long getActExeItCnt() {
        return actExeItCnt;
    }

    public long getIoErrEncountNum() {
        return ioErrEncountNum;
    }

    public long getLastIoErrItCnt() {
        return lastIoErrItCnt;
    }

    public long getNumMiscompEncount() {
        return numMiscompEncount;
    }

    public long getLastMiscompItCnt() {
        return lastMiscompItCnt;
    }

}
