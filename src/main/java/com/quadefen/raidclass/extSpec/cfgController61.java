package com.quadefen.raidclass.extSpec;

/**
 * <p>This class define the variable feature </p>
 * <p>
 */
public class cfgController61 extends extSpecObject{

    public int mode;
    /**
     * Fixed at 8 bytes and read by getOption as two rows of four.
     */
    public byte []option= new byte[8];
    public static final int MAX=0;
    public static final int MIN=1;
    public static final int DEFAULT=2;
    public static final int CURRENT=3;

    public static final int  QUEUED_IO=0;
    public static final int  LUN=1;
    public static final byte FIBRE_CONNECTION=4;
    public static final byte IN_BAND_EI_ACCESS=7;

    static final int FD_MODE                =  4;    // integer
    static final int FD_OPTION             = (1<<3);  // byte array


    public static final int pattern[][] = {
            {1,1,0}, // cmd
            {2,1,0},//Status,
            {0,3,2},
            {FD_MODE,2,0},
            {FD_OPTION,3,8},
            };

    public cfgController61() {
    }

    public  void setByField(int code,byte[] target) {
        byte[] rc=null;
        switch(code) {
           case FD_OPTION:
                // Copies into the existing array, so references to option see the new values.
                // target must hold at least 8 bytes or arraycopy throws.
                rc = option;
                break;
            default:
                super.setByField(code,target);
        }

        // rc stays null for every other code, so nothing is copied here for them.
        if(rc!=null)
            System.arraycopy(target,0,rc,0,rc.length);
    }

    public  void setByField(int code,int target) {
        switch(code) {
            case FD_MODE:
                mode = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     *
     * @param obj 0 indicate maximum, 1 indicate minimum
     * @param limit either 0 indicate as current priority between queuedIO  and LUN
     *         or current usage state based on  FC or EI
     * @return the data as obj,limit. Need to be parsed by side
     */
    public byte getOption(byte obj,byte limit) {
        // Example: obj 1 and limit 3 give index 7, the last byte. A limit above 3 reads into the
        // next row, and an obj above 1 runs past the array.
        int index=obj*4+limit;

        return option[ index];
    }

    /**
     *
     * @param target is the target bit map defined
     * @return parsed feature mode. Example : if target between 0,1,2 or 3
     * parsed by other object Mode
     */
    public byte getMode(byte target) {
        return (byte)((mode>>target)%10);
    }
}
