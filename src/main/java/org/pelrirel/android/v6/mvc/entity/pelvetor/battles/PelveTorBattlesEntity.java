/*
 * Holds one page of battle entries, two current/max counters and a flag marking the final page.
 * BattlesItem records attacker, defender, outcome, date and a report id, and AttacksInfo pairs a
 * current count with a maximum. Nothing here pages or validates, and the last-page flag is only
 * what setIsLastPage stored, false by default.
 */
package org.pelrirel.android.v6.mvc.entity.pelvetor.battles;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PelveTorBattlesEntity extends BaseEntity {

	private static final long serialVersionUID = 8210098462364086056L;
	/**
	 * Returned by reference from getBattles, so edits to the array show in the entity; null until
	 * set, and an empty array stays distinct from null.
	 */
	private BattlesItem[] battles;
	private AttacksInfo campAttacks;
	/**
	 * Paired with getIsLastPage and setIsLastPage, so under JavaBeans naming the property is
	 * called isLastPage rather than lastPage.
	 */
	private boolean isLastPage;
	private AttacksInfo npcAttacks;

	public BattlesItem[] getBattles() {
		return battles;
	}

	public AttacksInfo getCampAttacks() {
		return campAttacks;
	}

	public AttacksInfo getNpcAttacks() {
		return npcAttacks;
	}

	public void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}

	public void setCampAttacks(AttacksInfo campAttacks) {
		this.campAttacks = campAttacks;
	}

	public void setIsLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setNpcAttacks(AttacksInfo npcAttacks) {
		this.npcAttacks = npcAttacks;
	}

	public boolean getIsLastPage() {
		return isLastPage;
	}

	/**
	 * No relation between current and max is enforced: current 4 with max 3 is stored as given.
	 * With no declared serialVersionUID, serialization derives one from the fields.
	 */
	public static class AttacksInfo implements Serializable {
		private int current;
		private int max;

		public int getCurrent() {
			return current;
		}

		public int getMax() {
			return max;
		}

		public void setCurrent(int current) {
			this.current = current;
		}

		public void setMax(int max) {
			this.max = max;
		}
	}

	public static class BattlesItem implements Serializable {

		private static final long serialVersionUID = 8811660871416902897L;
		private String attacker;
		/**
		 * Kept as text exactly as set; no parsing or time zone handling happens here.
		 */
		private String date;
		private String defender;
		private int id;
		private boolean isAttackerWinner;
		private int reportId;

		public String getAttacker() {
			return attacker;
		}

		public String getDefender() {
			return defender;
		}

		public boolean getIsAttackerWinner() {
			return isAttackerWinner;
		}

		public int getReportId() {
			return reportId;
		}

		public void setAttacker(String attacker) {
			this.attacker = attacker;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDefender(String defender) {
			this.defender = defender;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setIsAttackerWinner(boolean isAttackerWinner) {
			this.isAttackerWinner = isAttackerWinner;
		}

		public void setReportId(int reportId) {
			this.reportId = reportId;
		}

		public String getDate() {
			return date;
		}
	}
}
