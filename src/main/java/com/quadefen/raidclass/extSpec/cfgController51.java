package com.quadefen.raidclass.extSpec;

/**
 * <p>Get Redundant control feature information</p>
 * <p>
 */
public class cfgController51 extends extSpecObject{

    /**
     * The byte fields keep their sign, so a reply byte of 0x80 or above reads back negative, also
     * through the int getters.
     */
    byte redCfg=0;

    byte fbMode=0;
    int fbInputSupport=0;
    int fbInputStatus=0;
    int fbInputPolarity=0;
    int evttriger=0;
    int forceCondition=0;

    /**
     * Rows marked 1 in the second column are set through the byte setter, rows marked 0 through
     * the int setter.
     */
    static final int FD_REDCFG                  = 4;    // Byte
    static final int FD_FBMODE                 = (1<<3);  // Byte
    static final int FD_FBINPUTSUPPORT         = (1<<4);
    static final int FD_FBINPUTSTATUS          = (1<<5);
    static final int FD_FBINPUTPOLARITY        = (1<<6);
    static final int FD_EVENTTRIGER            = (1<<7);
    static final int FD_FORCECONTROLLER        = (1<<8);

// PATTERN
    public static final int pattern[][] = {
            {1,1,0}, // cmd
            {2,1,0},//Status,
            {FD_REDCFG,1,0},
            {FD_FBMODE,1,0},
            {FD_FBINPUTSUPPORT,0,0},
            {FD_FBINPUTSTATUS,0,0},
            {FD_FBINPUTPOLARITY,0,0},
            {0,0,0},
            {FD_EVENTTRIGER,1,0},
            {0,3,3},
            {FD_FORCECONTROLLER,1,0}
            };

    public cfgController51() {
    }

    public void setByField(int code,int target) {
        switch(code) {
            case FD_FBINPUTSUPPORT:
                fbInputSupport = target;
                break;
            case FD_FBINPUTSTATUS:
                fbInputStatus = target;
                break;
            case FD_FBINPUTPOLARITY:
                fbInputPolarity = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    public  void setByField(int code,byte target) {
        switch(code) {
            case FD_REDCFG:
                redCfg = target;
                break;
            case FD_FBMODE:
                fbMode = target;
                break;
            case FD_EVENTTRIGER:
                // evttriger and forceCondition are ints filled from a single byte, so only -128 to
                // 127 can appear in them.
                evttriger = target;
                break;
            case FD_FORCECONTROLLER:
                forceCondition = target;
                break;
            default:
                super.setByField(code,target);
        }
    }


    public  void setByField(int code,byte[] target) {
        super.setByField(code,target);
    }

    public  Object  getByField(int Pattern_Code) {
	Object rc=null;

        // This class adds no readable codes; every lookup, including its own fields, is answered
        // by the superclass.
        rc=super.getByField(Pattern_Code);

        return rc;
    }

    /**
     *
     * @return the current configuration of redundant control Fixed.
     */
    public byte getRedundentCfg() {
        // Only the low two bits, giving 0 to 3; getRedundentCfg1 returns the whole byte.
        return (byte)(redCfg&0x03);
    }

    /**
     *
     * @return Hardware Redundant Control Hardware Configuration
     */
    public byte getRedundentCfg1() {
        return redCfg;
    }

    /**
     *
     * @return Which Fault-Bus connecter can accept signal
     */
    public int getFaultBusSupport() {
        return  fbInputSupport;
    }

    /**
     *
     * @return current FaultBus status from input signal of Connection.
     */
    public int getFaultBusStatus() {
        return fbInputStatus;
    }

    /**
     *
     * @return different from input and output signal
     */
    public int getFaultBusPolarity() {
        return fbInputPolarity;
    }

    /**
     *
     * @return current Mode of Fault-Bus. Disable, Input or ICON Output.
     */
    public int getFaultBusMode() {
        // fbMode is widened with its sign, so 0x80 and above return negative.
        return fbMode;
    }

    /**
     *
     * @return current configuration of Event Triiger setting
     */
    public int getEvtTriger(){
        return evttriger;
    }

    /**
     *
     * @return a bit indicate the override health status of controller.
     */
    public int getForceCondition() {
        return forceCondition;
    }

}
