/*
 * Models the tavern home menu: daily quest, game of luck and evderix entries, each with a show
 * flag and a notification flag, a wheel-of-fortune entry that adds a spin count, and video-view
 * info. The nested types are plain serializable beans filled through setters. An unset entry is
 * null, and every boolean inside an entry defaults to false.
 */
package org.pelrirel.android.v6.mvc.entity.tavern;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TavernHomeMenuEntity extends BaseEntity {

	private static final long serialVersionUID = 4759520260622659132L;
	/**
	 * Each menu entry field stays null until its setter runs, so callers must check before reading
	 * its flags.
	 */
	private TavernMenuItem dailyQuest;
	private FyberInfo fyberInfo;
	private TavernMenuItem gameOfLuck;
	private TavernMenuItem evderix;
	/**
	 * Typed as the subclass so that getSpinLeft can be called without a cast; it still works
	 * anywhere a TavernMenuItem is expected.
	 */
	private WheelMenuItem wheelOfFortune;

	/**
	 * Two values: whether a video may be viewed now, and a video amount; false and 0 until set.
	 */
	public static class FyberInfo implements Serializable {
		private boolean canView;
		private int videoAmount;

		public boolean isCanView() {
			return this.canView;
		}

		public int getVideoAmount() {
			return this.videoAmount;
		}

		public void setCanView(boolean canView) {
			this.canView = canView;
		}

		public void setVideoAmount(int videoAmount) {
			this.videoAmount = videoAmount;
		}
	}

	/**
	 * show and hasNotification are independent flags; nothing here stops a hidden entry from
	 * carrying a notification.
	 */
	public static class TavernMenuItem implements Serializable {
		private static final long serialVersionUID = 7774014405116212834L;
		private boolean hasNotification;
		private boolean show;

		public boolean isHasNotification() {
			return this.hasNotification;
		}

		public void setHasNotification(boolean hasNotification) {
			this.hasNotification = hasNotification;
		}

		public void setShow(boolean show) {
			this.show = show;
		}

		public boolean isShow() {
			return this.show;
		}
	}

	/**
	 * Inherits both flags and adds the number of spins left, 0 until set.
	 */
	public static class WheelMenuItem extends TavernMenuItem {
		private static final long serialVersionUID = 2824032645693949880L;
		private int spinLeft;

		public int getSpinLeft() {
			return this.spinLeft;
		}

		public void setSpinLeft(int spinLeft) {
			this.spinLeft = spinLeft;
		}
	}

	public TavernMenuItem getDailyQuest() {
		return this.dailyQuest;
	}

	public FyberInfo getFyberInfo() {
		return this.fyberInfo;
	}

	public TavernMenuItem getGameOfLuck() {
		return this.gameOfLuck;
	}

	public TavernMenuItem getEvderix() {
		return this.evderix;
	}

	public WheelMenuItem getWheelOfFortune() {
		return this.wheelOfFortune;
	}

	public void setDailyQuest(TavernMenuItem dailyQuest) {
		this.dailyQuest = dailyQuest;
	}

	public void setFyberInfo(FyberInfo fyberInfo) {
		this.fyberInfo = fyberInfo;
	}

	public void setGameOfLuck(TavernMenuItem gameOfLuck) {
		this.gameOfLuck = gameOfLuck;
	}

	public void setEvderix(TavernMenuItem evderix) {
		this.evderix = evderix;
	}

	public void setWheelOfFortune(WheelMenuItem wheelOfFortune) {
		this.wheelOfFortune = wheelOfFortune;
	}
}
