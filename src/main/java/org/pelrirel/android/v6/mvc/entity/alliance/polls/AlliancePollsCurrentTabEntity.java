/*
 * Describes the current poll view: the question, its vote type, an array of answers with
 * per-answer percent and vote count, whether the viewer may create polls, and a nested Poll
 * carrying duration, expiry, voting and member-count state. Both nested types are static
 * Serializable holders, and every value passes through setters and getters unchanged, so percent
 * is stored as given rather than computed from voteCount. The poll and answers references stay
 * null until set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.polls;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AlliancePollsCurrentTabEntity extends BaseEntity {
	private AnswersItem[] answers;
	private boolean hasRightsToCreate;
	/**
	 * Sits beside question and answers rather than containing them, so a caller must set all three
	 * to describe one poll.
	 */
	private Poll poll;
	private String question;
	private int voteType;
	
	public static class Poll implements Serializable {
		private int duration;
		private boolean hasRightsToRemove;
		private boolean isExpired;
		private boolean isUserVoted;
		/**
		 * Not checked against totalMemberCount; a turnout such as 12 of 40 members giving 30% must
		 * be computed by the reader, guarding against a total of 0.
		 */
		private int membersVotedCount;
		private int totalMemberCount;
		
		public int getDuration() {
			return duration;
		}
		public boolean hasRightsToRemove() {
			return hasRightsToRemove;
		}
		public boolean isExpired() {
			return isExpired;
		}
		public boolean isUserVoted() {
			return isUserVoted;
		}
		public int getMembersVotedCount() {
			return membersVotedCount;
		}
		public int getTotalMemberCount() {
			return totalMemberCount;
		}
		
		public void setDuration(int duration) {
			this.duration = duration;
		}
		public void setHasRightsToRemove(boolean hasRightsToRemove) {
			this.hasRightsToRemove = hasRightsToRemove;
		}
		/**
		 * Setter names drop the is prefix of their fields: setExpired writes isExpired and
		 * setUserVoted writes isUserVoted.
		 */
		public void setExpired(boolean isExpired) {
			this.isExpired = isExpired;
		}
		public void setUserVoted(boolean isUserVoted) {
			this.isUserVoted = isUserVoted;
		}
		public void setMembersVotedCount(int membersVotedCount) {
			this.membersVotedCount = membersVotedCount;
		}
		public void setTotalMemberCount(int totalMemberCount) {
			this.totalMemberCount = totalMemberCount;
		}		
	}
	
	public static class AnswersItem implements Serializable {
		private int id;
		private String text;
		/**
		 * Taken as given, not derived from voteCount; for answers with 3 and 1 votes a sender
		 * would supply 75 and 25, but nothing here makes the percents sum to 100.
		 */
		private int percent;
		private int voteCount;
		
		public int getPercent() {
			return percent;
		}
		public int getVoteCount() {
			return voteCount;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		public void setPercent(int percent) {
			this.percent = percent;
		}
		public void setText(String text) {
			this.text = text;
		}
		public void setVoteCount(int voteCount) {
			this.voteCount = voteCount;
		}
		public int getId() {
			return id;
		}
		public String getText() {
			return text;
		}
	}
    
    public AnswersItem[] getAnswers() {
		return answers;
	}
	public boolean hasRightsToCreate() {
		return hasRightsToCreate;
	}
	public Poll getPoll() {
		return poll;
	}
	public String getQuestion() {
		return question;
	}
	public int getVoteType() {
		return voteType;
	}
	
	public void setAnswers(AnswersItem[] answers) {
		this.answers = answers;
	}
	public void setHasRightsToCreate(boolean hasRightsToCreate) {
		this.hasRightsToCreate = hasRightsToCreate;
	}
	public void setPoll(Poll poll) {
		this.poll = poll;
	}

	public void setQuestion(String question) {
		this.question = question;
	}
	public void setVoteType(int voteType) {
		this.voteType = voteType;
	}
}
