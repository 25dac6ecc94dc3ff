/*
 * Holds three groups of 32-bit statistics for a host, each with its own time stamp: request counts
 * with rsTime, error counts with ecTime, and last-error times with leTime. The package-private
 * setters fill one group at a time and read each argument as an unsigned 32-bit value. The getters
 * return the stored values. Each diff method subtracts another snapshot's field from this one's,
 * so two snapshots give the change between them.
 */
package com.quadefen.raidclass;

public class HostStatistic {

	/**
	 * Each int is masked with 0xFFFFFFFFL, so a counter whose top bit is set stays positive: reads
	 * = -2 is stored as 4294967294. Only this group's time stamp (rsTime) is updated, so ecTime
	 * and leTime keep their own values.
	 */
	void setReqSec(long time, int reads, int writes, int rReads,
			int rWrites) {
		rsTime = time & 0xFFFFFFFFL;
		totalReadNumbers = reads & 0xFFFFFFFFL;
		totalWriteNumbers = writes & 0xFFFFFFFFL;
		totalReadNumbersOfRequests = rReads & 0xFFFFFFFFL;
		totalWriteNumbersOfRequests = rWrites & 0xFFFFFFFFL;
	}

	/**
	 * @return Returns the rsTime.
	 */
	public long getRsTime() {
		return rsTime;
	}

	/**
	 * Returns this minus h. Pass the earlier snapshot as h to get a non-negative interval. Because
	 * both operands lie in 0..4294967295, the result lies between -4294967295 and 4294967295, and
	 * it is negative when h holds the larger value.
	 */
	public long diffRsTime(HostStatistic h) {
		return rsTime - h.rsTime;
	}

	/**
	 * @return Returns the totalReadNumbers.
	 */
	public long getTotalReadNumbers() {
		return totalReadNumbers;
	}

	/**
	 * Same subtraction pattern as diffRsTime: with 1500 here and 1200 in h the result is 300, the
	 * reads counted between the two snapshots.
	 */
	public long diffTotalReadNumbers(HostStatistic h) {
		return totalReadNumbers - h.totalReadNumbers;
	}

	/**
	 * @return Returns the totalReadNumbersOfRequests.
	 */
	public long getTotalReadNumbersOfRequests() {
		return totalReadNumbersOfRequests;
	}

	public long diffTotalReadNumbersOfRequests(HostStatistic h) {
		return totalReadNumbersOfRequests - h.totalReadNumbersOfRequests;
	}

	/**
	 * @return Returns the totalWriteNumbers.
	 */
	public long getTotalWriteNumbers() {
		return totalWriteNumbers;
	}

	public long diffTotalWriteNumbers(HostStatistic h) {
		return totalWriteNumbers - h.totalWriteNumbers;
	}

	/**
	 * @return Returns the totalWriteNumbersOfRequests.
	 */
	public long getTotalWriteNumbersOfRequests() {
		return totalWriteNumbersOfRequests;
	}

	public long diffTotalWriteNumbersOfRequests(HostStatistic h) {
		return totalWriteNumbersOfRequests - h.totalWriteNumbersOfRequests;
	}

	/**
	 * Request-group fields, written only by setReqSec; they stay 0 until it is called and then
	 * hold values in 0..4294967295.
	 */
	long rsTime;

	long totalReadNumbers;

	long totalWriteNumbers;

	long totalReadNumbersOfRequests;

	long totalWriteNumbersOfRequests;

	// / error count
	void setErrorCount(long time, int busRst, int busDevRst, int abort,
			int totReselct, int unReselectTime, int ctrlErr, int initDetectErr) {
		// This group has its own time stamp, so a snapshot can carry error counts taken at a
		// different moment from its request counts. The masking to unsigned 32 bits is the same as
		// in setReqSec.
		ecTime = time & 0xFFFFFFFFL;
		scsiBusReset = busRst & 0xFFFFFFFFL;
		scsiBusDevReset = busDevRst & 0xFFFFFFFFL;
		scsiAbort = abort & 0xFFFFFFFFL;
		totalReselect = totReselct & 0xFFFFFFFFL;
		unrecoverReselectTimeout = unReselectTime & 0xFFFFFFFFL;
		ctrlDetectParityErr = ctrlErr & 0xFFFFFFFFL;
		this.initDetectErr = initDetectErr & 0xFFFFFFFFL;
	}
	        public long getEcTime() {                return ecTime;        }
	/**
	 * Subtracts h's error-count time stamp from this one; compare it with diffRsTime only if both
	 * groups were set together.
	 */
	public long diffEcTime(HostStatistic h) {
		return ecTime - h.ecTime;
	}

	public long getScsiAbort() {                return scsiAbort;        }
	public long diffScsiAbort(HostStatistic h) {
		return scsiAbort - h.scsiAbort;
	}
	public long getScsiBusReset() {                return scsiBusReset;        }
	public long diffScsiBusReset(HostStatistic h) {
		return scsiBusReset - h.scsiBusReset;
	}

	public long getScsiBusDevReset() {                return scsiBusDevReset;        }
	public long diffScsiBusDevReset(HostStatistic h) {
		return scsiBusDevReset - h.scsiBusDevReset; 
	}

	public long getTotalReselect() {                return totalReselect;        }
	public long diffTotalReselect(HostStatistic h) {
		return totalReselect - h.totalReselect;
	}

	public long getUnrecoverReselectTimeout() {                return unrecoverReselectTimeout;        }
	public long diffUnrecoverReselectTimeout(HostStatistic h) {
		return unrecoverReselectTimeout - h.unrecoverReselectTimeout;
	}



	public long getCtrlDetectParityErr() {                return ctrlDetectParityErr;        }
	public long diffCtrlDetectParityErr(HostStatistic h) {
		return ctrlDetectParityErr - h.ctrlDetectParityErr;
	}

	public long getInitDetectErr() {                return initDetectErr;        }
	public long diffInitDetectErr(HostStatistic h) {
		return initDetectErr - h.initDetectErr;
	}

	/**
	 * Error-count fields, written only by setErrorCount and 0 before it runs.
	 */
	long ecTime;

	long scsiBusReset;

	long scsiBusDevReset;

	long scsiAbort;

	long totalReselect;

	long unrecoverReselectTimeout;

	long ctrlDetectParityErr;

	long initDetectErr;

	// //last error time
	void setLastErrorTime(long time, long scsiRst, long devRst,
			long abort, long tmPhseErr, long unrePhseErr,
			long tmDetectParityErr, long tmDetectInitErr) {
		// These arguments are already long, so the mask keeps only the low 32 bits: 0x100000005L
		// is stored as 5.
		leTime = time & 0xFFFFFFFFL;
		tmScsiBusReset = scsiRst & 0xFFFFFFFFL;
		tmScsiBusDevReset = devRst & 0xFFFFFFFFL;
		tmAborts = abort & 0xFFFFFFFFL;
		tmReselectTimeout = tmPhseErr & 0xFFFFFFFFL;
		tmUnrecoverReselectTimeout = unrePhseErr & 0xFFFFFFFFL;
		tmCtrlDetectParityErr = tmDetectParityErr & 0xFFFFFFFFL;
		tmInitDetectErr = tmDetectInitErr & 0xFFFFFFFFL;
	}
	public long getLetime() {                return leTime;        }
	/**
	 * Returns this snapshot's last-error time stamp minus h's, within the same ±4294967295 range
	 * as the other diffs.
	 */
	public long diffLetime(HostStatistic h) {
		return leTime - h.leTime;
	}

	public long getTmScsiBusReset() {                return tmScsiBusReset;        }
	public long diffTmScsiBusReset(HostStatistic h) {
		return tmScsiBusReset - h.tmScsiBusReset;
	}

	public long getTmScsiBusDevReset() {                return tmScsiBusDevReset;        }
	public long diffTmScsiBusDevReset(HostStatistic h) {
		return tmScsiBusDevReset - h.tmScsiBusDevReset;
	}

	public long getTmAborts() {                return tmAborts;        }
	public long diffTmAborts(HostStatistic h) {
		return tmAborts - h.tmAborts;
	}

	public long getTmReselectTimeout() {                return tmReselectTimeout;        }
	public long diffTmReselectTimeout(HostStatistic h) {
		return tmReselectTimeout - h.tmReselectTimeout;
	}

	public long getTmUnrecoverReselectTimeout() {                return tmUnrecoverReselectTimeout;        }
	public long diffTmUnrecoverReselectTimeout(HostStatistic h) {
		return tmUnrecoverReselectTimeout - h.tmUnrecoverReselectTimeout;
	}


	public long getTmCtrlDetectParityErr() {                return tmCtrlDetectParityErr;        }
	public long diffTmCtrlDetectParityErr(HostStatistic h) {
		return tmCtrlDetectParityErr - h.tmCtrlDetectParityErr;
	}

	public long getTmInitDetectErr() {                return tmInitDetectErr;        }
	public long diffTmInitDetectErr(HostStatistic h) {
		return tmInitDetectErr - h.tmInitDetectErr;
	}
	/**
	 * Last-error-time fields, written only by setLastErrorTime.
	 */
	long leTime;

	long tmScsiBusReset;

	long tmScsiBusDevReset;

	long tmAborts;

	long tmReselectTimeout;

	long tmUnrecoverReselectTimeout;

	long tmCtrlDetectParityErr;

	long tmInitDetectErr;
}
