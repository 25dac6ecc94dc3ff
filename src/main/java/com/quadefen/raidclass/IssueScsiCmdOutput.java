/*
 * Carries the result of a SCSI command request in public status fields, plus a received-data
 * buffer and a text message. setResultString turns status, addStatusCode, opCode and ioOpStatus
 * into readable text and caches it in strStatus, which getResultString then returns.
 */
package com.quadefen.raidclass;

public class IssueScsiCmdOutput {
	String strStatus = "";

	public IssueScsiCmdOutput() {
	};

	byte[] buf = null;

	/**
	 * Returns buf, which is null unless code in this package assigns it.
	 */
	public byte[] getRecData() {
		return buf;
	}

	/**
	 * Returns the text built by the last setResultString call, or "" if it has not run.
	 */
	public String getResultString() {
		return strStatus;
	}

	public int status = 0;

	public int addStatusCode = 0;

	public int opCode = 0;

	public int baseOffset = 0;

	public int dataLen = 0;

	public int ioOpStatus = 0;

	public int targetStatus = 0;

	public int senseLen = 0;

	public long cmdTag = 0;

	/**
	 * Picks a message from status and addStatusCode first. A status outside 0, 1, -1, -3 and -4,
	 * or status -3 with addStatusCode outside 0..2, leaves strStatus as it was before. The opCode
	 * 4 block below then runs as well.
	 */
	public String setResultString() {
		if (status == 0)
			strStatus = "Command/Operation completed successfully.";
		else if (status == 1) {
			// With status 1, opCode 3 is reported as in progress and any other opCode as busy.
			if (opCode == 3)
				strStatus = "Command-in-progress.";
			else
				strStatus = "Busy";
		} else if (status == -1) {

			switch (addStatusCode) {
			case 0:
				strStatus = "General invalild parameter.";
				break;
			case 1:
				strStatus = "Command tag not found (may hava timed out).";
				break;
			case 2:
				strStatus = "Invalid Operation. Command tag was found but current command inconsistent with operation corresponding to command tag.";
				break;
			case 3:
				strStatus = "Command parameter error.";
				break;
			default:
				strStatus = "Not defined, status: " + status
						+ " additional status: " + addStatusCode;
				break;
			}
		} else if (status == -3) {

			if (addStatusCode == 0)
				strStatus = "General insufficient resources.";
			else if (addStatusCode == 1)
				strStatus = "Maximum number of concurrent operations exceeded.";
			else if (addStatusCode == 2)
				strStatus = "For \"Issue Simple Command\" or \"Post Data\" Set data length exceeds maximum supported length.";

		} else if (status == -4)
			strStatus = "Not ready.";
		// When opCode is 4, a listed ioOpStatus replaces the text chosen above. For example,
		// status 0 with ioOpStatus 1 ends as "Select timeout", not the success text. An unlisted
		// ioOpStatus keeps the status text.
		if (opCode == 4) switch (ioOpStatus) {

		case 0:
			strStatus = "OK(but may have non-zero target staus";
			break;
		case 1:
			strStatus = "Select timeout";
			break;
		case 2:
			strStatus = "Gross Target Error";
			break;
		case 3:
			strStatus = "Unexpected Disconnet";
			break;
		case 9:
			strStatus = "Parity Error";
			break;
		case 0x11:
			strStatus = "Command Timeout";
			break;
		case 0x12:
			strStatus = "Command Abort";
			break;
		case 0x18:
			strStatus = "Command Should be retried";
			break;
		case 0x1F:
			strStatus = "Command was cleared from queue (e.q., due to other command failure). Can be retried.";
			break;
		case 0x21:
			strStatus = "Data Underrun encountered";
			break;
		case 0x22:
			strStatus = "Data Overrun encountered";
			break;
		case 0x23:
			strStatus = "Data Under/Overrun encountered";
			break;
		case 0x7F:
			strStatus = "Undefined error";
			break;
		case 0xFFFF:
			strStatus = "Command in progress.";
			break;

		}
		return strStatus;
	}

}
