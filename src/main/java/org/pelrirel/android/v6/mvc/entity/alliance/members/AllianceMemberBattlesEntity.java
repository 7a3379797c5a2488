/*
 * Holds one page of an alliance member's battles as an array of entries, plus a flag marking the
 * last page. Each entry has a String id, a date as text, attacker and defender names and whether
 * the attacker won.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberBattlesEntity extends BaseEntity {
	private static final long serialVersionUID = -46606593060207132L;
	private BattlesItem[] battles;
	/**
	 * Defaults to false, so a page reads as not last unless setLastPage(true) is called.
	 */
	private boolean isLastPage;

	public BattlesItem[] getBattles() {
		return battles;
	}

	public void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}
	
	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}
	
	public boolean isLastPage() {
		return isLastPage;
	}

	public static class BattlesItem implements Serializable {
		private static final long serialVersionUID = -4449941152305667581L;
		private String attackerName;
		private String date;
		private String defenderName;
		private String id;
		/**
		 * A false value means only that the attacker did not win; the class holds no separate
		 * result for the defender.
		 */
		private boolean isAttackerWinner;

		public String getAttackerName() {
			return attackerName;
		}

		public String getDefenderName() {
			return defenderName;
		}

		public String getId() {
			return id;
		}

		public boolean isAttackerWinner() {
			return isAttackerWinner;
		}

		public void setAttackerName(String attackerName) {
			this.attackerName = attackerName;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDefenderName(String defenderName) {
			this.defenderName = defenderName;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setAttackerWinner(boolean isAttackerWinner) {
			this.isAttackerWinner = isAttackerWinner;
		}
		
		public String getDate() {
			return date;
		}
	}
}
