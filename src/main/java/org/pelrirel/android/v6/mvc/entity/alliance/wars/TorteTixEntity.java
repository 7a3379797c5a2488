/*
 * Holds an alliance's wars in four arrays: active, finished, pending and war income. Each element
 * is a small Serializable holder built from its own nested static classes. Nothing here computes
 * or validates. Values go in through setters and come out through getters, so ints start at 0,
 * booleans at false and references at null until a setter runs. The four arrays are independent,
 * and an item in one is tied to an item in another only by the war ids each carries.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.wars;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TorteTixEntity extends BaseEntity {
	private static final long serialVersionUID = 767745030536880788L;

	/**
	 * One entry of the active-wars array, grouping the enemy side, the own side and the war
	 * record. Each of the three parts is null until its setter is called, so readers must check it
	 * before dereferencing.
	 */
	public static class ActiveWarsItem implements Serializable {
		private static final long serialVersionUID = 5976515599682347256L;

		/**
		 * Nested types with the same simple name, such as EnemyAlliance, exist under several item
		 * classes and are distinct, incompatible types. Code outside must qualify them with the
		 * enclosing item class, for example ActiveWarsItem.EnemyAlliance rather than
		 * FinishedWarsItem.EnemyAlliance.
		 */
		public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = 19786729213359941L;

			private int id;
			/**
			 * Stored as given, since the setter does not clamp it, so a value outside 0 to 100 is
			 * kept unchanged.
			 */
			private int membersInVacationModePercent;
			private int militaryPoints;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setMembersInVacationModePercent(int vacation) {
				this.membersInVacationModePercent = vacation;
			}

			public void setMilitaryPoints(int points) {
				this.militaryPoints = points;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public int getMembersInVacationModePercent() {
				return membersInVacationModePercent;
			}

			public int getMilitaryPoints() {
				return militaryPoints;
			}

			public String getName() {
				return name;
			}

		}

		/**
		 * Own-alliance figures for an active war. It carries no id or name, unlike the enemy side,
		 * so the two sides cannot stand in for one another.
		 */
		public static class MyAlliance implements Serializable {
			private static final long serialVersionUID = -2654543769683975257L;

			private int membersInVacationModePercent;
			private int militaryPoints;

			public int getMembersInVacationModePercent() {
				return membersInVacationModePercent;
			}

			public int getMilitaryPoints() {
				return militaryPoints;
			}

			public void setMembersInVacationModePercent(
					int membersInVacationModePercent) {
				this.membersInVacationModePercent = membersInVacationModePercent;
			}

			public void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}
		}

		/**
		 * Dates are kept as raw strings with no parsing, so their format is whatever the setter
		 * was given, and comparing them as strings need not give time order.
		 */
		public static class War implements Serializable {
			private static final long serialVersionUID = 614791009800366155L;

			private String endDate;
			private boolean hasBattles;
			private int id;
			private String startDate;

			public String getEndDate() {
				return endDate;
			}

			/**
			 * Returns false until setHasBattles(true) has run, because a boolean field starts
			 * false.
			 */
			public boolean getHasBattles() {
				return hasBattles;
			}

			public String getStartDate() {
				return startDate;
			}

			public void setEndDate(String endDate) {
				this.endDate = endDate;
			}

			public void setHasBattles(boolean hasBattles) {
				this.hasBattles = hasBattles;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setStartDate(String startDate) {
				this.startDate = startDate;
			}

			public int getId() {
				return id;
			}

		}

		private EnemyAlliance enemyAlliance;
		private MyAlliance myAlliance;
		private War war;

		public EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}

		public MyAlliance getMyAlliance() {
			return myAlliance;
		}

		public War getWar() {
			return war;
		}

		public void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}

		public void setMyAlliance(MyAlliance myAlliance) {
			this.myAlliance = myAlliance;
		}

		public void setWar(War war) {
			this.war = war;
		}
	}

	/**
	 * Finished-war entry whose parts hold fewer fields than the active ones: military points
	 * without a vacation percentage, and a winner name on the war record.
	 */
	public static class FinishedWarsItem implements Serializable {
		private static final long serialVersionUID = -2375100952994897146L;

		public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = -6787464314878367734L;

			private int id;
			private int militaryPoints;
			private String name;

			public int getMilitaryPoints() {
				return militaryPoints;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}

		public static class MyAlliance implements Serializable {
			private static final long serialVersionUID = -5132536584439054703L;

			private int militaryPoints;

			public int getMilitaryPoints() {
				return militaryPoints;
			}

			public void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}
		}

		public static class War implements Serializable {
			private static final long serialVersionUID = -4813236219951309801L;

			private String endDate;
			private int id;
			private String startDate;
			/**
			 * The winner is held as a name, not an id, so relating it to either side means
			 * comparing it with a name such as getEnemyAlliance().getName().
			 */
			private String winnerName;

			public String getEndDate() {
				return endDate;
			}

			public String getStartDate() {
				return startDate;
			}

			public String getWinnerName() {
				return winnerName;
			}

			public void setEndDate(String endDate) {
				this.endDate = endDate;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setStartDate(String startDate) {
				this.startDate = startDate;
			}

			public void setWinnerName(String winnerName) {
				this.winnerName = winnerName;
			}
		}

		private EnemyAlliance enemyAlliance;
		private MyAlliance myAlliance;
		private War war;

		public EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}

		public MyAlliance getMyAlliance() {
			return myAlliance;
		}

		public War getWar() {
			return war;
		}

		public void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}

		public void setMyAlliance(MyAlliance myAlliance) {
			this.myAlliance = myAlliance;
		}

		public void setWar(War war) {
			this.war = war;
		}
	}

	/**
	 * Pending-war entry with only the enemy's identity and the war's start value; it has no
	 * own-alliance part.
	 */
	public static class PendingWarsItem implements Serializable {
		private static final long serialVersionUID = -2256423624704599868L;

		public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = 1280339819629788461L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}

		public static class War implements Serializable {
			private static final long serialVersionUID = -5663140190097877431L;

			private int id;
			/**
			 * Stored as an int with no unit fixed here, and set and read back unchanged.
			 */
			private int startsIn;

			public int getStartsIn() {
				return startsIn;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setStartsIn(int startsIn) {
				this.startsIn = startsIn;
			}
		}

		private EnemyAlliance enemyAlliance;
		private War war;

		public EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}

		public War getWar() {
			return war;
		}

		public void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}

		public void setWar(War war) {
			this.war = war;
		}
	}

	/**
	 * One income record for a war. Unlike the other items, it links to its war by a bare warId int
	 * instead of a nested War object.
	 */
	public static class WarIncomeItem implements Serializable {
		private static final long serialVersionUID = -2963413238161702780L;

		public static class EnemyAlliance implements Serializable {
			private static final long serialVersionUID = -8891442444348513184L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}

		public static class Income implements Serializable {
			private static final long serialVersionUID = -6857172654926831753L;

			/**
			 * Resource totals are longs, unlike the int counters elsewhere, so values above
			 * Integer.MAX_VALUE (2,147,483,647) fit without wrapping. Narrowing one to int would
			 * wrap 3,000,000,000 to a negative number.
			 */
			private long gold;
			private long iron;
			private long wood;

			public long getWood() {
				return wood;
			}

			public long getIron() {
				return iron;
			}

			public long getGold() {
				return gold;
			}

			public void setGold(long gold) {
				this.gold = gold;
			}

			public void setIron(long iron) {
				this.iron = iron;
			}

			public void setWood(long wood) {
				this.wood = wood;
			}
		}

		private EnemyAlliance enemyAlliance;
		private Income income;
		/**
		 * Defaults to 0 if setWarId is never called, so a stored 0 cannot be told apart from an
		 * unset id.
		 */
		private int warId;

		public EnemyAlliance getEnemyAlliance() {
			return enemyAlliance;
		}

		public Income getIncome() {
			return income;
		}

		public int getWarId() {
			return warId;
		}

		public void setEnemyAlliance(EnemyAlliance enemyAlliance) {
			this.enemyAlliance = enemyAlliance;
		}

		public void setIncome(Income income) {
			this.income = income;
		}

		public void setWarId(int warId) {
			this.warId = warId;
		}
	}

	/**
	 * Each array is held by reference: the getters return the same array object that was set, so a
	 * caller's writes to its elements are seen by every later reader. Any of the arrays may also
	 * be null if it was never set.
	 */
	private ActiveWarsItem[] activeWars;
	private FinishedWarsItem[] finishedWars;
	private PendingWarsItem[] pendingWars;
	private WarIncomeItem[] warIncome;

	public ActiveWarsItem[] getActiveWars() {
		return activeWars;
	}

	public FinishedWarsItem[] getFinishedWars() {
		return finishedWars;
	}

	public PendingWarsItem[] getPendingWars() {
		return pendingWars;
	}

	public WarIncomeItem[] getWarIncome() {
		return warIncome;
	}

	public void setActiveWars(ActiveWarsItem[] activeWars) {
		this.activeWars = activeWars;
	}

	public void setFinishedWars(FinishedWarsItem[] finishedWars) {
		this.finishedWars = finishedWars;
	}

	public void setPendingWars(PendingWarsItem[] pendingWars) {
		this.pendingWars = pendingWars;
	}

	public void setWarIncome(WarIncomeItem[] warIncome) {
		this.warIncome = warIncome;
	}
}
