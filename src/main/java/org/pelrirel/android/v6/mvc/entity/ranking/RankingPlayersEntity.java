/*
 * Carries one page of a player ranking: the page number, a last-page flag, the viewer's own rank
 * with a flag for whether it is available, and an array of PlayersItem rows. Through the
 * RankingModel interface, generic ranking code reads the rows with getEntries and the viewer's
 * rank with getMyAllianceRank. Each PlayersItem bundles a player's scores, level, status and medal
 * choice with two nested arrays. The first holds BattlesOfTheDayItem entries, exposed through
 * NamedInfo; the second holds MedalsItem entries.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import model.info.NamedInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingPlayersEntity extends BaseEntity implements RankingModel {

	private int currentPage;
	private boolean isLastPage;
	private boolean isMyRankAvailable;
	/**
	 * Until setPlayers runs this is null, and getEntries then returns null rather than an empty
	 * array.
	 */
	private PlayersItem[] players;
	private int userRank;

	private static final long serialVersionUID = 1590327153717900595L;

	/**
	 * Returns the PlayersItem[] typed as RankingItem2[], which Java array covariance allows.
	 * Storing any other RankingItem2 implementation into the returned array throws
	 * ArrayStoreException.
	 */
	@Override
	public RankingItem2[] getEntries() {
		return players;
	}

	/**
	 * Fills the interface's alliance-rank slot with userRank. isMyAllianceRankAvailable reports
	 * whether that value was supplied; if setUserRank never ran, it stays 0.
	 */
	@Override
	public int getMyAllianceRank() {
		return userRank;
	}

	@Override
	public boolean isMyAllianceRankAvailable() {
		return isMyRankAvailable;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setLastPage(boolean isLastPage) {
		this.isLastPage = isLastPage;
	}

	public void setMyRankAvailable(boolean isMyRankAvailable) {
		this.isMyRankAvailable = isMyRankAvailable;
	}

	/**
	 * Stores the caller's array itself without copying, so later edits to that array show through
	 * getEntries.
	 */
	public void setPlayers(PlayersItem[] players) {
		this.players = players;
	}

	public void setUserRank(int userRank) {
		this.userRank = userRank;
	}

	@Override
	public int getCurrentPage() {
		return currentPage;
	}

	@Override
	public boolean isLastPage() {
		return isLastPage;
	}

	/**
	 * Each instance is one ranking row. It implements RankingItem2 so it can be returned from
	 * getEntries, with getRank, getScore and getId as the interface-facing accessors.
	 */
	public static class PlayersItem implements Serializable, RankingItem2 {

		private int allianceId;
		private String allianceName;
		private BattlesOfTheDayItem[] battlesOfTheDay;
		/**
		 * This count is set apart from battlesOfTheDay, so this class does not tie it to that
		 * array's length.
		 */
		private int battlesOfTheDayCount;
		private int honor;
		private int id;
		private int level;
		private MedalsItem[] medals;
		private int militaryPoints;
		private String name;
		private String playerDescription;
		private long points;
		private int rank;
		/**
		 * A plain int code that this class neither interprets nor checks against the medals'
		 * medalType values.
		 */
		private int showMedalType;
		private int status;

		private static final long serialVersionUID = 70970243018481742L;

		public void setName(String name) {
			this.name = name;
		}

		public void setPlayerDescription(String playerDescription) {
			this.playerDescription = playerDescription;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setShowMedalType(int showMedalType) {
			this.showMedalType = showMedalType;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		@Override
		public int getRank() {
			return rank;
		}

		public String getAllianceName() {
			return allianceName;
		}

		@Override
		public int getScore() {
			return allianceId;
		}

		public BattlesOfTheDayItem[] getBattlesOfTheDay() {
			return battlesOfTheDay;
		}

		public int getBattlesOfTheDayCount() {
			return battlesOfTheDayCount;
		}

		public int getHonor() {
			return honor;
		}

		public MedalsItem[] getMedals() {
			return medals;
		}

		public int getMilitaryPoints() {
			return militaryPoints;
		}

		@Override
		public int getId() {
			return id;
		}

		public int getLevel() {
			return level;
		}

		public String getName() {
			return name;
		}

		public String getPlayerDescription() {
			return playerDescription;
		}

		public long getPoints() {
			return points;
		}

		public int getShowMedalType() {
			return showMedalType;
		}

		public int getStatus() {
			return status;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setBattlesOfTheDay(BattlesOfTheDayItem[] battlesOfTheDay) {
			this.battlesOfTheDay = battlesOfTheDay;
		}

		public void setBattlesOfTheDayCount(int battlesOfTheDayCount) {
			this.battlesOfTheDayCount = battlesOfTheDayCount;
		}

		public void setHonor(int honor) {
			this.honor = honor;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public void setMedals(MedalsItem[] medals) {
			this.medals = medals;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		/**
		 * Implements NamedInfo through getPoints, getDate and getEnemy, so code typed against that
		 * interface can list these battle entries without knowing this class.
		 */
		public static class BattlesOfTheDayItem implements Serializable,
				NamedInfo {

			/**
			 * Kept as a String, so no date parsing or validation happens here.
			 */
			private String date;
			private String enemy;
			private int points;

			private static final long serialVersionUID = 7578940084915916460L;

			public void setDate(String date) {
				this.date = date;
			}

			public void setEnemy(String enemy) {
				this.enemy = enemy;
			}

			public void setPoints(int points) {
				this.points = points;
			}

			@Override
			public int getPoints() {
				return points;
			}

			@Override
			public String getDate() {
				return date;
			}

			@Override
			public String getEnemy() {
				return enemy;
			}

		}

		/**
		 * Each instance pairs a medal type code with its description text; both are plain fields
		 * with no checks.
		 */
		public static class MedalsItem implements Serializable {

			private String description;
			private int medalType;

			private static final long serialVersionUID = -8986910453743223901L;

			public String getDescription() {
				return description;
			}

			public int getMedalType() {
				return medalType;
			}

			public void setDescription(String description) {
				this.description = description;
			}

			public void setMedalType(int medalType) {
				this.medalType = medalType;
			}

		}

	}

}
