/*
 * Holds the data behind a player's ranking dialog: four flags plus a nested Player record with
 * alliance, avatar, scores, level info and x/y coordinates. Every member is a plain getter or
 * setter over its own field, so nothing is computed and there is no call order beyond setting a
 * value before reading it. Unset booleans read false, unset numbers 0 and unset references null.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingPlayersDialogEntity extends BaseEntity {

	private boolean canChatReport;
	private boolean canInvite;
	private boolean hasPalace;
	/**
	 * Although the field carries an is prefix, its accessors are getNomadsInvasion and
	 * setNomadsInvasion, not isNomadsInvasion.
	 */
	private boolean isNomadsInvasion;
	private Player player;

	/**
	 * Fixed stream id: when instances are serialized, a different value on the reading side makes
	 * deserialization fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -3051665697692609817L;

	public boolean getCanChatReport() {
		return canChatReport;
	}

	public boolean getCanInvite() {
		return canInvite;
	}

	public boolean getHasPalace() {
		return hasPalace;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean getNomadsInvasion() {
		return isNomadsInvasion;
	}

	public void setCanChatReport(boolean canChatReport) {
		this.canChatReport = canChatReport;
	}

	public void setCanInvite(boolean canInvite) {
		this.canInvite = canInvite;
	}

	public void setHasPalace(boolean hasPalace) {
		this.hasPalace = hasPalace;
	}

	public void setNomadsInvasion(boolean isNomadsInvasion) {
		this.isNomadsInvasion = isNomadsInvasion;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	/**
	 * This nested class is static, so it holds no reference to the enclosing entity and can be
	 * built alone. It implements Serializable because Java serialization requires that of every
	 * object reachable from a serialized entity.
	 */
	public static class Player implements Serializable {

		private int allianceId;
		private String allianceName;
		private String avatarUrl;
		private int honor;
		private LevelInfo levelInfo;
		private int militaryPoints;
		private String name;
		/**
		 * points is a long while honor and militaryPoints are ints, so a total above 2,147,483,647
		 * still fits here.
		 */
		private long points;
		/**
		 * x and y are separate fields set through separate calls, and nothing here keeps them in
		 * step.
		 */
		private int x;
		private int y;

		private static final long serialVersionUID = -1649005970349222309L;

		public int getAllianceId() {
			return allianceId;
		}

		public String getAllianceName() {
			return allianceName;
		}

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public int getHonor() {
			return honor;
		}

		public LevelInfo getLevelInfo() {
			return levelInfo;
		}

		public int getMilitaryPoints() {
			return militaryPoints;
		}

		public long getPoints() {
			return points;
		}

		public int getY() {
			return y;
		}

		public String getName() {
			return name;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setHonor(int honor) {
			this.honor = honor;
		}

		public void setLevelInfo(LevelInfo levelInfo) {
			this.levelInfo = levelInfo;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setX(int x) {
			this.x = x;
		}

		public void setY(int y) {
			this.y = y;
		}

		public int getX() {
			return x;
		}

	}
}
