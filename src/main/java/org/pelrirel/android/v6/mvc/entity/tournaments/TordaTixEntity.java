/*
 * Holds one tournament's ranking view: the tournament itself, an array of ranking rows, an int
 * myId and two message strings. It implements TournamentProvider by returning the stored
 * tournament from getTournament, so code written against that interface reads the tournament from
 * this entity the same way as from TournamentProgressEntity. Each ranking row is a serializable
 * record of id, name, rank, and long-valued points and reward.
 */
package org.pelrirel.android.v6.mvc.entity.tournaments;

import java.io.Serializable;

import model.tournament.TournamentProvider;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TordaTixEntity extends BaseEntity implements
		TournamentProvider {

	private String inactiveMessage;
	private int myId;
	private RankingItem[] ranking;
	private TournamentsEntity.Tournament tournament;
	private String updateMessage;

	public static class RankingItem implements Serializable {

		private static final long serialVersionUID = -8742554499805725851L;
		private int id;
		private String name;
		/**
		 * Points and reward are long, so values past the int range, such as 3,000,000,000, fit
		 * without overflow.
		 */
		private long points;
		private int rank;
		private long reward;

		public int getRank() {
			return rank;
		}

		public long getPoints() {
			return points;
		}

		public long getReward() {
			return reward;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setReward(long reward) {
			this.reward = reward;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	public String getInactiveMessage() {
		return inactiveMessage;
	}

	public int getMyId() {
		return myId;
	}

	public RankingItem[] getRanking() {
		return ranking;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

	public void setInactiveMessage(String inactiveMessage) {
		this.inactiveMessage = inactiveMessage;
	}

	public void setMyId(int myId) {
		this.myId = myId;
	}

	public void setRanking(RankingItem[] ranking) {
		this.ranking = ranking;
	}

	public void setTournament(TournamentsEntity.Tournament tournament) {
		this.tournament = tournament;
	}

	public void setUpdateMessage(String updateMessage) {
		this.updateMessage = updateMessage;
	}

	/**
	 * Satisfies TournamentProvider with the stored tournament, which is null until setTournament
	 * has been called.
	 */
	@Override
	public TournamentsEntity.Tournament getTournament() {
		return tournament;
	}

}
