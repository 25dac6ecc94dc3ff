/*
 * Builds a SCSI pass-through command whose body depends on an operation code that each constructor
 * fixes. The operations are: issue a command, send or receive a data section, get a response, post
 * a data set size, issue a tagged command, or free the resources tied to a tag. copyByteArray
 * writes cmd's header, then the opcode and padding, then that operation's fields, and places the
 * result after the header. fillDriveSideScsiStruct writes the device address, flag byte, lengths
 * and CDB used by both issue operations. Fields that the chosen operation does not use keep their
 * defaults and are not written.
 */
package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.util.OutputCdataStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class cmdIssueScsi extends cmd
{
    public static final int  OP_ISSUE_SAMPLE      = 1;
    public static final int  OP_SEND_DATA_SEC     = 2;
    public static final int  OP_REC_DATA_SEC      = 3;
    public static final int  OP_GET_RESPONSE      = 4;
    public static final int  OP_POST_DATA_SET     = 9;
    public static final int  OP_ISSUE_CMD         = 10;
    public static final int  OP_FREE_RES_ASSOCIATED = 11;
    public static final int  OP_IO_CHL_DIAG         = 65;
    /**
     * Each constructor assigns it, and it selects which branch of copyByteArray writes the body.
     */
    int   opCode;

    //OP_ISSUE_SAMPLE
    // IssueScsi struct : struct DriveSideScsi
    int   lgChlNum = 0;
    int   deviceID = 0;
    int   deviceLun = 0;
    boolean transDirect = false;
    boolean CDBtype = false;
    boolean priority = false;
    boolean ignoreUnderrun = false;
    boolean ignoreOverrun = false;
    int     senseDataAllocLen = 0;
    int     dataTransLen = 0;
    /**
     * The issue operations write this inside the drive-side struct, while OP_GET_RESPONSE writes
     * it right after the tag.
     */
    int     timeout = 0;
    /**
     * This must be non-null for the two issue operations, since fillDriveSideScsiStruct reads its
     * length.
     */
    byte[]  CDBdata = null;


    //OP_SEND_DATA_SEC
    long    cmdTag = 0;                 //used for OP_SEND_DATA_SEC
    int     offset = 0;                 //used for OP_SEND_DATA_SEC
    byte[]  dataSecData = null;

    //OP_REC_DATA_SEC
    long    maxLen = 0;                  //used for OP_REC_DATA_SEC and OP_POST_DATA_SET
    int     recDataLen = 0;

    public cmdIssueScsi ( int lgChlNum,
                          int deviceID,
                          int deviceLun,
                          boolean transDirect,
                          boolean CDBtype,
                          boolean priority,
                          boolean ignoreUnderrun,
                          boolean ignoreOverrun,
                          int     senseDataAllocLen,
                          int     dataTransLen,
                          int     timeout,
                          byte[]  CDBdata)
    {
        super(24);
        //OP_ISSUE_SAMPLE
        opCode = OP_ISSUE_SAMPLE;
        this.lgChlNum  = lgChlNum ;
        this.deviceID = deviceID;
        this.deviceLun = deviceLun;
        this.transDirect = transDirect;
        this.CDBtype = CDBtype;
        this.priority = priority;
        this.ignoreUnderrun = ignoreUnderrun;
        this.ignoreOverrun = ignoreOverrun;
        this.senseDataAllocLen = senseDataAllocLen;
        this.dataTransLen = dataTransLen;
        this.timeout = timeout;
        this.CDBdata = CDBdata;
    }

    public cmdIssueScsi ( long    cmdTag,
                          int         offset,
                          byte[]      dataSecData)
    {
        super(24);

        // OP_SEND_DATA_SEC
        opCode = OP_SEND_DATA_SEC;
        this.cmdTag = cmdTag;
        this.offset = offset;
        this.dataSecData = dataSecData;
    }

    /**
     * This differs from the OP_GET_RESPONSE constructor only in the type of the third parameter. A
     * long third argument picks this receive form, and an int picks the response form.
     */
    public cmdIssueScsi ( long     cmdTag,
                          int      offset,
                          long     maxLen)
    {
        super(24);

        //OP_REC_DATA_SEC
        opCode = OP_REC_DATA_SEC;
        this.cmdTag = cmdTag;
        this.maxLen = maxLen;
        this.offset = offset;
    }

    public cmdIssueScsi ( long          cmdTag,
                          int       timeout,
                          int       recDataLen)
    {
        super(24);

        //OP_GET_RESPONSE
        opCode = OP_GET_RESPONSE;
        this.cmdTag = cmdTag;
        this.timeout = timeout;
        this.recDataLen = recDataLen;
    }

    /**
     * The int total is widened into maxLen, the only field that OP_POST_DATA_SET writes.
     */
    public cmdIssueScsi(int totalLen)
    {
        super(24);

        //OP_POST_DATA_SET
        opCode = OP_POST_DATA_SET;
        this.maxLen = totalLen;
    }

    public cmdIssueScsi( long    cmdTag,
                         int         offset,
                         int         lgChlNum,
                         int         deviceID,
                         int         deviceLun,
                         boolean     transDirect,
                         boolean     CDBtype,
                         boolean     priority,
                         boolean     ignoreUnderrun,
                         boolean     ignoreOverrun,
                         int         senseDataAllocLen,
                         int         dataTransLen,
                         int         timeout,
                         byte[]      CDBdata)
    {
        super(24);

        //OP_ISSUE_CMD
        opCode = OP_ISSUE_CMD;
        this.cmdTag = cmdTag;
        this.offset = offset;
        this.lgChlNum  = lgChlNum ;
        this.deviceID = deviceID;
        this.deviceLun = deviceLun;
        this.transDirect = transDirect;
        this.CDBtype = CDBtype;
        this.priority = priority;
        this.ignoreUnderrun = ignoreUnderrun;
        this.ignoreOverrun = ignoreOverrun;
        this.senseDataAllocLen = senseDataAllocLen;
        this.dataTransLen = dataTransLen;
        this.timeout = timeout;
        this.CDBdata = CDBdata;
    }

    /**
     * For this operation the tag is the only field written after the opcode.
     */
    public cmdIssueScsi( long    cmdTag )
    {
        super(24);

        //OP_FREE_RES_ASSOCIATED
        opCode = OP_FREE_RES_ASSOCIATED;
        this.cmdTag = cmdTag;
    }

    //insert DriveSideScsi data
    void fillDriveSideScsiStruct( OutputCdataStream out)
    {
        // IOExceptions are caught inside this method, so the rc of copyByteArray does not reflect
        // a failure while writing this struct.
        try
        {
            out.writeCChar(lgChlNum);
            out.writeCChar(deviceID);
            out.writeCChar(deviceLun);
            out.writeCChar(0);

            //pack the flag bits
            int mode = 0;
            // Flag bits: transDirect is bit 0, CDBtype bit 1, priority bit 4, ignoreUnderrun bit 6
            // and ignoreOverrun bit 7, so transDirect with ignoreOverrun gives 1 + 128 = 0x81.
            mode += transDirect?1:0;
            mode += (CDBtype?1:0)<<1;
            mode += (priority?1:0)<<4;
            mode += (ignoreUnderrun?1:0)<<6;
            mode += (ignoreOverrun?1:0)<<7;
            out.writeCChar(mode);
            out.writeCChar(0);
            // The CDB length comes from the array itself, so the written length always matches the
            // bytes written after the other fields.
            out.writeCChar(CDBdata.length);
            out.writeCChar(senseDataAllocLen);
            out.writeCLong(dataTransLen);
            out.writeCLong(timeout);

            //command data
            out.write(CDBdata);
        }catch( IOException e ){ System.out.println("OutputCdataStream out IOException!"); }
    }

    /**
     * The parameter is named byteOffset because the field offset is a separate value written into
     * several bodies.
     */
    public int copyByteArray(byte[] out, int byteOffset)
    {
        int rc = 0;

        //copy header
        rc = super.copyByteArray(out,byteOffset);


        // The body is built only when the header succeeded; otherwise the header's rc is returned
        // unchanged.
        if( rc == 0 )
        {
            ByteArrayOutputStream bs = new ByteArrayOutputStream();

            OutputCdataStream out_data = new OutputCdataStream(bs);

            try
            {
                out_data.writeCChar(opCode);
                out_data.write(0, 3);

                //insert field
                if( opCode == OP_ISSUE_SAMPLE )
                {
                    fillDriveSideScsiStruct(out_data);
                }else if( opCode == OP_SEND_DATA_SEC )
                {
                    out_data.writeJLong(cmdTag);
                    out_data.writeCLong(offset);
                    // A null data section still writes a length of 0 followed by no bytes.
                    if( dataSecData != null )
                    {
                        out_data.writeCLong(dataSecData.length);
                        out_data.write(dataSecData);
                    }else
                    {
                        out_data.writeCLong(0);
                    }
                }else if( opCode == OP_REC_DATA_SEC)
                {
                    out_data.writeJLong(cmdTag);
                    out_data.writeCLong(offset);
                    out_data.writeCLong(maxLen);
                }else if( opCode == OP_GET_RESPONSE )
                {
                    out_data.writeJLong(cmdTag);
                    out_data.writeCLong(timeout);
                }else if( opCode == OP_POST_DATA_SET)
                {
                    out_data.writeCLong(maxLen);
                }else if( opCode == OP_ISSUE_CMD )
                {
                    // The tagged issue form puts the tag and offset before the same drive-side
                    // struct that OP_ISSUE_SAMPLE writes alone.
                    out_data.writeJLong(cmdTag);
                    out_data.writeCLong(offset);
                    fillDriveSideScsiStruct(out_data);
                }else if ( opCode == OP_FREE_RES_ASSOCIATED )
                {
                    out_data.writeJLong(cmdTag);
                }

                //copy the stream value to array
                byte[] b = bs.toByteArray();
                // The body lands 4 bytes past byteOffset, right after the header.
                System.arraycopy(b  , 0, out, byteOffset+4, Math.min(out.length, b.length));

                b = null;
                bs = null;
                out_data = null;
            }catch(IOException e)
            {
                rc = 1;
                System.out.println("OutputCdataStream out IOException!");
            }
        }
        return rc;
    }

    public int copyByteArray(byte[] out)
    {
        return copyByteArray(out, 0);
    }
}
