/*
 * Holds audio settings: an equaliser preset name, a nested tone (bass, mid, treble) and nested
 * balance/fade values. All of them are plain get/set fields with no range checks.
 */
package com.calsalor.models.harman.audio;

public class AudioProperties{
	/**
	 * Null until setBalanceFade is called, and the getter returns whatever reference was last set.
	 */
	private BalanceFade balanceFade;

    private String eqpreset;

    private Tone tone;

    public BalanceFade getBalanceFade() {
        return balanceFade;
    }

    public void setBalanceFade(BalanceFade balanceFade) {
        this.balanceFade = balanceFade;
    }

    public String getEqpreset() {
        return eqpreset;
    }

    public void setEqpreset(String eqpreset) {
        this.eqpreset = eqpreset;
    }

    public Tone getTone() {
        return tone;
    }

    public void setTone(Tone tone) {
        this.tone = tone;
    }

    /**
     * Tone is an inner, non-static class, so an instance needs an enclosing AudioProperties, e.g.
     * props.new Tone(). Its values are stored as given, with no clamping.
     */
    public class Tone{
        private int bass;
        private int mid;
        private int treble;

        public int getBass() {
            return bass;
        }

        public void setBass(int bass) {
            this.bass = bass;
        }

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public int getTreble() {
            return treble;
        }

        public void setTreble(int treble) {
            this.treble = treble;
        }
    }

    /**
     * Also non-static, so create it as props.new BalanceFade(). Both values default to 0.
     */
    public class BalanceFade
    {
        private int balance;

        private int fade;

        public int getBalance ()
        {
            return balance;
        }

        public void setBalance (int balance)
        {
            this.balance = balance;
        }

        public int getFade ()
        {
            return fade;
        }

        public void setFade (int fade)
        {
            this.fade = fade;
        }
    }
}
