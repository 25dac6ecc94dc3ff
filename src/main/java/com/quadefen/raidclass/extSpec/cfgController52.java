package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.message.IftMessageManager;

/**
 * <p>get redundant Remote status informaiton</p>
 * <p>
 *
 *
 *
 */
public class cfgController52 extends extSpecObject{
    /**
     * currentCfg, currentCfgLoad and currentChannelType are filled from bytes and keep their sign
     * when widened.
     */
    int currentCfg=0;
    int currentCfgLoad=0;
    int currentMode=0;
    int currentChannelType=0;
    int currentChannelIndex=0;
    int currentChannelIndexBitMap=0;
    int offsetToParameter=0;

    static final int FD_CURRENTCFG          = 4;    // Byte
    static final int FD_CURRENTMODE        = (1<<3);  // BitMap
    static final int FD_CURRENTCHANNELTYPE = (1<<4);
    static final int FD_CURRENTCHANNELINDEX= (1<<5);
    static final int FD_OFFSETTOPARAMETER  = (1<<6);

    static final int FD_CURRENTCHANNELINDEXBMAP  = (1<<7);
    static final int FD_CURRENTCFGLOAD = (1<<8);

 // PATTERN
    public static final int pattern[][] = {
            {1,1,0}, // cmd
            {2,1,0},//Status,
            {0,3,2}, // reserved
            {FD_CURRENTCFGLOAD,1,0},
            {0,3,15},
            {FD_OFFSETTOPARAMETER,0,0}, // offset
            {0,3,2},// pad
            {FD_CURRENTCFG,1,0},
            {0,3,3},// pad
            {FD_CURRENTMODE,0,0},
            {0,0,0},
            {FD_CURRENTCHANNELTYPE,1,0},//channel type
            {0,1,0},
            {FD_CURRENTCHANNELINDEXBMAP,0,0}};


    public cfgController52() {
    }

    public void setByField(int code,int target) {

        switch(code) {
            case FD_CURRENTMODE:
                currentMode = target;
                break;
            case FD_OFFSETTOPARAMETER:
                offsetToParameter = target;
                break;
            case FD_CURRENTCHANNELINDEXBMAP:
                currentChannelIndexBitMap = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    public void setByField(int code,byte target) {
        switch(code) {
            case FD_CURRENTCFG:
                currentCfg = target;
                break;
            case FD_CURRENTCHANNELTYPE:
                currentChannelType=target;
                break;
            case FD_CURRENTCHANNELINDEX:
                currentChannelIndex = target;
                break;
            case FD_CURRENTCFGLOAD:
                currentCfgLoad=target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     *
     * @return the backup channel type
     */
    public int getRedundantChannelType() {
        return  currentChannelType;
    }

    /**
     *
     * @return offset of Variable length parset
      */
    public int getOffsetToParameter() {
        return offsetToParameter;
    }


    /**
     * These are filled only by parseVariablePart through the setters below, never by the fixed
     * pattern.
     */
    int numberOfChannelType=0;
    int rcModesConfigurability=0;
    int channelTypeBitMap=0;
    int []channelIndexBitmapArray=null;


    /**
     * Setup the number of channel type of Remote Dual-Controller
     * @param number
     */
    public void setNumberOfChannelType(int number) {
        numberOfChannelType = number;
    }

    /**
     *
     * @return number of channel types
     *
     */
    public int getNumberOfChannelType() {
        return numberOfChannelType;
    }
    /**
     *
     * @return the modes of remote dual-controllers
     */
    public int getRCModesConfigurability() {
        return rcModesConfigurability;
    }

    /**
     * Set the Remote Channel Types.
     *
     * @param bitMap
     */
    public void setChannelTypeBitmap(int bitMap) {
        channelTypeBitMap = bitMap;
    }

    /**
     *
     * @param mode check which Redundant mode supported.
     */
    public void setRCModesConfigurability(int mode) {
        rcModesConfigurability = mode;
    }


    /**
     * retgrive channle type bitmap.
     */
    public int getChannelTypeBitmap() {
        return channelTypeBitMap;
    }

    /**
     * Remote Red Status
     * @return 0, disable, 1 enable
     */
    public int getRemoteRedundantStatus() {
        // Bit 2 of the mode bitmap; any nonzero result maps to 1.
        return (currentMode&0x04)==0?0:1;
    }

    /**
     * Write Through Sync status
     * @return 0 disable 1 active
     */
    public int getWriteThroughSync() {
        // Bit 3 of the mode bitmap.
        return (currentMode&0x08)==0?0:1;
    }

    /**
     *
     * @param output the channel index bit map array
     * @param offset the offset of array start
     *
     * @return 0 if success
     */
    public  int setChannelIndexBitmapArray(byte[] output,int offset){
        int rc=0,index;
        int tmpOffset=offset;
        // Needs two bytes per channel type from offset onward, or returns 5. Example: 3 types
        // starting at 48 need output.length of at least 54. A zero count also returns 5.
        if ( (numberOfChannelType!=0) && (output.length>=(offset+(numberOfChannelType<<1)))) {

            // A new array is built only on success; on failure the previous array, possibly null,
            // is kept.
            channelIndexBitmapArray = new int [numberOfChannelType];

            for(index=0;index<numberOfChannelType;index++,tmpOffset+=2)
                channelIndexBitmapArray[index]=IftMessageManager.getInt(output, 2, tmpOffset);

        } else
            rc=5;

        return rc;
    }

    /**
     *
     * @return Backup Channel Index available
     */
    public int getChannelIndexBitmap() {
        return currentChannelIndexBitMap;
    }

    /**
     * get the array of channel index Bit map array.
     * <p> one entry of bit map for one channel type
     * @return the Bit array.
     */
    public int[] getChannelIndexBitmapArray() {
        return channelIndexBitmapArray;
    }


    /**
     * Variable-length parsing
     * @param output the RecData
     * @param offset the offset to parseing parameter
     * @return  0 if success, or error code
     */
    public int  parseVariablePart(byte[] output, int offset) {
        int tmpOffset=offset;
        int rc=0; // default is no error set

        // Without an offset the variable part cannot be located; returns 4 and leaves every
        // variable field unchanged.
        if(offsetToParameter==0)
            return 4;

        // Layout example with offset 0 and offsetToParameter 40: modes are 2 bytes at 40 with
        // padding to 44, the count is 1 byte at 44 with padding to 46, the type bitmap is 2 bytes
        // at 46, and the bitmap array starts at 48.
        tmpOffset=offset+offsetToParameter;
        setRCModesConfigurability(IftMessageManager.getInt(output,2,tmpOffset));
        tmpOffset+=4;// pad
        // The count must be stored before setChannelIndexBitmapArray runs, because that call sizes
        // and bounds the array from it.
        setNumberOfChannelType(IftMessageManager.getInt(output,1,tmpOffset));
        tmpOffset+=2;//pad
        setChannelTypeBitmap(IftMessageManager.getInt(output,2,tmpOffset));
        tmpOffset+=2;
        // Returns 0 or 5, whatever setChannelIndexBitmapArray reports.
        rc=setChannelIndexBitmapArray(output,tmpOffset);

        return rc;
    }
    /**
     *
     * @return current configuration of rc
     */
    public int getCurrentCfg() {
        return currentCfg;
    }

    /**
     * Return current redundant configuration
     */
    public int getCurrentCfgLoad() {
        return currentCfgLoad;
    }
}
