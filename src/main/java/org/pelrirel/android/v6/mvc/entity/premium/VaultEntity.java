/*
 * Describes the player's diamond vault. It keeps a summary of diamond counts, a text about timed
 * diamonds, and an array of timed diamond groups. DiamondsInfo splits the total into available,
 * bought, earned and timed counts. Each TimedDiamond pairs an amount with the time left for it.
 * All values come in and go out through plain accessors.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class VaultEntity extends BaseEntity {

	private static final long serialVersionUID = -4821968492762176709L;
	private DiamondsInfo diamonds;
	/**
	 * Free text that is stored and returned unchanged.
	 */
	private String timedInfo;
	/**
	 * The getter returns this same array, not a copy, so changes made to its elements show up in
	 * the entity. The field is null until set.
	 */
	private TimedDiamond[] timedGroups;

    public DiamondsInfo getDiamonds() {
        return diamonds;
    }

    public TimedDiamond[] getTimedGroups() {
        return timedGroups;
    }

    public String getTimedInfo() {
        return timedInfo;
    }

    public void setDiamonds(DiamondsInfo diamonds) {
        this.diamonds = diamonds;
    }

    public void setTimedGroups(TimedDiamond[] timedGroups) {
        this.timedGroups = timedGroups;
    }

    public void setTimedInfo(String timedInfo) {
        this.timedInfo = timedInfo;
    }

    public static class DiamondsInfo implements Serializable {
		private static final long serialVersionUID = 5606003526168826913L;
		private int available;
		private int bought;
		private int earned;
		/**
		 * Kept separate from available, bought and earned. This class does not derive any one of
		 * these counts from the others.
		 */
		private int timed;

        public int getAvailable() {
            return available;
        }

        public int getBought() {
            return bought;
        }

        public int getEarned() {
            return earned;
        }

        public int getTimed() {
            return timed;
        }

        public void setAvailable(int available) {
            this.available = available;
        }

        public void setBought(int bought) {
            this.bought = bought;
        }

        public void setEarned(int earned) {
            this.earned = earned;
        }

        public void setTimed(int timed) {
            this.timed = timed;
        }
    }
	
	/**
	 * One group of diamonds together with its remaining time.
	 */
	public static class TimedDiamond implements Serializable {
		private static final long serialVersionUID = -6330509101883098140L;
		private int diamonds;
		/**
		 * An int whose time unit is not defined in this class.
		 */
		private int timeLeft;

        public int getDiamonds() {
            return diamonds;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public int getTimeLeft() {
            return timeLeft;
        }
        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }
    }
}
