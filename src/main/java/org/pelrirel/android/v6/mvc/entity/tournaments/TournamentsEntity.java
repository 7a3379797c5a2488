/*
 * Holds two arrays of tournaments, active and finished. Each element is a serializable Tournament
 * record with id, name, short and long descriptions, bracket name, rarity as text and as a level,
 * scope, type, points, time left, a token, and new and finished flags. Both arrays are stored and
 * returned as the same references and stay null until set. Tournament is also the type that the
 * progress and ranking entities return through getTournament.
 */
package org.pelrirel.android.v6.mvc.entity.tournaments;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TournamentsEntity extends BaseEntity {

	/**
	 * Which array a tournament lands in depends only on which setter receives it; the placement is
	 * not checked against each Tournament's isFinished flag.
	 */
	private Tournament[] active;
	private Tournament[] finished;

	public static class Tournament implements Serializable {

		private static final long serialVersionUID = -7533552658753784996L;
		private String bracketName;
		private String claimInfo;
		private int id;
		/**
		 * The fields isFinished and isNew are read through getFinished and getNew and set through
		 * setFinished and setNew, so their accessor names drop the is prefix.
		 */
		private boolean isFinished;
		private boolean isNew;
		private String longDesc;
		private String name;
		private int points;
		private String rarity;
		private int rarityLevel;
		private int scope;
		private String shortDesc;
		/**
		 * A long stored as given; no unit or countdown is applied in this class.
		 */
		private long timeLeft;
		private String token;
		private int type;

		public void setScope(int scope) {
			this.scope = scope;
		}

		public void setShortDesc(String shortDesc) {
			this.shortDesc = shortDesc;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getBracketName() {
			return bracketName;
		}

		public String getLongDesc() {
			return longDesc;
		}

		public String getRarity() {
			return rarity;
		}

		public int getRarityLevel() {
			return rarityLevel;
		}

		public int getScope() {
			return scope;
		}

		public String getShortDesc() {
			return shortDesc;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public int getType() {
			return type;
		}

		public String getToken() {
			return token;
		}

		public int getPoints() {
			return points;
		}

		public boolean getFinished() {
			return isFinished;
		}

		public boolean getNew() {
			return isNew;
		}

		public void setBracketName(String bracketName) {
			this.bracketName = bracketName;
		}

		public void setClaimInfo(String claimInfo) {
			this.claimInfo = claimInfo;
		}

		public void setFinished(boolean isFinished) {
			this.isFinished = isFinished;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setLongDesc(String longDesc) {
			this.longDesc = longDesc;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNew(boolean isNew) {
			this.isNew = isNew;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setRarity(String rarity) {
			this.rarity = rarity;
		}

		public void setRarityLevel(int rarityLevel) {
			this.rarityLevel = rarityLevel;
		}
	}

	public Tournament[] getActive() {
		return active;
	}

	/**
	 * This outer getFinished returns the array of finished tournaments, while
	 * Tournament.getFinished returns a single boolean. The name is the same but the classes and
	 * return types differ.
	 */
	public Tournament[] getFinished() {
		return finished;
	}

	public void setActive(Tournament[] active) {
		this.active = active;
	}

	public void setFinished(Tournament[] finished) {
		this.finished = finished;
	}
}
