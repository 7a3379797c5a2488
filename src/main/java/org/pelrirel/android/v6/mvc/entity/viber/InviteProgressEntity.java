/*
 * BaseEntity that reports invite progress: a count of accepted invitations, an array of Step
 * milestones and a current step value. Each Step holds a step number, an int reward, a chest type
 * id and whether its reward was claimed. InviteFriendEntity and RankingEntity each embed one of
 * these.
 */
package org.pelrirel.android.v6.mvc.entity.viber;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InviteProgressEntity extends BaseEntity {

	public static class Step implements Serializable {
		private static final long serialVersionUID = -8985095978845741237L;
		private int step;
		private int reward;
		/**
		 * Because the field is named with an is prefix, its accessors are isRewardClaimed and
		 * setRewardClaimed.
		 */
		private boolean isRewardClaimed;
		private int chestTypeId;

		public int getChestTypeId() {
			return chestTypeId;
		}

		public int getReward() {
			return reward;
		}

		public int getStep() {
			return step;
		}

		public boolean isRewardClaimed() {
			return isRewardClaimed;
		}

		public void setChestTypeId(int chestTypeId) {
			this.chestTypeId = chestTypeId;
		}

		public void setReward(int reward) {
			this.reward = reward;
		}

		public void setRewardClaimed(boolean isRewardClaimed) {
			this.isRewardClaimed = isRewardClaimed;
		}

		public void setStep(int step) {
			this.step = step;
		}
	}

	private static final long serialVersionUID = -8380575016444582893L;
	/**
	 * A plain count with no check against the steps array, so any relation between the two is left
	 * to the code that fills them.
	 */
	private int acceptedInvitationCount;
	/**
	 * The array and its Step objects are shared by reference with callers of getSteps and
	 * setSteps.
	 */
	private Step[] steps;
	@SuppressWarnings("unused")
	private int currentStep;

	public int getAcceptedInvitationCount() {
		return acceptedInvitationCount;
	}

	public Step[] getSteps() {
		return steps;
	}

	public void setAcceptedInvitationCount(int acceptedInvitationCount) {
		this.acceptedInvitationCount = acceptedInvitationCount;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	public void setSteps(Step[] steps) {
		this.steps = steps;
	}

}
