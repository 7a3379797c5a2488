/*
 * Holds one page of battle records against a single enemy alliance, plus a flag telling whether
 * this page is the last. Each BattlesItem names its attacker and defender through small holder
 * objects and keeps its date and winner as raw strings. All values pass through setters and
 * getters without checks.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WarBattlesEntity extends BaseEntity {
	// Fields
	private static final long serialVersionUID = 8072839110077989967L;
	private BattlesItem[] battles;
	private EnemyAlliance enemyAlliance;
	/**
	 * False by default, so an entity whose setter never ran reads as not being the last page, and
	 * a loop that stops only when isLastPage() is true would keep asking for more.
	 */
	private boolean isLastPage;

	public static class BattlesItem implements Serializable {
		private static final long serialVersionUID = -2882432897059211527L;

		/**
		 * Attacker and Defender have identical fields but are separate types, so one cannot be
		 * assigned where the other is expected.
		 */
		public static class Attacker implements Serializable {
			private static final long serialVersionUID = -5120445046895152114L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getName() {
				return name;
			}
		}

		public static class Defender implements Serializable {
			private static final long serialVersionUID = 8139056533009535300L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getName() {
				return name;
			}
		}

		private Attacker attacker;
		private String date;
		private Defender defender;
		private int reportId;
		/**
		 * A free string, not a reference to the attacker or defender object.
		 */
		private String winner;

		public Attacker getAttacker() {
			return attacker;
		}

		public Defender getDefender() {
			return defender;
		}

		public int getReportId() {
			return reportId;
		}

		public String getWinner() {
			return winner;
		}

		public void setAttacker(Attacker attacker) {
			this.attacker = attacker;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setDefender(Defender defender) {
			this.defender = defender;
		}

		public void setReportId(int reportId) {
			this.reportId = reportId;
		}

		public void setWinner(String winner) {
			this.winner = winner;
		}

		public String getDate() {
			return date;
		}
	}

	/**
	 * A separate type from the EnemyAlliance classes in TorteTixEntity, despite the shared simple
	 * name.
	 */
	public static class EnemyAlliance implements Serializable {
		private static final long serialVersionUID = 6133402757835843633L;

		private int id;
		private String name;

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public BattlesItem[] getBattles() {
		return battles;
	}

	public EnemyAlliance getEnemyAlliance() {
		return enemyAlliance;
	}

	public void setBattles(BattlesItem[] battles) {
		this.battles = battles;
	}

	public void setEnemyAlliance(EnemyAlliance enemyAlliance) {
		this.enemyAlliance = enemyAlliance;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public boolean isLastPage() {
		return isLastPage;
	}
}
