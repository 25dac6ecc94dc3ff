/*
 * Defines integer status codes from 0 to 33 and a parallel array of English messages, so a code
 * returned by an operation can be turned into readable text by indexing result with it. The
 * constants and the array are kept in step by position: the value of each constant is the index of
 * its message.
 */
package com.quadefen.raidclass;

/**
 * Holds only constants, so a class implementing it can use the code names unqualified, while any
 * other class reads them as returnCode.OK and so on.
 */
public interface returnCode{
  // Return codes
  public static final int  OK                          =  0;
  /**
   * Values rise by one with no gaps up to 33, which is what lets each one serve directly as an
   * index into result below.
   */
  public static final int  TIMEOUT                     =  1;
  public static final int  CMD_FAIL                    =  2;
  public static final int  EXCEPTION                   =  3;
  public static final int  BAD_STATUS                  =  4;
  public static final int  BAD_PARAMETER               =  5;
  public static final int  INTERNAL_ERROR              =  6;
  public static final int  NO_DEVICE                   =  7;
  public static final int  BUSY                        =  8;
  public static final int  SERVER_DOWN                 =  9;
  public static final int  NOT_SUPPORT                 = 10;
  public static final int  CTRL_LOCKED                 = 11;
  public static final int  LOCK_CHANGE                 = 12;
  public static final int  NOT_LOCK_HOLDER             = 13;
  public static final int  NOT_LOCKED                  = 14;
  public static final int  UPDATE_STATUS_FAIL          = 15;
  public static final int  NOT_AUTHENTICATE            = 16;
  public static final int  BAD_PWD                     = 17;
  public static final int  IOEXCEPTION                 = 18;
  public static final int  NOT_SUPPORTED_PROTOCOL      = 19;
  public static final int  INVALID_CMD                 = 20;
  public static final int  INVALID_ID                  = 21;
  public static final int  BAD_HEADER                  = 22;
  public static final int  BAD_CLIENTID                = 23;
  public static final int  NOT_LOGIN                   = 24;
  public static final int  AGENT_INIT                  = 25;
  public static final int  FILE_NOT_EXIST              = 26;
  public static final int  CANNOT_CREATE_FILE          = 27;
  public static final int  AGENT_NOT_IN_ACTIVE_MODE    = 28;
  public static final int  REDUNDANT_NPC               = 29;
  public static final int  EVENT_OPERATION_DISABLED    = 30;
  public static final int  NOT_AUTHENTICATED           = 31;
  public static final int  GUEST_NOT_PERMIT            = 32;
  /**
   * The highest code. Adding a new one means appending a constant with the next value and a
   * message at the same position in result.
   */
  public static final int  MORE_DATA                   = 33;

  /**
   * Looked up as result[code]: for example, result[BAD_PWD] is result[17], giving "Bad password".
   * A value below 0 or above 33 throws ArrayIndexOutOfBoundsException, so codes from outside this
   * set must be range-checked first.
   */
  public static String[] result={
    "Ok",                          ///*00*/
    "Time out",                    ///*01*/
    "Command failed",              ///*02*/
    "Execute exception",           ///*03*/
    "Bad status",                  ///*04*/
    "Bad parameter",               ///*05*/
    "Internal error",              ///*06*/
    "No device",                   ///*07*/
    "Busy",                        ///*08*/
    "Server down",                 ///*09*/
    "Not support",                 ///*10*/
    "Controller lock",             ///*11*/
    "Lock change",                 ///*12*/
    "Not lock holder",             ///*13*/
    "Not locked",                  ///*14*/
    "Update status failed",        ///*15*/
    "Not authenticate",            ///*16*/
    "Bad password",                ///*17*/  
    "IO exception",                ///*18*/ 
    "Not supported protocal",      ///*19*/
    "Invalid command",             ///*20*/
    "Invalid ID",                  ///*21*/
    "Bad Header",                  ///*22*/
    "Bad client ID",               ///*23*/
    "Not login",                   ///*24*/
    "Agent initial",               ///*25*/
    "File not exist",              ///*26*/
    "Cannot create file",          ///*27*/
    "Agent not in active mode",    ///*28*/
    "Redundant NPC",               ///*29*/  
    "Event operation disabled",    ///*30*/
    "Not authenticated",           ///*31*/
    "Guest not permit",            ///*32*/
    "Device's Event not registry"  ///*33*/
    };
}
