/*
 * Builds an I/O diagnostic command and serializes it into a caller's buffer after the header that
 * cmd writes. copyByteArray writes the opcode, operation, type, channel and device. Only when
 * diagOp is 1 does it add a mode byte, the iteration count, the payload size and 8 payload bytes.
 * The short constructor leaves those loopback fields at their defaults. setDiagOperation can
 * change diagOp before serialization, and diagOp decides whether the loopback section is written.
 */
package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.util.OutputCdataStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class cmdIoDiag extends cmd{

  public static final int MOD_EXT_LOOPBACK = 0;
  public static final int MOD_10BIT_LOOPBACK = 1;
  public static final int MOD_1BIT_LOOPBACK = 2;

  int opCode = 0;
  int diagOp = 0;
  int diagType = 0;
  int channelNo = 0;
  int deviceId1 = 0;
  int loopbackType = 0;
  boolean compareData = false;
  boolean stopError = false;
  long iterationCnt = 0;
  int payloadSize = 0;
  /**
   * The default payload has exactly the 8 bytes that copyByteArray writes from it.
   */
  byte[] payloadData = new byte[8];

  public cmdIoDiag( int opCode,
                    int diagOp,
                    int diagType,
                    int channelNo,
                    int deviceId1,
                    int loopbackType,
                    boolean compareData,
                    boolean stopError,
                    long iterationCnt,
                    int payloadSize,
                    byte[] payloadData)
  {
    super(24);
    this.opCode = opCode;
    this.diagOp = diagOp;
    this.diagType = diagType;
    this.channelNo = channelNo;
    this.deviceId1 = deviceId1;
    this.loopbackType = loopbackType;
    this.compareData = compareData;
    this.stopError = stopError;
    this.iterationCnt = iterationCnt;
    this.payloadSize = payloadSize;
    this.payloadData = payloadData;
  }

  /**
   * The loopback fields keep their defaults, the payload 8 zero bytes. copyByteArray writes them
   * only when diagOp is 1.
   */
  public cmdIoDiag( int opCode,
                    int diagOp,
                    int diagType,
                    int channelNo,
                    int deviceId1)
  {
    super(24);
    this.opCode = opCode;
    this.diagOp = diagOp;
    this.diagType = diagType;
    this.channelNo = channelNo;
    this.deviceId1 = deviceId1;
  }

  public int copyByteArray(byte[] out, int offset)
  {
    int rc = 0;

    //copy header    
    rc = super.copyByteArray(out,offset);

    // The body is written only when the header succeeded; otherwise the header's rc is returned
    // unchanged.
    if( rc == 0 )
    {
      ByteArrayOutputStream bs = new ByteArrayOutputStream();
      OutputCdataStream out_data = new OutputCdataStream(bs);

      try
      {
        out_data.writeCChar(opCode);
        out_data.writeCChar(diagOp);
        out_data.writeCChar(diagType);
        out_data.writeCChar(0);

        out_data.writeCChar(channelNo);
        out_data.writeCChar(deviceId1);

        out_data.write(0, 2);

        if(this.diagOp == 1)
        {
          byte modeByte = 0x0;

          // low bits: loopback type, 0x10: compare data, 0x20: stop on error
          if(     this.diagType == 1
              && this.loopbackType > 0
              && this.loopbackType <= 3)
          {
            // The loopback type counts only for diagType 1 with values 1 to 3, so diagType 1 with
            // loopbackType 2 and compareData gives 2 + 0x10 = 0x12, and the largest possible byte
            // is 0x33.
            modeByte += this.loopbackType;
          }

          if(this.compareData)
          {
            modeByte += 0x10;
          }
          if(this.stopError)
          {
            modeByte += 0x20;
          }
          out_data.write(modeByte);

          out_data.write(0, 3);

          out_data.writeJLong(this.iterationCnt);

          out_data.writeCLong(this.payloadSize);

          // Exactly 8 bytes come from payloadData whatever payloadSize says, so the array needs at
          // least 8.
          out_data.write(this.payloadData, 0, 8);
        }

        //copy the stream value to array
        byte[] b = bs.toByteArray();
        // The body starts 4 bytes past offset, right after the header.
        System.arraycopy(b, 0, out, offset+4, Math.min(out.length, b.length));

        b = null;
        bs = null;
        out_data = null;
      }catch(IOException e)
      {
        rc = 1;
      }
    }

    return rc;
  }
  public int copyByteArray(byte[] out)
  {
    return copyByteArray(out, 0);
  }

  public void setDiagOperation(int diagOp)
  {
    // diagOp is read when the command is serialized, so this change shapes the next copyByteArray.
    this.diagOp = diagOp;
  }
}
