/*
 * Carries a block list as an array of players, each pairing an integer id with a display name. The
 * array stays null until setPlayers runs, and getPlayers hands back that same array, so edits
 * through it change this entity.
 */
package org.pelrirel.android.v6.mvc.entity.settings.blocklist;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class BlockListEntity extends BaseEntity {
	private static final long serialVersionUID = -6342693866026341141L;
	private PlayersItem[] players;

	public PlayersItem[] getPlayers() {
		return players;
	}

	public void setPlayers(PlayersItem[] players) {
		this.players = players;
	}

	public static class PlayersItem implements Serializable {
		private static final long serialVersionUID = -2106881761154128588L;
		private int playerId;
		private String playerName;

		public String getPlayerName() {
			return playerName;
		}

		public void setPlayerId(int playerId) {
			this.playerId = playerId;
		}

		public void setPlayerName(String playerName) {
			this.playerName = playerName;
		}

		public int getPlayerId() {
			return playerId;
		}
	}

}
