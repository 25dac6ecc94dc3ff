/*
 * Represents one logical drive, identified by logicalId and by its slot cfgIndex in the device's
 * configuration table. Every getter fetches the current cfgLogicalDrive from the device and
 * decodes a field, such as bit fields of the mode value or a capacity shifted down by 20 bits.
 * Most changes check the inherited state for 0, then delegate to the device and return its return
 * code. Helpers walk the device's channel list to find channels and disks that belong to this
 * drive.
 */
package com.quadefen.raidclass;

import com.quadefen.raidclass.extSpec.cfgLogicalDrive;
import com.quadefen.raidclass.extSpec.rspCompletedStatus;

public class LogicalDrive extends PartitionContainer{
    int logicalVolumeId = 0;
    public static final int GLOBAL_SPARE = 1;
    public static final int LOCAL_SPARE = 2;
    public static final int TO_PRIMARY = 0;
    public static final int TO_SECONDARY = 1;

    /**
     * Looks the entry up again on every call, so each getter reflects the device's current table
     * rather than a cached copy.
     */
    private cfgLogicalDrive getCfgLogicalDrive() {
        return device.getCfgLogicalDrive( cfgIndex );
    }

    public LogicalDrive(int logicalId, int cfgIndex, Device device){
        super(false, logicalId, device);
        this.cfgIndex = cfgIndex;
    }

    public LogicalDrive(boolean noPartition, int logicalId, int cfgIndex, Device device){
        super(noPartition, logicalId, device);
        this.cfgIndex = cfgIndex;
    }

    public long getCapacity() {
       // Shifting right by 20 divides by 2^20 and drops the remainder: 5368709120 becomes 5120.
       return (((getCfgLogicalDrive().getCapacity()) >> 20));
    }
    public long getSizeAfterAction(){
		return ( ( getCfgLogicalDrive().getSizeAfterAction() ) >> 20);
    }
    //2^x KByte x:10~
        public byte getStripeIdx(){
                return getCfgLogicalDrive().getStripeIdx();
    }
        public int getStripeSize() {
                // Turns the index into a power of two: index 16 gives 1 << 6 = 64. Per the comment
                // above, indexes start at 10, which gives 1.
                int rc = 1 << (getCfgLogicalDrive().getStripeIdx()-10);
                return rc;
    }
        public int getRaidLevel() {
        // Keeps the low four bits of the mode: mode 0xA5 gives RAID level 5.
        int rc = ((getCfgLogicalDrive().getMode())   &   0x0F);
        return rc;
    }
    public int getAssignment() {
        // Bit 7 of the mode; the & 0x01 discards any higher bits, so the result is 0 or 1,
        // matching TO_PRIMARY and TO_SECONDARY.
        int rc = (getCfgLogicalDrive().getMode()) >> 7;
        rc = rc & 0x01;
        return rc;
    }
    public String getName() {
        return getCfgLogicalDrive().getName();
    }
    public int getWritePolicy() {
        // Bits 5 and 6 stay in place, so the result is 0, 0x20, 0x40 or 0x60, not 0..3.
        int rc = getCfgLogicalDrive().getMode() & 0x60;
        return rc;
    }
    /**
     * Returns BAD_PARAMETER when which is outside 0..1 and BAD_STATUS when state is non-zero.
     * Otherwise it returns the device's code.
     */
    public int setAssignment(int which) {
        int rc = 0;
        // The accepted range 0..1 is the same as TO_PRIMARY and TO_SECONDARY.
        if((which >= 0) && (which <= 1)){
            if(state != 0){
                rc = returnCode.BAD_STATUS;
            } else {
                rc = device.assignLogicalDrive( logicalId, which, cfgIndex);
            }
        } else {
            rc = returnCode.BAD_PARAMETER;
        }
        return rc;
    }
    public int setLdWritePolicy(int which){
        int rc = 0;
        if( state != 0) {
            rc = returnCode.BAD_STATUS;
        } else {
                rc = device.setLdWritePolicy( logicalId , which, cfgIndex);
        }
        return rc;
    }
    public int setLdName(String name) {
        int rc ;
        // The name is encoded with the platform default charset, and unlike the other setters
        // there is no state check before calling the device.
        rc = device.sendSetLogicalDriveName( logicalId, name.getBytes(), cfgIndex);
        return rc;
    }
    public int getStatus() {
        return getCfgLogicalDrive().getStatus();
    }
    public int getState(){
        return getCfgLogicalDrive().getState();
    }
    public int getMaxNameLen() {
        return getCfgLogicalDrive().getMaxNameLen();
    }
    public int getDriveCount(){
        // Each count getter passes a fixed selector to getDriveCount: 0 here, then 1, 2 and 3
        // below.
        return getCfgLogicalDrive().getDriveCount(0);
    }
    public int getOnlinDriveCount(){
        return getCfgLogicalDrive().getDriveCount(1);
    }
    public int getSpareCount() {
        return getCfgLogicalDrive().getDriveCount(2);
    }
    public int getFailedDriveCount(){
        return getCfgLogicalDrive().getDriveCount(3);
    }
    public int expand(long addedSize, boolean online) {
                int rc;
                if(state != 0) {
                        rc = returnCode.BAD_STATUS;
                } else {
            // The partition list is re-read only when the expansion returns OK.
            rc = device.expandLogicalDrive( logicalId,addedSize, cfgIndex, online);
            if(rc == returnCode.OK){
                getPartition(false);
            }
        }
        return rc;
    }
    /**
     * A null drv sends null arrays to the device. Returns EXCEPTION if any disk fails to serialize,
     * and BAD_STATUS when state is non-zero.
     */
    public int addScsiDrives(Disk drv[]){
        byte b[][] = null;
        int cfgList[] = null;
        int rc;
        try{
            if(drv != null){
                b = new byte[drv.length][];
                cfgList = new int[drv.length];
                for(int i=0; i<drv.length; i++){
                    b[i] = drv[i].toByteArray();
                }
            }
            // The disks are serialized before state is checked, so an IOException from toByteArray
            // returns EXCEPTION even when state is non-zero. cfgList is a zero-filled array the
            // same length as drv.
            if(state != 0){
                rc = returnCode.BAD_STATUS;
            } else {
                rc = device.addScsiDrives( logicalId, b, cfgIndex, cfgList);
            }
        } catch (java.io.IOException e) {
                rc = returnCode.EXCEPTION;
        }
        return rc;
    }
    public int logicalId() {
        return logicalId;
    }
    public String toString() {
		return "LD "+cfgIndex;
    }

	public java.util.Vector getScsiChannelList(){
           // only when the partition state is normal
           if( state != 0 ) return null;
           java.util.Vector v = device.getScsiChannelList();
           int i = 0;
           try{
               // keep only channels holding member disks of this drive
               for(i=0; i< v.size(); ){
                java.util.Vector member;
                Channel chl;
                chl = ((Channel)(v.elementAt(i)));
                member = chl.getMemberDisksOf(this);
                if(member == null || member.size() == 0){
                    // Removes the first element equal to chl, which is element i unless an equal
                    // channel appears earlier in the vector.
                    v.removeElementAt( v.indexOf( chl ) );
                } else {
                    i++;
                }
            }
        } catch( ArrayIndexOutOfBoundsException e) {
        	// If an index falls outside the vector, the method returns null and prints the index
        	// instead of a partial list.
        	v = null;
        	System.err.println("Logical Drive::getScsiChannelList-outOfBoundsAt("+i+")"); 
        }
        return v;
    }

    public int getCfgIndex() {
        return cfgIndex;
    }
    public int getLogicalVolumeId(){
        return logicalVolumeId;
    }

    public LogicalVolume getMyLogicalVolume() {
        LogicalVolume lv = null;
        PartitionContainer pc = null;
        java.util.Vector v = null;

        // The device's logical-volume list is fetched first only when the device says it has not
        // been fetched yet; the lookup below uses logicalVolumeId.
        if(! device.isCallGetLogicalVolumeList() ){
            v = device.getLogicalVolumeList();
        }
        pc = device.getPartitionContainer(getLogicalVolumeId());
        if( pc != null ){
            // A container found for this id is cast to LogicalVolume; no container gives null.
            lv = (LogicalVolume)pc;
        }

        if( v!= null)
			v = null;

        return lv;
    }
    void setLogicalVolumeId(int volId){
        logicalVolumeId = volId;
    }

    public int getCompletedStatus(rspCompletedStatus status){
        // The status object is tagged with this drive's id before the device fills it in.
        status.setlogicalid(logicalId);
    	int rc = device.getCompletedStatus(logicalId , null, status);
    	return rc;
    }

    public boolean isLDCopyingOrCloning(){
        byte disk[][];
        boolean rc = false;
        disk = device.agent.getMemberDiskListByID( device, logicalId );
        // Returns true at the first member record whose byte at index 3 is 17 or 19. An empty
        // array returns false.
        for(int i=0; i< disk.length; i++){
            if( disk[i][3] == 19 || disk[i][3] == 17){
                rc = true;
                break;
            }
        }
        return rc;
    }

    public boolean containClone(){
        // Needs state 0, because getScsiChannelList returns null otherwise. The method returns
        // true at the first member disk whose status is 18.
        java.util.Vector chlVect = getScsiChannelList();
        for(java.util.Enumeration e = chlVect.elements(); e.hasMoreElements(); ){
            Channel ch = (Channel)e.nextElement();
            java.util.Vector dskVect = ch.getMemberDisksOf(this);
            for(java.util.Enumeration en = dskVect.elements(); en.hasMoreElements(); ){
                Disk dsk = (Disk)en.nextElement();
                if(dsk.getStatus() == 18)
                    return true;
            }
        }
        return false;
    }
}
