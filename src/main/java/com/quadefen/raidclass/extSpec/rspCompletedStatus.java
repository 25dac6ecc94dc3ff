package com.quadefen.raidclass.extSpec;

/**
 * <p>The completed status of a logical drive's current operation</p>
 */
public class rspCompletedStatus extends extSpecObject{
    int logicalId = 0;
    int percentage = 0;

    static final int FD_PERCENTAGE = 4;    // integer

    public static final int pattern[][] = {
            {FD_PERCENTAGE,2,0}
            };

    public rspCompletedStatus() {
    }

    public void setlogicalid(int logicalId) {
        this.logicalId = logicalId;
    }

    public void setByField(int code,int target) {
        switch(code) {
            case FD_PERCENTAGE:
                percentage = target;
                break;
            default:
                super.setByField(code,target);
        }
    }

    /**
     * @return how much of the operation is done, 0 to 100
     */
    public int getPercentage() {
        return percentage;
    }
}
