/*
 * Describes a wonder ranking view: the wonder's name and bonus text, a selected position and an
 * array of PlayersRankingItem rows. Each row carries a player's id, name and level, that player's
 * alliance, a rank, and the player's own wonder level and bonus text. Both levels are plain
 * getters and setters over their fields. Nothing is computed, and the array is kept by reference
 * as given.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RankingWondersEntity extends BaseEntity {

	private PlayersRankingItem[] playersRanking;
	/**
	 * An int with no range check here; nothing ties it to the length of playersRanking.
	 */
	private int selectedWonderPosition;
	/**
	 * This entity-level bonus and each row's wonderBonus are separate fields, so setting one
	 * leaves the others unchanged.
	 */
	private String wonderBonus;
	private String wonderName;

	private static final long serialVersionUID = -8360497722319536695L;

	public PlayersRankingItem[] getPlayersRanking() {
		return playersRanking;
	}

	public int getSelectedWonderPosition() {
		return selectedWonderPosition;
	}

	public String getWonderBonus() {
		return wonderBonus;
	}

	public String getWonderName() {
		return wonderName;
	}

	public void setPlayersRanking(PlayersRankingItem[] playersRanking) {
		this.playersRanking = playersRanking;
	}

	public void setSelectedWonderPosition(int selectedWonderPosition) {
		this.selectedWonderPosition = selectedWonderPosition;
	}

	public void setWonderBonus(String wonderBonus) {
		this.wonderBonus = wonderBonus;
	}

	public void setWonderName(String wonderName) {
		this.wonderName = wonderName;
	}

	/**
	 * Static and Serializable, so rows can be created on their own and serialized along with the
	 * entity.
	 */
	public static class PlayersRankingItem implements Serializable {

		private int allianceId;
		private String allianceName;
		private int playerId;
		private int playerLevel;
		private String playerName;
		private int rank;
		private String wonderBonus;
		/**
		 * Stored per row, so players in the same ranking can hold different wonder levels.
		 */
		private int wonderLevel;

		private static final long serialVersionUID = -709499640546775843L;

		public int getAllianceId() {
			return allianceId;
		}

		public String getAllianceName() {
			return allianceName;
		}

		public int getPlayerLevel() {
			return playerLevel;
		}

		public String getPlayerName() {
			return playerName;
		}

		public String getWonderBonus() {
			return wonderBonus;
		}

		public int getWonderLevel() {
			return wonderLevel;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public void setPlayerLevel(int playerLevel) {
			this.playerLevel = playerLevel;
		}

		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public int getPlayerId() {
			return playerId;
		}

		public void setWonderBonus(String wonderBonus) {
			this.wonderBonus = wonderBonus;
		}

		public void setWonderLevel(int wonderLevel) {
			this.wonderLevel = wonderLevel;
		}

	}
}
