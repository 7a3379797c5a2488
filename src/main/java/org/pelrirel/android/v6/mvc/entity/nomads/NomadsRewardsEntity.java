/*
 * Extends the shared nomads state with reward data: a Rewards holder, a special title, a main
 * title and main text. Rewards keeps separate arrays of main and special Reward entries. Reward is
 * an empty interface that extends Serializable. Implementing it lets MainRewardItem (a rank band
 * with WorldBossEntity items) and SpecialRewardItem (title, description and image strings) share
 * one element type. Section pairs a title and a Reward array with a RewardType, so MAIN and
 * SPECIAL groups can be handled as one kind of object.
 */
package org.pelrirel.android.v6.mvc.entity.nomads;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public class NomadsRewardsEntity extends NomadsAbstractEntity
{
	private Rewards rewards;
	private String specialTitle;
	private String mainTitle;
	private String mainText;
	private static final long serialVersionUID = 6120059639191540391L;

	public String getMainText()
	{
		return mainText;
	}

	public String getMainTitle()
	{
		return mainTitle;
	}

	public Rewards getRewards()
	{
		return rewards;
	}

	public String getSpecialTitle()
	{
		return specialTitle;
	}

	public void setMainText(String mainText)
	{
		this.mainText = mainText;
	}

	public void setMainTitle(String mainTitle)
	{
		this.mainTitle = mainTitle;
	}

	public void setRewards(Rewards rewards)
	{
		this.rewards = rewards;
	}

	public void setSpecialTitle(String specialTitle)
	{
		this.specialTitle = specialTitle;
	}

	/**
	 * Tags a Section as main or special. Enum constructors are already private, so declaring this
	 * one changes nothing.
	 */
	public enum RewardType
	{
		MAIN, 
		SPECIAL;
		private RewardType() {}
	}

	/**
	 * The only type here that is built through a constructor. Its three fields are public and not
	 * final, so they can be reassigned after construction.
	 */
	public static class Section implements Serializable
	{
		public String title;
		public Reward[] rewards;
		public NomadsRewardsEntity.RewardType rewardType;

		public Section(String title, Reward[] rewards,
				NomadsRewardsEntity.RewardType rewardType)
		{
			this.title = title;
			this.rewards = rewards;
			this.rewardType = rewardType;
		}
	}

	/**
	 * Both arrays are typed as Reward, so the compiler accepts either item kind in either array.
	 * Each array is null until its setter runs.
	 */
	public static class Rewards implements Serializable
	{
		private Reward[] mainRewards;
		private Reward[] specialRewards;

		public Reward[] getMainRewards()
		{
			return mainRewards;
		}

		public Reward[] getSpecialRewards()
		{
			return specialRewards;
		}

		public void setMainRewards(Reward[] mainRewards)
		{
			this.mainRewards = mainRewards;
		}

		public void setSpecialRewards(Reward[] specialRewards)
		{
			this.specialRewards = specialRewards;
		}

	}

	/**
	 * Ties an array of WorldBossEntity items to a band of ranks between fromRank and toRank. This
	 * class does not state whether the bounds are inclusive.
	 */
	public static class MainRewardItem implements Reward
	{
		private int fromRank;
		private WorldBossEntity.Item[] items;
		private int toRank;

		public int getFromRank()
		{
			return fromRank;
		}

		public WorldBossEntity.Item[] getItems()
		{
			return items;
		}

		public int getToRank()
		{
			return toRank;
		}

		public void setFromRank(int fromRank)
		{
			this.fromRank = fromRank;
		}

		public void setItems(WorldBossEntity.Item[] items)
		{
			this.items = items;
		}

		public void setToRank(int toRank)
		{
			this.toRank = toRank;
		}
	}

	/**
	 * Declares no methods. Implementing it gives both item kinds a common type and makes them
	 * Serializable.
	 */
	public static abstract interface Reward extends Serializable {}

	/**
	 * Reward made only of text: a title, a description and an image string that is stored as given
	 * and not resolved here.
	 */
	public static class SpecialRewardItem implements Reward
	{
		private static final long serialVersionUID = 9068293112816254126L;
		private String description;
		private String image;
		private String title;
		
		public String getDescription()
		{
			return description;
		}

		public String getImage()
		{
			return image;
		}

		public String getTitle()
		{
			return title;
		}

		public void setDescription(String description)
		{
			this.description = description;
		}

		public void setImage(String image)
		{
			this.image = image;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}
	}
}
