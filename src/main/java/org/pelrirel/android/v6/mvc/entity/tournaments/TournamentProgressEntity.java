/*
 * Holds a player's progress in one tournament as nested serializable records. A ProgressHolder
 * keeps one Progress per category (battle, diamonds, experience, resources, timeboost), and a
 * ClaimRewards holds a milestone and a ranking reward, next to a total Reward, two boolean flags,
 * and an inactiveReason code with an inactiveMessage. Each Progress pairs gained and total reward
 * counts and amounts, two transition point counters, and the last, current and next Reward. A
 * Reward combines a description, a Diamond amount with an expiration time, an ImperialItem array
 * and a Resource of gold, iron, stone and wood. Like TordaTixEntity, it hands out its tournament
 * through TournamentProvider.getTournament.
 */
package org.pelrirel.android.v6.mvc.entity.tournaments;

import java.io.Serializable;

import model.tournament.TournamentProvider;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class TournamentProgressEntity extends BaseEntity implements
		TournamentProvider {

	private static final long serialVersionUID = -2540773037662447172L;
	private String additionalDescriptionInfo;
	private boolean hasAlliance;
	private boolean haveAnyRewards;
	private String inactiveMessage;
	/**
	 * An int code with no meaning defined in this class; it is read back exactly as set, and is
	 * zero if never set.
	 */
	private int inactiveReason;
	/**
	 * Null until setProgress runs, and each category inside it may also be null on its own.
	 */
	private ProgressHolder progress;
	private ClaimRewards rewardsForClaim;
	private Reward totalRewards;
	private TournamentsEntity.Tournament tournament;

	/**
	 * The four amounts are long, so totals beyond the int range fit; each defaults to zero when
	 * unset.
	 */
	public static class Resource implements Serializable {

		/**
		 * Each nested record keeps its own fixed serialization id; changing one stops earlier
		 * serialized copies of that record from being read back.
		 */
		private static final long serialVersionUID = -4958884460807557196L;
		private long gold;
		private long iron;
		private long stone;
		private long wood;

		public long getWood() {
			return wood;
		}

		public long getIron() {
			return iron;
		}

		public long getGold() {
			return gold;
		}

		public long getStone() {
			return stone;
		}

		public void setGold(long gold) {
			this.gold = gold;
		}

		public void setIron(long iron) {
			this.iron = iron;
		}

		public void setStone(long stone) {
			this.stone = stone;
		}

		public void setWood(long wood) {
			this.wood = wood;
		}
	}

	/**
	 * The amount is an int and the expirationTime a long, both stored as given with no unit
	 * conversion or expiry check.
	 */
	public static class Diamond implements Serializable {

		private static final long serialVersionUID = -2234036812127860218L;

		private int amount;
		private long expirationTime;

		public int getAmount() {
			return amount;
		}

		public long getExpirationTime() {
			return expirationTime;
		}

		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setExpirationTime(long expirationTime) {
			this.expirationTime = expirationTime;
		}
	}

	/**
	 * Any part of a reward may be null. For example, a Reward with only resources set returns null
	 * from getDiamonds and getIoItems, so callers check each part before reading it.
	 */
	public static class Reward implements Serializable {

		private static final long serialVersionUID = -8690139500513212896L;
		private String description;
		private Diamond diamonds;
		private ImperialItem[] ioItems;
		private Resource resources;
		private String type;

		public String getDescription() {
			return description;
		}

		public Diamond getDiamonds() {
			return diamonds;
		}

		public Resource getResources() {
			return resources;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public ImperialItem[] getIoItems() {
			return ioItems;
		}

		public void setDiamonds(Diamond diamonds) {
			this.diamonds = diamonds;
		}

		public void setIoItems(ImperialItem[] ioItems) {
			this.ioItems = ioItems;
		}

		public void setResources(Resource resources) {
			this.resources = resources;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * Counts and amounts come in pairs, gainedRewardsCount against allRewardsCount and
	 * gainedRewardsAmount against allRewardsAmount, for example 2 of 5 rewards. Nothing in this
	 * class keeps a gained value at or below its total.
	 */
	public static class Progress implements Serializable {

		private static final long serialVersionUID = -5256325283909248499L;
		private int allRewardsAmount;
		private int allRewardsCount;
		private Reward currentReward;
		private int gainedRewardsAmount;
		private int gainedRewardsCount;
		/**
		 * Read through getHasNextReward. It is a stored flag, not computed from whether nextReward
		 * is null.
		 */
		private boolean hasNextReward;
		private Reward lastReward;
		private Reward nextReward;
		/**
		 * Both counters are stored as given; any ratio a caller forms from transitionGainedPoints
		 * over transitionPoints must handle a transitionPoints of zero, which is the default when
		 * unset.
		 */
		private int transitionGainedPoints;
		private int transitionPoints;

		public int getAllRewardsAmount() {
			return allRewardsAmount;
		}

		public int getAllRewardsCount() {
			return allRewardsCount;
		}

		public Reward getCurrentReward() {
			return currentReward;
		}

		public int getGainedRewardsAmount() {
			return gainedRewardsAmount;
		}

		public int getGainedRewardsCount() {
			return gainedRewardsCount;
		}

		public Reward getLastReward() {
			return lastReward;
		}

		public Reward getNextReward() {
			return nextReward;
		}

		public int getTransitionGainedPoints() {
			return transitionGainedPoints;
		}

		public int getTransitionPoints() {
			return transitionPoints;
		}

		public boolean getHasNextReward() {
			return hasNextReward;
		}

		public void setAllRewardsAmount(int allRewardsAmount) {
			this.allRewardsAmount = allRewardsAmount;
		}

		public void setAllRewardsCount(int allRewardsCount) {
			this.allRewardsCount = allRewardsCount;
		}

		public void setCurrentReward(Reward currentReward) {
			this.currentReward = currentReward;
		}

		public void setGainedRewardsAmount(int gainedRewardsAmount) {
			this.gainedRewardsAmount = gainedRewardsAmount;
		}

		public void setGainedRewardsCount(int gainedRewardsCount) {
			this.gainedRewardsCount = gainedRewardsCount;
		}

		public void setHasNextReward(boolean hasNextReward) {
			this.hasNextReward = hasNextReward;
		}

		public void setLastReward(Reward lastReward) {
			this.lastReward = lastReward;
		}

		public void setNextReward(Reward nextReward) {
			this.nextReward = nextReward;
		}

		public void setTransitionGainedPoints(int transitionGainedPoints) {
			this.transitionGainedPoints = transitionGainedPoints;
		}

		public void setTransitionPoints(int transitionPoints) {
			this.transitionPoints = transitionPoints;
		}
	}

	/**
	 * Holds one Progress per category. A category never set stays null, so callers check each
	 * getter before reading its counts.
	 */
	public static class ProgressHolder implements Serializable {

		private static final long serialVersionUID = 6357886858381908735L;
		private Progress battle;
		private Progress diamonds;
		private Progress experience;
		private Progress resources;
		private Progress timeboost;

		public Progress getBattle() {
			return battle;
		}

		public Progress getDiamonds() {
			return diamonds;
		}

		public Progress getExperience() {
			return experience;
		}

		public Progress getResources() {
			return resources;
		}

		public Progress getTimeboost() {
			return timeboost;
		}

		public void setBattle(Progress battle) {
			this.battle = battle;
		}

		public void setDiamonds(Progress diamonds) {
			this.diamonds = diamonds;
		}

		public void setExperience(Progress experience) {
			this.experience = experience;
		}

		public void setResources(Progress resources) {
			this.resources = resources;
		}

		public void setTimeboost(Progress timeboost) {
			this.timeboost = timeboost;
		}

	}

	/**
	 * Either the milestone or the ranking reward may be null on its own, since each is set
	 * separately.
	 */
	public static class ClaimRewards implements Serializable {

		private static final long serialVersionUID = -5615931673769252927L;
		private Reward milestone;
		private Reward ranking;

		public Reward getMilestone() {
			return milestone;
		}

		public Reward getRanking() {
			return ranking;
		}

		public void setMilestone(Reward milestone) {
			this.milestone = milestone;
		}

		public void setRanking(Reward ranking) {
			this.ranking = ranking;
		}

	}

	public void setTotalRewards(Reward totalRewards) {
		this.totalRewards = totalRewards;
	}

	public void setTournament(TournamentsEntity.Tournament tournament) {
		this.tournament = tournament;
	}

	public String getAdditionalDescriptionInfo() {
		return additionalDescriptionInfo;
	}

	public String getInactiveMessage() {
		return inactiveMessage;
	}

	public int getInactiveReason() {
		return inactiveReason;
	}

	public ProgressHolder getProgress() {
		return progress;
	}

	public ClaimRewards getRewardsForClaim() {
		return rewardsForClaim;
	}

	public Reward getTotalRewards() {
		return totalRewards;
	}

	/**
	 * A stored flag set through setHaveAnyRewards; it is not derived from rewardsForClaim or
	 * totalRewards.
	 */
	public boolean getHaveAnyRewards() {
		return haveAnyRewards;
	}

	public void setAdditionalDescriptionInfo(String additionalDescriptionInfo) {
		this.additionalDescriptionInfo = additionalDescriptionInfo;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setHaveAnyRewards(boolean haveAnyRewards) {
		this.haveAnyRewards = haveAnyRewards;
	}

	public void setInactiveMessage(String inactiveMessage) {
		this.inactiveMessage = inactiveMessage;
	}

	public void setInactiveReason(int inactiveReason) {
		this.inactiveReason = inactiveReason;
	}

	public void setProgress(ProgressHolder progress) {
		this.progress = progress;
	}

	/**
	 * Satisfies TournamentProvider by returning the stored tournament, which is null until
	 * setTournament runs.
	 */
	@Override
	public TournamentsEntity.Tournament getTournament() {
		return tournament;
	}

	public void setRewardsForClaim(ClaimRewards rewardsForClaim) {
		this.rewardsForClaim = rewardsForClaim;
	}
}
