/*
 * Holds the minimum and maximum limits for balance and fade. All four are set together by the
 * constructor and can be changed later by the setters.
 */
package com.calsalor.models.harman.init;

public class BalanceFadeRange{
	private int fadeMax;

    private int balanceMin;

    private int balanceMax;

    private int fadeMin;

    /**
     * The argument order is fade max, fade min, balance max, balance min. So new
     * BalanceFadeRange(10, -10, 7, -7) gives fade -10 to 10 and balance -7 to 7. There is no check
     * that min is below max.
     */
    public BalanceFadeRange(int fadeMax,int fadeMin,int balanceMax,int balanceMin){
        this.fadeMax=fadeMax;
        this.fadeMin=fadeMin;
        this.balanceMax=balanceMax;
        this.balanceMin=balanceMin;
    }

    public int getFadeMax() {
        return fadeMax;
    }

    public void setFadeMax(int fadeMax) {
        this.fadeMax = fadeMax;
    }

    public int getBalanceMin() {
        return balanceMin;
    }

    public void setBalanceMin(int balanceMin) {
        this.balanceMin = balanceMin;
    }

    public int getBalanceMax() {
        return balanceMax;
    }

    public void setBalanceMax(int balanceMax) {
        this.balanceMax = balanceMax;
    }

    public int getFadeMin() {
        return fadeMin;
    }

    public void setFadeMin(int fadeMin) {
        this.fadeMin = fadeMin;
    }
}
