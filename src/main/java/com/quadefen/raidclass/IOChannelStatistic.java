/*
 * Stores a fibre channel's link statistics in two groups: error counts stamped with fbEcTime and
 * last-error times stamped with fbLetime. Each package-private setter fills one group and keeps
 * only the low 32 bits of each argument, as an unsigned value. The getters return the stored
 * fields, and each diff method returns this snapshot's field minus the matching field of another
 * snapshot.
 */
package com.quadefen.raidclass;

public class IOChannelStatistic {

	// //fiber error count
	void setFibreErrorCount(long time, int lipReset, int linkFail,
			int lossSync, int lossSignal, int priSeqProErr, int invalidTran,
			int invalidCrc) {
		// The int arguments are masked to unsigned 32 bits, so lossSync = -1 is stored as
		// 4294967295 rather than -1. Only fbEcTime is stamped here; fbLetime is left unchanged.
		fbEcTime = time & 0xFFFFFFFFL;
		fbLipReset = lipReset & 0xFFFFFFFFL;
		fbLinkFail = linkFail & 0xFFFFFFFFL;
		fbLossSync = lossSync & 0xFFFFFFFFL;
		fbLossSignal = lossSignal & 0xFFFFFFFFL;
		fbPriSeqProtocalErr = priSeqProErr & 0xFFFFFFFFL;
		fbInvalidTransWord = invalidTran & 0xFFFFFFFFL;
		fbInvalidCrc = invalidCrc & 0xFFFFFFFFL;
	}

	public long getFbEcTime() {
		return fbEcTime;
	}

	/**
	 * Returns this time stamp minus s's. Pass the older snapshot as s to get a non-negative
	 * interval; the result is negative if s is the newer one.
	 */
	public long diffFbEcTime(IOChannelStatistic s) {
		return fbEcTime - s.fbEcTime;
	}

	public long getFbLipReset() {
		return fbLipReset;
	}

	/**
	 * Change in the LIP reset count between two snapshots: 12 here and 9 in s gives 3.
	 */
	public long diffFbLipReset(IOChannelStatistic s) {
		return fbLipReset - s.fbLipReset;
	}

	public long getFbLinkFail() {
		return fbLinkFail;
	}

	public long diffFbLinkFail(IOChannelStatistic s) {
		return fbLinkFail - s.fbLinkFail;
	}

	public long getFbLossSync() {
		return fbLossSync;
	}

	public long diffFbLossSync(IOChannelStatistic s) {
		return fbLossSync - s.fbLossSync;
	}

	public long getFbLossSignal() {
		return fbLossSignal;
	}

	public long diffFbLossSignal(IOChannelStatistic s) {
		return fbLossSignal - s.fbLossSignal;
	}

	public long getFbPriSeqProtocalErr() {
		return fbPriSeqProtocalErr;
	}

	public long diffFbPriSeqProtocalErr(IOChannelStatistic s) {
		return fbPriSeqProtocalErr - s.fbPriSeqProtocalErr;
	}

	public long getFbInvalidTransWord() {
		return fbInvalidTransWord;
	}

	public long diffFbInvalidTransWord(IOChannelStatistic s) {
		return fbInvalidTransWord - s.fbInvalidTransWord;
	}

	public long getFbInvalidCrc() {
		return fbInvalidCrc;
	}

	public long diffFbInvalidCrc(IOChannelStatistic s) {
		return fbInvalidCrc - s.fbInvalidCrc;
	}

	// /error count
	long fbEcTime = 0;

	/**
	 * The count fields start at 0, so a diff against a snapshot that was never set returns the
	 * full current count.
	 */
	long fbLipReset = 0;

	long fbLinkFail = 0;

	long fbLossSync = 0;

	long fbLossSignal = 0;

	long fbPriSeqProtocalErr = 0;

	long fbInvalidTransWord = 0;

	long fbInvalidCrc = 0;

	// //error time stamp
	void setFibreLastErrTime(long time, long tmLipReset,
			long tmLinkFail, long tmLossSync, long tmLossSignal,
			long tmPriSeqProErr, long tmInvalidTran, long tmInvalidCrc) {
		// The arguments are long, so the mask drops any bits above 31: 0x200000001L becomes 1.
		fbLetime = time & 0xFFFFFFFFL;
		this.tmLipReset = tmLipReset & 0xFFFFFFFFL;
		this.tmLinkFail = tmLinkFail & 0xFFFFFFFFL;
		this.tmLossSync = tmLossSync & 0xFFFFFFFFL;
		this.tmLossSignal = tmLossSignal & 0xFFFFFFFFL;
		this.tmPriSeqProtocalErr = tmPriSeqProErr & 0xFFFFFFFFL;
		this.tmInvalidTransWord = tmInvalidTran & 0xFFFFFFFFL;
		this.tmInvalidCrc = tmInvalidCrc & 0xFFFFFFFFL;
	}

	public long getFbLetime() {
		return fbLetime;
	}

	/**
	 * Subtracts s's last-error time stamp from this one; it is independent of fbEcTime, because
	 * the two groups are set separately.
	 */
	public long diffFbLetime(IOChannelStatistic s) {
		return fbLetime - s.fbLetime;
	}

	public long getFbTmLipReset() {
		return tmLipReset;
	}

	public long diffFbTmLipReset(IOChannelStatistic s) {
		return tmLipReset - s.tmLipReset;
	}

	public long getFbTmLinkFail() {
		return tmLinkFail;
	}

	public long diffFbTmLinkFail(IOChannelStatistic s) {
		return tmLinkFail - s.tmLinkFail;
	}

	public long getFbTmLossSync() {
		return tmLossSync;
	}

	public long diffFbTmLossSync(IOChannelStatistic s) {
		return tmLossSync - s.tmLossSync;
	}

	public long getFbTmLossSignal() {
		return tmLossSignal;
	}

	public long diffFbTmLossSignal(IOChannelStatistic s) {
		return tmLossSignal - s.tmLossSignal;
	}

	public long getFbTmPriSeqProtocalErr() {
		return tmPriSeqProtocalErr;
	}

	public long diffFbTmPriSeqProtocalErr(IOChannelStatistic s) {
		return tmPriSeqProtocalErr - s.tmPriSeqProtocalErr;
	}

	public long getFbTmInvalidTransWord() {
		return tmInvalidTransWord;
	}

	public long diffFbTmInvalidTransWord(IOChannelStatistic s) {
		return tmInvalidTransWord - s.tmInvalidTransWord;
	}

	public long getFbTmInvalidCrc() {
		return tmInvalidCrc;
	}

	public long diffFbTmInvalidCrc(IOChannelStatistic s) {
		return tmInvalidCrc - s.tmInvalidCrc;
	}

	/**
	 * Last-error-time fields, written only by setFibreLastErrTime.
	 */
	long fbLetime;

	long tmLipReset;

	long tmLinkFail;

	long tmLossSync;

	long tmLossSignal;

	long tmPriSeqProtocalErr;

	long tmInvalidTransWord;

	long tmInvalidCrc;

}
