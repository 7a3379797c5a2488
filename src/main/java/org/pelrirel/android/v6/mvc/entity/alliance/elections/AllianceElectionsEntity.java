/*
 * Holds an alliance leadership vote: the current leader, a candidate leader, whether the viewing
 * user has voted and an int of time left to vote. The two leader records are separate nested types
 * with the same four fields: avatar URL, user id, user name and vote count. An instance of one
 * cannot be assigned where the other is expected.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.elections;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceElectionsEntity extends BaseEntity {
	private static final long serialVersionUID = 8402042337502245695L;
	/**
	 * Either leader reference is null until its setter runs, so callers reading user names or vote
	 * counts must check it first.
	 */
	private CandidateLeader candidateLeader;
	private CurrentLeader currentLeader;
	private boolean hasVoted;
	/**
	 * An int with no unit given in this class; it is returned exactly as set.
	 */
	private int voteTimeLeft;

	public CandidateLeader getCandidateLeader() {
		return candidateLeader;
	}

	public CurrentLeader getCurrentLeader() {
		return currentLeader;
	}

	public boolean hasVoted() {
		return hasVoted;
	}

	public int getVoteTimeLeft() {
		return voteTimeLeft;
	}

	public void setCandidateLeader(CandidateLeader candidateLeader) {
		this.candidateLeader = candidateLeader;
	}

	public void setCurrentLeader(CurrentLeader currentLeader) {
		this.currentLeader = currentLeader;
	}

	public void setHasVoted(boolean hasVoted) {
		this.hasVoted = hasVoted;
	}

	public void setVoteTimeLeft(int voteTimeLeft) {
		this.voteTimeLeft = voteTimeLeft;
	}

	/**
	 * Implements Serializable on its own, as does CurrentLeader, so leader records can be written
	 * with Java serialization.
	 */
	public static class CandidateLeader implements Serializable {
		private static final long serialVersionUID = 4266673190544255650L;
		private String avatarUrl;
		private int userId;
		private String userName;
		private int voteCount;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public int getVoteCount() {
			return voteCount;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setVoteCount(int voteCount) {
			this.voteCount = voteCount;
		}
	}

	public static class CurrentLeader implements Serializable {
		private static final long serialVersionUID = -9056951482564530516L;
		private String avatarUrl;
		private int userId;
		private String userName;
		private int voteCount;

		public String getAvatarUrl() {
			return avatarUrl;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public int getVoteCount() {
			return voteCount;
		}

		public void setAvatarUrl(String avatarUrl) {
			this.avatarUrl = avatarUrl;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setVoteCount(int voteCount) {
			this.voteCount = voteCount;
		}
	}
}
