/*
 * Holds a league ranking page. currentLeague describes the league with its Info texts, page number
 * and last-page flag; ranking is an array of Player rows; and currentUser and targetUser are two
 * User records, each carrying a league id, page and user id. Each Player holds BattleOfTheDayItem
 * entries, which present single battles through NamedInfo. All nested classes are Serializable and
 * contain no logic, so every value returned is the one last set, or else 0, false or null.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import model.info.NamedInfo;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingLeagueEntity extends BaseEntity {

	/**
	 * Each class in this file pins its own serialVersionUID, which lets older serialized data
	 * survive compatible field changes; changing any one id makes that class's earlier data fail
	 * to load.
	 */
	private static final long serialVersionUID = 3312743964751192650L;

	/**
	 * Holds four display strings with no structure imposed on them, and any of them may be null
	 * when unset.
	 */
	public static class Info implements Serializable {

		private static final long serialVersionUID = -2134832274371539235L;
		private String information, name, requirement, top;

		public String getInformation() {
			return information;
		}

		public String getRequirement() {
			return requirement;
		}

		public String getTop() {
			return top;
		}

		public void setInformation(String information) {
			this.information = information;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setRequirement(String requirement) {
			this.requirement = requirement;
		}

		public void setTop(String top) {
			this.top = top;
		}

		public String getName() {
			return name;
		}

	}

	/**
	 * page and isLastPage are set independently, so the last-page flag is never derived from the
	 * page number.
	 */
	public static class League implements Serializable {

		private static final long serialVersionUID = 1022479778572239811L;
		private Info info;
		private int leagueId, page;
		private boolean isLastPage;

		public Info getInfo() {
			return info;
		}

		public int getLeagueId() {
			return leagueId;
		}

		public int getPage() {
			return page;
		}

		public boolean isLastPage() {
			return isLastPage;
		}

		public void setInfo(Info info) {
			this.info = info;
		}

		public void setLastPage(boolean isLastPage) {
			this.isLastPage = isLastPage;
		}

		public void setLeagueId(int leagueId) {
			this.leagueId = leagueId;
		}

		public void setPage(int page) {
			this.page = page;
		}
	}

	public static class BattleOfTheDayItem implements NamedInfo, Serializable {

		private static final long serialVersionUID = -3940401462819012989L;
		private String date, enemy;
		private int points;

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
	 * One ranking row. rank is an int, while score figures such as points, buildPoints and
	 * techPoints are long, so they can exceed the int limit of 2,147,483,647.
	 */
	public static class Player implements Serializable {

		private static final long serialVersionUID = -3245254408226445983L;
		/**
		 * battlesOfTheDayCount is stored apart from battleOfTheDayItems, so it need not equal the
		 * array length, and the array itself is null until it is set.
		 */
		private BattleOfTheDayItem[] battleOfTheDayItems;
		private int battlesOfTheDayCount, greatPersonAge, honor, militaryRank,
				rank, status;
		private long battleRating, buildPoints, id, imperialRange, prosperity,
				techPoints, militaryPoints, points;
		private String allianceName, coutryCode, coutryName, greatPersonName,
				ioLevel, name, playerDescription, viewCoutryCode,
				viewCoutryName;
		/**
		 * allianceId is a long, while the alliance entities use int ids, so passing this value to
		 * an int id needs a narrowing cast that drops the bits above 32.
		 */
		private long allianceId;

		public int getRank() {
			return rank;
		}

		public void setBattleOfTheDayItems(
				BattleOfTheDayItem[] battleOfTheDayItems) {
			this.battleOfTheDayItems = battleOfTheDayItems;
		}

		public void setBattleRating(long battleRating) {
			this.battleRating = battleRating;
		}

		public void setBattlesOfTheDayCount(int battlesOfTheDayCount) {
			this.battlesOfTheDayCount = battlesOfTheDayCount;
		}

		public void setBuildPoints(long buildPoints) {
			this.buildPoints = buildPoints;
		}

		public void setCoutryCode(String coutryCode) {
			this.coutryCode = coutryCode;
		}

		public void setCoutryName(String coutryName) {
			this.coutryName = coutryName;
		}

		public void setGreatPersonAge(int greatPersonAge) {
			this.greatPersonAge = greatPersonAge;
		}

		public void setGreatPersonName(String greatPersonName) {
			this.greatPersonName = greatPersonName;
		}

		public void setHonor(int honor) {
			this.honor = honor;
		}

		public void setId(long id) {
			this.id = id;
		}

		public void setImperialRange(long imperialRange) {
			this.imperialRange = imperialRange;
		}

		public void setIoLevel(String ioLevel) {
			this.ioLevel = ioLevel;
		}

		public void setMilitaryPoints(long militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setMilitaryRank(int militaryRank) {
			this.militaryRank = militaryRank;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPlayerDescription(String playerDescription) {
			this.playerDescription = playerDescription;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setProsperity(long prosperity) {
			this.prosperity = prosperity;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setTechPoints(long techPoints) {
			this.techPoints = techPoints;
		}

		public long getAllianceId() {
			return allianceId;
		}

		public String getAllianceName() {
			return allianceName;
		}

		public BattleOfTheDayItem[] getBattleOfTheDayItems() {
			return battleOfTheDayItems;
		}

		public long getBattleRating() {
			return battleRating;
		}

		public int getBattlesOfTheDayCount() {
			return battlesOfTheDayCount;
		}

		public long getBuildPoints() {
			return buildPoints;
		}

		public int getGreatPersonAge() {
			return greatPersonAge;
		}

		public String getName() {
			return name;
		}

		public String getGreatPersonName() {
			return greatPersonName;
		}

		public int getHonor() {
			return honor;
		}

		public long getId() {
			return id;
		}

		public long getImperialRange() {
			return imperialRange;
		}

		public String getIoLevel() {
			return ioLevel;
		}

		public long getMilitaryPoints() {
			return militaryPoints;
		}

		public String getPlayerDescription() {
			return playerDescription;
		}

		public long getPoints() {
			return points;
		}

		public long getProsperity() {
			return prosperity;

		}

		public int getStatus() {
			return status;
		}

		public long getTechPoints() {
			return techPoints;
		}

		public void setViewCoutryName(String viewCoutryName) {
			this.viewCoutryName = viewCoutryName;
		}

		public void setViewCoutryCode(String viewCoutryCode) {
			this.viewCoutryCode = viewCoutryCode;
		}

		public void setAllianceId(long allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

	}

	/**
	 * Locates a user by league id and page together with a long user id. currentUser and
	 * targetUser both use this type but are separate objects, so setting one leaves the other
	 * unchanged.
	 */
	public static class User implements Serializable {
		private static final long serialVersionUID = -8872612714715788234L;
		private int leagueId, page;
		private long userId;

		public int getLeagueId() {
			return leagueId;
		}

		public int getPage() {
			return page;
		}

		public long getUserId() {
			return userId;
		}

		public void setLeagueId(int leagueId) {
			this.leagueId = leagueId;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setUserId(long userId) {
			this.userId = userId;
		}
	}

	/**
	 * All four top-level references stay null until their setters run. getRanking returns the
	 * stored array itself, so edits made through it change this entity.
	 */
	private League currentLeague;
	private User currentUser;
	private Player[] ranking;
	private User targetUser;

	public League getCurrentLeague() {
		return currentLeague;
	}

	public User getCurrentUser() {
		return currentUser;
	}

	public Player[] getRanking() {
		return ranking;
	}

	public User getTargetUser() {
		return targetUser;
	}

	public void setCurrentLeague(League currentLeague) {
		this.currentLeague = currentLeague;
	}

	public void setCurrentUser(User currentUser) {
		this.currentUser = currentUser;
	}

	public void setRanking(Player[] ranking) {
		this.ranking = ranking;
	}

	public void setTargetUser(User targetUser) {
		this.targetUser = targetUser;
	}

}
