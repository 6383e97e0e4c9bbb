/*
 * Holds the minimum and maximum limits for bass, mid and treble, all set at once in the
 * constructor. The setters replace single bounds without checking them against each other.
 */
package com.calsalor.models.harman.init;

public class BmtRange {
	private int bassMax;

    private int midMin;

    private int midMax;

    private int bassMin;

    private int trebleMin;

    private int trebleMax;


    /**
     * Arguments go max before min for each band, in bass, mid, treble order. For example, new
     * BmtRange(12, -12, 10, -10, 8, -8) gives bass -12 to 12, mid -10 to 10 and treble -8 to 8.
     */
    public BmtRange(int bassMax,int bassMin,int midMax,int midMin,
                    int trebleMax,int trebleMin){
        this.bassMax=bassMax;
        this.bassMin=bassMin;
        this.midMax=midMax;
        this.midMin=midMin;
        this.trebleMax=trebleMax;
        this.trebleMin=trebleMin;
    }

    public int getTrebleMax() {
        return trebleMax;
    }

    public void setTrebleMax(int trebleMax) {
        this.trebleMax = trebleMax;
    }

    public int getBassMax() {
        return bassMax;
    }

    public void setBassMax(int bassMax) {
        this.bassMax = bassMax;
    }

    public int getMidMin() {
        return midMin;
    }

    public void setMidMin(int midMin) {
        this.midMin = midMin;
    }

    public int getMidMax() {
        return midMax;
    }

    public void setMidMax(int midMax) {
        this.midMax = midMax;
    }

    public int getBassMin() {
        return bassMin;
    }

    public void setBassMin(int bassMin) {
        this.bassMin = bassMin;
    }

    public int getTrebleMin() {
        return trebleMin;
    }

    public void setTrebleMin(int trebleMin) {
        this.trebleMin = trebleMin;
    }
}
