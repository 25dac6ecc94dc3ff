/*
 * Holds the configuration of one logical volume: its id, size, size exponent, mode and the ids of
 * its logical drives. The setByField overloads fill the scalar fields, keyed by the field ids in
 * the pattern table, and hand any other id to extSpecObject. parseMyLogicalDriveId must run after
 * logicalDriveCount is set, because that count sizes the id array it fills.
 */
package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.util.InputCdataStream;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class cfgLogicalVolume extends extSpecObject
{
  int volumeId = 0;
  int volumeSize = 0;
  byte sizeIndex = 0;
  int mode = 0;
  public int logicalDriveCount = 0;
  public int[] logicalDriveIdArray;

  static final int FD_VOLUMEID = 0x04;
  static final int FD_VOLUMESIZE= 0x08;
  static final int FD_SIZEINDEX  = 0x10;
  static final int FD_MODE     = 0x20;
  static final int FD_LOGICALDRIVECOUNT = 0x40;

  /**
   * Each row pairs a field id with a width, and rows with id 0 match no case in setByField.
   */
  public static final int[][] pattern = {
    {FD_VOLUMEID, 2, 0},
    {FD_VOLUMESIZE,   2, 0},
    {0,                2, 0},
    {FD_SIZEINDEX ,   1, 0},
    {FD_MODE,         1, 0},
    {0,               0, 0},
    {FD_LOGICALDRIVECOUNT,1, 0},
  };

  public cfgLogicalVolume()
  {
  }

  //////////////////////////////////////////////////////////Set
  public void setByField(int id, int value )
  {
        switch( id )
        {
        case FD_VOLUMEID:
          volumeId = value;
          break;
        case FD_VOLUMESIZE:
          volumeSize = value;
          break;
        case FD_LOGICALDRIVECOUNT:
          logicalDriveCount = value;
          break;
        default:
          super.setByField( id,  value);
        }
  }

  /**
   * FD_LOGICALDRIVECOUNT is accepted by both overloads, so the count may arrive at either width.
   */
  public void setByField(int id, byte  value )
  {
        switch( id )
        {
        case FD_SIZEINDEX:
          sizeIndex = value;
          break;
        case FD_MODE:
          mode = value;
          break;
        case FD_LOGICALDRIVECOUNT:
          logicalDriveCount = value;
          break;
        default:
          super.setByField( id,  value);
        }
  }

  public int parseMyLogicalDriveId(byte[] logicalDriveIdListData, int offset)
  {
    int rc = 0;
    int i=0;

    //instance output Data fields
    logicalDriveIdArray = new int[logicalDriveCount];

    //parse Output Data fields only cfg data not hasHeader
    ByteArrayInputStream bs = new ByteArrayInputStream(logicalDriveIdListData,offset,logicalDriveIdListData.length);
    // The ByteArrayInputStream above caps its length at the bytes left after offset, so reads run
    // from offset to the array's end.
    InputCdataStream ics = new InputCdataStream(bs);

    try
    {
       // logicalDriveCount sizes both the array and this loop, so a count of 0 reads nothing and
       // returns 0.
       for(i=0;i< logicalDriveCount; i++)
       {
          logicalDriveIdArray[i] = ics.readCLong();
       }
       rc = 0;
    }catch(IOException e)
    {
      // An IOException while reading returns 3, and entries not yet read stay 0.
      rc = 3;
    }

    return rc;
  }
  //get my infomation

  public long getCapacity()
  {
    // The multiply is done in long so it cannot overflow int, and volumeSize 1000 with sizeIndex 3
    // gives 1000 * 8 = 8000.
    return ( 1L * volumeSize * (1L << sizeIndex) );
  }
  public int getId()
  {
    return volumeId;
  }
  public int[] getLogicalDriveIdList()
  {
    return logicalDriveIdArray;
  }

  public int getMode()
  {
    return mode;
  }
  public byte getStripeIdx()
  {
    System.out.println("cfgvolume:"+sizeIndex);
    return sizeIndex;
  }
}
