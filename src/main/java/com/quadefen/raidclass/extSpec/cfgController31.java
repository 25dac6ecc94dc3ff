package com.quadefen.raidclass.extSpec;

/**
 * <p>The Object used to define cache parameter</p>
 * <p>
 *
 *
 *
 */
public class cfgController31 extends extSpecObject{
    int mode;
    byte cacheBlockSizeIndex;
    int totalBlocks;
    int totalDirtyBlocks;

    /**
     * Mode bits read below: 0x01 isWriteBack, 0x02 isReadAheadDisable, 0x04
     * isKeepLDLVOffAfterInit, BIT8 (0x100) isSequentialOptimized.
     */
    static final int FD_MODE                    = 4;    // BitMap
    static final int FD_CACHEBLOCKSIZEINDEX     = (1<<3);  // byte
    static final int FD_TOTALBLOCKS             = (1<<4);
    static final int FD_TOTALDIRTYBLOCKS        = (1<<5);
    static final int     BIT8                   = (1<<8);

// PATTERN
    public static final int pattern[][] = {
            {1,1,0}, // cmd
            {2,1,0},//Status,
            {0,0,0}, // reserved
            {FD_MODE,2,0},
            {FD_CACHEBLOCKSIZEINDEX,1,0},
            {0,3,3},
            {FD_TOTALBLOCKS,2,0},
            {FD_TOTALDIRTYBLOCKS,2,0}
            };


    public cfgController31() {
    }

    public void setByField(int code,int target) {
        switch(code) {
            case FD_MODE:
                mode = target;
                break;
            case FD_TOTALBLOCKS:
                totalBlocks = target;
                break;
            case FD_TOTALDIRTYBLOCKS:
                totalDirtyBlocks = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

  /**
   * The block size index arrives only through the byte setter; the int setter does not store it.
   */
  public void setByField(int code,byte target) {
      switch(code) {
        case FD_CACHEBLOCKSIZEINDEX:
            cacheBlockSizeIndex = target;
            break;
        default:
            super.setByField(code,target);
        }
    }

    /**
     *
     * @return how many blocks used in cache
     */
    public int getTotalBlocks() {
        return totalBlocks;
    }

    /**
     *
     * @return how many dirty blocks in cache
     */
    public int getTotalDirtyBlocks() {
        return  totalDirtyBlocks;
    }

    /**
     *
     * @return the block size of each cache block
     */
    public int getBlockSize() {
        int rc=cacheBlockSizeIndex;

        // Only the low 4 bits count; the mask also drops sign extension from a negative byte.
        rc&=0xf;
        // 512 bytes shifted by the index: index 3 gives 4096, and the largest, 15, gives 16777216,
        // which still fits in int.
        rc=0x200*(1<<rc);
         return rc;
    }

    /**
     *
     * @return a boolean indicating write-back is fixed in cache
     */
    public boolean isWriteBack() {
        return (mode&0x01)==0x01;
    }
    /**
     *
     * @return a boolean indicating this feature active
      */
    public  boolean isReadAheadDisable() {
        return (mode&0x02)==0x02;
    }
    /**
     *
     * @return a boolean indicating this feature active
     */
    public boolean isKeepLDLVOffAfterInit() {
        return (mode&0x04)==0x04;
    }

    /**
     *
     * @return a boolean indicating this feature active
     */
    public boolean isSequentialOptimized(){
        return (mode&BIT8)==BIT8;
    }

    public long getCacheSize () {
        // Widening to long before multiplying keeps large caches from overflowing int. >>20 gives
        // MiB: 262144 blocks of 4096 bytes is 1073741824 bytes, reported as 1024.
        return ((long)getTotalBlocks()*getBlockSize())>>20;
    }

    /**
     *
     * @return the integer mode bitmap
     */
    public int  getMode() {
        return mode;
    }
}
