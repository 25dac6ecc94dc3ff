/*
 * Holds the header fields of a value list and the list itself. The two setByField overloads store
 * the fields by FD_ id, and getByField returns most of them boxed. parseValueList then reads the
 * entries from a message body. FD_NUMBERS must be set first, because it sizes both the array and
 * the loop; until then the parse returns 4 and valueList stays null.
 */
package com.quadefen.raidclass.extSpec;

import com.quadefen.raidclass.Debug;
import com.quadefen.raidclass.message.IftMessageManager;

/**
 * this class is object for value list
 */
public class cfgValueList extends extSpecObject
{
    byte formatMajor;
    byte formatMinor;
    byte baseIndex;
    byte defaultIndex;
    byte disableIndex;

    /**
     * -1 marks the count as unset; parseValueList returns 4 until FD_NUMBERS has been set.
     */
    int numbers = -1;
    int bytesPerValue;

    int defaultValue;

    short[] valueList;

    public static final int FD_FORMAT_MAJOR = 0x02;
    public static final int FD_FORMAT_MINOR = 0x04;
    public static final int FD_NUMBERS      = 0x08;
    public static final int FD_BYTES_PER_VALUE = 0x10;
    public static final int FD_BASE_INDEX   = 0x20;
    public static final int FD_DEFAULT_INDEX = 0x40;
    public static final int FD_DISABLE_INDEX= 0x80;
    public static final int FD_DEFAULT_VALUE= 0x100;

    /**
     * Each row starts with a field id. The second column is 1 exactly for the ids taken by the
     * byte overload of setByField, and 0 for FD_NUMBERS and FD_DEFAULT_VALUE, which the int
     * overload takes; the all-zero row matches no field.
     */
    public static final int [][] pattern = {
        {FD_FORMAT_MAJOR, 1, 0},
        {FD_FORMAT_MINOR, 1, 0},
        {0,               0 ,0},
        {FD_NUMBERS ,     0 ,  0},
        {FD_BYTES_PER_VALUE, 1, 0},
        {FD_BASE_INDEX,   1 ,0},
        {FD_DEFAULT_INDEX, 1, 0},
        {FD_DISABLE_INDEX, 1, 0},
        {FD_DEFAULT_VALUE, 0, 0}
    };

    //////////////////////////////////////////////////////////Set
    public void setByField(int id, int  value )
    {
        // Only the two int-wide fields are handled here, so the argument type picks which fields
        // can be set: setByField(FD_BASE_INDEX, 5) with an int literal is logged and dropped.
        switch( id )
        {
        case FD_DEFAULT_VALUE:
            defaultValue = value;
            break;
        case FD_NUMBERS:
            numbers = value;
            break;
        default:
            Debug.stdout("cfgValueList::setByField-Not Support id("+id+")");
        }
    }
    public void setByField(int id, byte  value )
    {
        switch( id )
        {
        case FD_FORMAT_MAJOR:
            formatMajor= value;
            break;
        case FD_FORMAT_MINOR:
            formatMinor= value;
            break;
        case FD_BYTES_PER_VALUE:
            // The byte is sign-extended into the int, so a stored 0xFF reads back as -1.
            bytesPerValue = value;
            break;
        case FD_BASE_INDEX:
            baseIndex = value;
            break;
        case FD_DEFAULT_INDEX:
            defaultIndex = value;
            break;
        case FD_DISABLE_INDEX:
            disableIndex = value;
            break;
        default:
            Debug.stdout("cfgValueList::setByField-Not Support id("+id+")");
        }
    }

    /**
     * No field takes a byte array, so every id is only logged.
     */
    public void setByField(int id, byte[]  value )
    {
        Debug.stdout("cfgValueList::setByField-Not Support id("+id+")");
    }
    //////////////////////////////////////////////////////////GET
    public Object getByField(int id )
    {
        Object obj = null;

        // FD_NUMBERS and FD_DEFAULT_VALUE have no case here, so they are logged and null is
        // returned; getNumbers gives the count.
        switch( id )
        {
        case FD_FORMAT_MAJOR:
            obj = new Byte(formatMajor);
            break;
        case FD_FORMAT_MINOR:
            obj = new Byte(formatMinor);
            break;
        case FD_BYTES_PER_VALUE:
            // Returned as Integer, unlike the other byte fields, which come back as Byte.
            obj = new Integer(bytesPerValue);
            break;
        case FD_BASE_INDEX:
            obj = new Byte(baseIndex);
            break;
        case FD_DEFAULT_INDEX:
            obj = new Byte(defaultIndex);
            break;
        case FD_DISABLE_INDEX:
            obj = new Byte(disableIndex);
            break;
        default:
            Debug.stdout("cfgValueList::getByField-Not Support id("+id+")");
        }

        return obj;
    }

    //process value list members
    public int parseValueList( byte[] body , int offset)
    {
        int rc = 4;

        if( numbers != -1 )
        {
            super.setPVersion(0,0);
            //create array
            valueList = new short[numbers];

            // Entry i is read from offset plus 2i, two bytes each: with numbers 3 and offset 10 it
            // reads bytes 10 to 15. A count of 0 gives an empty array and still returns 0.
            for( int i=0; i< numbers;i++)
            {
                // The cast keeps the low 16 bits, so values above 32767 come back negative.
                valueList[i] = (short)IftMessageManager.getInt( body, 2, offset);
                offset += 2;
            }

            rc = 0;
        }
        return rc;
    }

    public short[] getValueList(){
        // Returns the stored array itself, so changes made by the caller show up in this object.
        return valueList;
    }
    public int getNumbers(){
        return numbers;
    }

}
