/*
 * Holds the data of one world boss as plain fields: status values, type, name, description lines,
 * points, map position and size, rankings, own standings, rewards and a special-action block.
 * Nested Serializable types model each part: UserRanking and AllianceRanking carry one page of
 * UserItem or AllianceItem rows, and UserRankInfo and AllianceRankingInfo each hold a single
 * standing. Reward holds two arrays of BossRewardItem, each listing Item entries, and CustomInfo
 * holds the special-action values. Every accessor just reads or writes one field, with no
 * validation, copying or derived values, so whatever fills the setters decides what the getters
 * return.
 */
package org.pelrirel.android.v6.mvc.entity.worldboss;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class WorldBossEntity extends BaseEntity {
	/**
	 * Java serialization compares this value with the one stored in the data; keeping it fixed
	 * lets field-compatible changes still read older data, while a different value makes reading
	 * it fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -2795998526975732211L;

	/**
	 * Primitive fields such as this one, timeStatus and type read 0 until their setter runs, so 0
	 * cannot be told apart from a value that was never supplied.
	 */
	private long timeLeft;
	private String finishReason;
	private int timeStatus;
	private int type;
	private String typeName;
	private String allianceBossFragmentsInfo;
	private String allianceTimeReduce;
	private String bossName;
	/**
	 * Kept as text, unlike the int userRankingCount; nothing here parses it, so any numeric use
	 * must convert it first and handle text that is not a number.
	 */
	private String allianceRankingCount;
	private String rewardsState;
	/**
	 * setDescription stores the caller's array and getDescription returns that same array, so
	 * changing an element through either side changes the entity; null is accepted.
	 */
	private String[] description;
	/**
	 * Boxed, so both point fields can be null, unlike the primitive fields; unboxing a null, as in
	 * long p = entity.getPoints(), throws NullPointerException.
	 */
	private Long initialPoints;
	private Long points;
	private int userRankingCount;
	private int bossWidth;
	private int bossHeight;
	private int mapX;
	private int mapY;
	/**
	 * The nested objects below stay null until their setters run; getters hand out the stored
	 * object itself, so setters called on it change this entity too.
	 */
	private UserRanking userRanking;
	private AllianceRanking allianceRanking;
	private AllianceRankingInfo allianceRankingInfo;
	private UserRankInfo userRankInfo;
	private Reward reward;
	private CustomInfo customInfo;

	/**
	 * A single row of a user ranking page, as held in UserRanking.userItems.
	 */
	public static class UserItem implements Serializable {
		private static final long serialVersionUID = 8193834237563135581L;

		/**
		 * Stored as given; nothing ties rank to the row's position in the array or to the order of
		 * points.
		 */
		private int rank;
		private long points;
		private int userId;
		private String userName;
		private boolean lastHitter;
		private int totalHits;

		public int getRank() {
			return rank;
		}

		public long getPoints() {
			return points;
		}

		public int getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public void setLastHitter(boolean lastHitter) {
			this.lastHitter = lastHitter;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setTotalHits(int totalHits) {
			this.totalHits = totalHits;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	/**
	 * One page of user rows: page, pageSize and totalPages are stored independently, so nothing
	 * checks that page is within totalPages or that userItems has pageSize entries.
	 */
	public static class UserRanking implements Serializable {
		private static final long serialVersionUID = -6196003173938235458L;

		private int page;
		private int pageSize;
		private int totalPages;
		private String type;
		private UserItem[] userItems;

		public int getPage() {
			return page;
		}

		public int getTotalPages() {
			return totalPages;
		}

		/**
		 * Returns the stored array, or null if none was set; its elements are not checked and may
		 * be null.
		 */
		public UserItem[] getUserItems() {
			return userItems;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUserItems(UserItem[] userItems) {
			this.userItems = userItems;
		}
	}

	/**
	 * One alliance row of a ranking page, held in AllianceRanking.allianceItems; like UserItem,
	 * its rank is stored as given.
	 */
	public static class AllianceItem implements Serializable {
		private static final long serialVersionUID = -97727825480844441L;

		private int rank;
		private int allianceId;
		private String allianceName;
		private long points;

		public int getRank() {
			return rank;
		}

		public int getAllianceId() {
			return allianceId;
		}

		public String getAllianceName() {
			return allianceName;
		}

		public long getPoints() {
			return points;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}
	}

	/**
	 * The alliance counterpart of UserRanking, with the same unchecked paging fields.
	 */
	public static class AllianceRanking implements Serializable {
		private static final long serialVersionUID = -9145096596071165508L;

		private int page;
		private int pageSize;
		private int totalPages;
		private String type;
		private AllianceItem[] allianceItems;

		public AllianceItem[] getAllianceItems() {
			return allianceItems;
		}

		public int getPage() {
			return page;
		}

		public int getTotalPages() {
			return totalPages;
		}

		public void setAllianceItems(AllianceItem[] allianceItems) {
			this.allianceItems = allianceItems;
		}

		public void setPage(int page) {
			this.page = page;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public void setType(String type) {
			this.type = type;
		}
	}

	/**
	 * One alliance's own standing, outside any page: AllianceItem's values plus totalHits.
	 */
	public static class AllianceRankingInfo implements Serializable {
		private static final long serialVersionUID = 9152631592462827491L;

		private int rank;
		private int totalHits;
		private int allianceId;
		private String allianceName;
		private long points;

		public int getRank() {
			return rank;
		}

		public int getAllianceId() {
			return allianceId;
		}

		public long getPoints() {
			return points;
		}

		public int getTotalHits() {
			return totalHits;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setAllianceName(String allianceName) {
			this.allianceName = allianceName;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setTotalHits(int totalHits) {
			this.totalHits = totalHits;
		}
	}

	/**
	 * One user's own standing, outside any page, with the same values as UserItem.
	 */
	public static class UserRankInfo implements Serializable {
		private static final long serialVersionUID = 4725908273389241692L;

		private int rank;
		private int totalHits;
		private int userId;
		private boolean isLastHitter;
		private String userName;
		private long points;

		public int getRank() {
			return rank;
		}

		public int getUserId() {
			return userId;
		}

		public long getPoints() {
			return points;
		}

		public int getTotalHits() {
			return totalHits;
		}

		public void setLastHitter(boolean isLastHitter) {
			this.isLastHitter = isLastHitter;
		}

		public void setPoints(long points) {
			this.points = points;
		}

		public void setRank(int rank) {
			this.rank = rank;
		}

		public void setTotalHits(int totalHits) {
			this.totalHits = totalHits;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}
	}

	/**
	 * Groups the reward bands for alliances and for users; either array may be null or empty, and
	 * nothing here orders the bands by rank.
	 */
	public static class Reward implements Serializable {
		private static final long serialVersionUID = -1182176251153020715L;

		private BossRewardItem[] allianceRewards;
		private BossRewardItem[] userRewards;

		public BossRewardItem[] getAllianceRewards() {
			return allianceRewards;
		}

		public BossRewardItem[] getUserRewards() {
			return userRewards;
		}

		public void setAllianceRewards(BossRewardItem[] allianceRewards) {
			this.allianceRewards = allianceRewards;
		}

		public void setUserRewards(BossRewardItem[] userRewards) {
			this.userRewards = userRewards;
		}
	}

	/**
	 * One reward band for the ranks from fromRank to toRank, with its text, type, flags and the
	 * items granted.
	 */
	public static class BossRewardItem implements Serializable {
		private static final long serialVersionUID = -8707225339420863362L;

		/**
		 * Both bounds are stored without any check that fromRank is not above toRank or that bands
		 * do not overlap.
		 */
		private int fromRank;
		private int toRank;
		private String text;
		private int type;
		private boolean isSpecial;
		/**
		 * The two title flags have no setters, so the constructor is the only place they are set,
		 * and they stay fixed for the object's life.
		 */
		private boolean isPlayerTitle;
		private boolean isAllianceTitle;
		private Item[] items;

		/**
		 * Being the only constructor, it removes Java's default no-argument one, so every creator
		 * must pick both title flags; the other fields start at 0, false or null and are filled
		 * through setters.
		 */
		public BossRewardItem(boolean isPlayerTitle, boolean isAllianceTitle) {
			this.isPlayerTitle = isPlayerTitle;
			this.isAllianceTitle = isAllianceTitle;
		}

		public int getFromRank() {
			return fromRank;
		}

		public Item[] getItems() {
			return items;
		}

		public int getToRank() {
			return toRank;
		}

		public boolean isAllianceTitle() {
			return isAllianceTitle;
		}

		public boolean isPlayerTitle() {
			return isPlayerTitle;
		}

		public boolean isSpecial() {
			return isSpecial;
		}

		public void setFromRank(int fromRank) {
			this.fromRank = fromRank;
		}

		public int getType() {
			return type;
		}

		public void setSpecial(boolean isSpecial) {
			this.isSpecial = isSpecial;
		}

		public void setItems(Item[] items) {
			this.items = items;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setToRank(int toRank) {
			this.toRank = toRank;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	/**
	 * One item inside a reward band, with its display text, image, type and chest category.
	 */
	public static class Item implements Serializable {
		private static final long serialVersionUID = -6499877121803945072L;
		
		/**
		 * amount and quantity are held as text, not numbers, so arithmetic on them must parse them
		 * first.
		 */
		private String amount;
		/**
		 * Primitive, so it reads 0 when never set.
		 */
		private int chestCategoryId;
		private String image;
		private String quantity;
		private String text;
		private int type;

		public String getAmount() {
			return amount;
		}

		public int getChestCategoryId() {
			return chestCategoryId;
		}

		public String getImage() {
			return image;
		}

		public String getQuantity() {
			return quantity;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setChestCategoryId(int chestCategoryId) {
			this.chestCategoryId = chestCategoryId;
		}

		public void setImage(String image) {
			this.image = image;
		}

		public String getText() {
			return text;
		}

		public int getType() {
			return type;
		}

		public void setQuantity(String quantity) {
			this.quantity = quantity;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setType(int type) {
			this.type = type;
		}
	}

	public long getTimeLeft() {
		return timeLeft;
	}

	public int getTimeStatus() {
		return timeStatus;
	}

	public UserRankInfo getUserRankInfo() {
		return userRankInfo;
	}

	public UserRanking getUserRanking() {
		return userRanking;
	}

	public int getUserRankingCount() {
		return userRankingCount;
	}

	public void setAllianceBossFragmentsInfo(String allianceBossFragmentsInfo) {
		this.allianceBossFragmentsInfo = allianceBossFragmentsInfo;
	}

	public void setAllianceRanking(AllianceRanking allianceRanking) {
		this.allianceRanking = allianceRanking;
	}

	public void setAllianceRankingCount(String allianceRankingCount) {
		this.allianceRankingCount = allianceRankingCount;
	}

	public void setAllianceRankingInfo(AllianceRankingInfo allianceRankingInfo) {
		this.allianceRankingInfo = allianceRankingInfo;
	}

	public void setAllianceTimeReduce(String allianceTimeReduce) {
		this.allianceTimeReduce = allianceTimeReduce;
	}

	public void setBossHeight(int bossHeight) {
		this.bossHeight = bossHeight;
	}

	public void setBossName(String bossName) {
		this.bossName = bossName;
	}

	public void setBossWidth(int bossWidth) {
		this.bossWidth = bossWidth;
	}

	public void setCustomInfo(CustomInfo customInfo) {
		this.customInfo = customInfo;
	}

	public void setDescription(String[] description) {
		this.description = description;
	}

	public void setFinishReason(String finishReason) {
		this.finishReason = finishReason;
	}

	public String getAllianceBossFragmentsInfo() {
		return allianceBossFragmentsInfo;
	}

	/**
	 * Accepts null, which getInitialPoints then returns unchanged.
	 */
	public void setInitialPoints(Long initialPoints) {
		this.initialPoints = initialPoints;
	}

	public void setMapX(int mapX) {
		this.mapX = mapX;
	}

	public AllianceRanking getAllianceRanking() {
		return allianceRanking;
	}

	public void setMapY(int mapY) {
		this.mapY = mapY;
	}

	public AllianceRankingInfo getAllianceRankingInfo() {
		return allianceRankingInfo;
	}

	/**
	 * Stored independently of initialPoints; nothing checks that points stays at or below
	 * initialPoints or above 0.
	 */
	public void setPoints(Long points) {
		this.points = points;
	}

	public String getAllianceTimeReduce() {
		return allianceTimeReduce;
	}

	public String getBossName() {
		return bossName;
	}

	public void setReward(Reward reward) {
		this.reward = reward;
	}

	public void setRewardsState(String rewardsState) {
		this.rewardsState = rewardsState;
	}

	public int getType() {
		return type;
	}

	public void setTimeLeft(long timeLeft) {
		this.timeLeft = timeLeft;
	}

	public CustomInfo getCustomInfo() {
		return customInfo;
	}

	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String[] getDescription() {
		return description;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getFinishReason() {
		return finishReason;
	}

	public void setUserRankInfo(UserRankInfo userRankInfo) {
		this.userRankInfo = userRankInfo;
	}

	public void setUserRanking(UserRanking userRanking) {
		this.userRanking = userRanking;
	}

	public void setUserRankingCount(int userRankingCount) {
		this.userRankingCount = userRankingCount;
	}

	public Long getInitialPoints() {
		return initialPoints;
	}

	public int getMapX() {
		return mapX;
	}

	public int getMapY() {
		return mapY;
	}

	public Long getPoints() {
		return points;
	}

	public Reward getReward() {
		return reward;
	}

	public String getRewardsState() {
		return rewardsState;
	}

	/**
	 * Holds the special-action values as supplied: canUseSpecialAction is not derived from the two
	 * numbers, so an amount of 3 with a cost of 5 can still come with true.
	 */
	public static class CustomInfo implements Serializable {
		private static final long serialVersionUID = 1404462303088277217L;

		private boolean canUseSpecialAction;
		/**
		 * Both amounts are ints with no sign or range check, and nothing here subtracts the cost
		 * from the amount.
		 */
		private int currentSpecialResourceAmount;
		private String specialActionName;
		private int specialActionResourceCost;

		public boolean isCanUseSpecialAction() {
			return canUseSpecialAction;
		}

		public int getCurrentSpecialResourceAmount() {
			return currentSpecialResourceAmount;
		}

		public String getSpecialActionName() {
			return specialActionName;
		}

		public int getSpecialActionResourceCost() {
			return specialActionResourceCost;
		}

		public void setCanUseSpecialAction(boolean canUseSpecialAction) {
			this.canUseSpecialAction = canUseSpecialAction;
		}

		public void setCurrentSpecialResourceAmount(int currentSpecialResourceAmount) {
			this.currentSpecialResourceAmount = currentSpecialResourceAmount;
		}

		public void setSpecialActionName(String specialActionName) {
			this.specialActionName = specialActionName;
		}

		public void setSpecialActionResourceCost(int specialActionResourceCost) {
			this.specialActionResourceCost = specialActionResourceCost;
		}
	}
}
