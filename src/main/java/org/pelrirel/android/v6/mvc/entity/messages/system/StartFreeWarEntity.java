/*
 * Pairs an attacker and a defender for a war start message, each a Serializable object that also
 * implements RankEntry. Both sides map their fields onto RankEntry the same way: getScore returns
 * members, getCode returns avatarURL, getMinRank returns militaryPoints and getMaxRank returns
 * standings. getId, getName and getPoints return their like-named fields. Because the two mappings
 * match, code that reads either side through RankEntry gets the same meaning from each method.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import app.model.rank.RankEntry;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class StartFreeWarEntity extends BaseEntity {

	private static final long serialVersionUID = 1763443298403680867L;

	private Attacker attacker;
	private Defender defender;

	public Attacker getAttacker() {
		return attacker;
	}

	public Defender getDefender() {
		return defender;
	}

	public void setAttacker(Attacker attacker) {
		this.attacker = attacker;
	}

	public void setDefender(Defender defender) {
		this.defender = defender;
	}

	public static class Defender implements Serializable, RankEntry {

		private static final long serialVersionUID = 1317059391401918453L;
		
		/**
		 * Example: a defender given setMembers(12) reports getScore() as 12, and
		 * setMilitaryPoints(300) makes getMinRank() return 300, so RankEntry callers see these
		 * numbers under those method names, not under members or militaryPoints.
		 */
		@Override
		public int getScore() {
			return members;
		}

		/**
		 * The fields are declared between the methods that read them; this order is only layout,
		 * since none of them has an initializer.
		 */
		private String avatarURL;
		@Override
		public String getCode() {
			return avatarURL;
		}

		@Override
		public int getMinRank() {
			return militaryPoints;
		}

		private int id;
		private int members;
		private int militaryPoints;
		@Override
		public int getId() {
			return id;
		}
		private String name;
		@Override
		public String getName() {
			return name;
		}

		private int points;
		@Override
		public int getPoints() {
			return points;
		}
		@Override
		public int getMaxRank() {
			return standings;
		}

		private int standings;

		public void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMembers(int members) {
			this.members = members;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setStandings(int standings) {
			this.standings = standings;
		}

	}

	public static class Attacker implements Serializable, RankEntry {

		/**
		 * Attacker has a different serialVersionUID from Defender, so each class's serialized form
		 * is versioned on its own.
		 */
		private static final long serialVersionUID = -8554155766351530529L;
		
		@Override
		public int getScore() {
			return members;
		}

		private String avatarURL;

		@Override
		public String getCode() {
			return avatarURL;
		}

		private int militaryPoints;
		@Override
		public int getMinRank() {
			return militaryPoints;
		}

		private int standings;
		@Override
		public int getMaxRank() {
			return standings;
		}

		private int members;

		private int id;
		@Override
		public int getId() {
			return id;
		}

		private String name;
		@Override
		public String getName() {
			return name;
		}

		private int points;
		@Override
		public int getPoints() {
			return points;
		}

		public void setAvatarURL(String avatarURL) {
			this.avatarURL = avatarURL;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setMembers(int members) {
			this.members = members;
		}

		public void setMilitaryPoints(int militaryPoints) {
			this.militaryPoints = militaryPoints;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(int points) {
			this.points = points;
		}

		public void setStandings(int standings) {
			this.standings = standings;
		}
	}

}
