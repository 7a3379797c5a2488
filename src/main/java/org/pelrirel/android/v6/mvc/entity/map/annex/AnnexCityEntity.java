/*
 * Carries the annexation details of a city holding. One HoldingInfo holds two description texts,
 * one for annexing by force and one for annexing peacefully, plus the resources available and the
 * resources required, each split into gold, iron, stone and wood. All state is plain fields behind
 * getters and setters, so a caller fills HoldingInfo and its two resource objects before reading
 * them. Any part not yet set reads back as null.
 */
package org.pelrirel.android.v6.mvc.entity.map.annex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AnnexCityEntity extends BaseEntity {

	private static final long serialVersionUID = 7892736979514950576L;
	/**
	 * Null until setHoldingInfo is called, so reading descriptions or resources through
	 * getHoldingInfo needs a null check first.
	 */
	private HoldingInfo holdingInfo;

	public HoldingInfo getHoldingInfo() {
		return holdingInfo;
	}

	public void setHoldingInfo(HoldingInfo holdingInfo) {
		this.holdingInfo = holdingInfo;
	}

	public static class HoldingInfo implements Serializable {
		/**
		 * Fixed id for Java serialization of HoldingInfo; changing it stops copies serialized
		 * earlier from being read back.
		 */
		private static final long serialVersionUID = 8867561351838306317L;
		private String annexByForceDescription;
		private String annexPeacefullyDescription;
		private AvailableResources availableResources;
		private RequiredResources requiredResources;

		public String getAnnexByForceDescription() {
			return annexByForceDescription;
		}
		public String getAnnexPeacefullyDescription() {
			return annexPeacefullyDescription;
		}
		public AvailableResources getAvailableResources() {
			return availableResources;
		}
		public RequiredResources getRequiredResources() {
			return requiredResources;
		}

		public void setAnnexByForceDescription(String annexByForceDescription) {
			this.annexByForceDescription = annexByForceDescription;
		}
		public void setAnnexPeacefullyDescription(String annexPeacefullyDescription) {
			this.annexPeacefullyDescription = annexPeacefullyDescription;
		}
		public void setAvailableResources(AvailableResources availableResources) {
			this.availableResources = availableResources;
		}
		public void setRequiredResources(RequiredResources requiredResources) {
			this.requiredResources = requiredResources;
		}

		/**
		 * Amounts are stored as long; any resource that was never set stays 0, so an unset amount
		 * reads as zero rather than as missing.
		 */
		public static class AvailableResources implements Serializable {
			private static final long serialVersionUID = 6136411245649604584L;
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
		 * Has the same four fields as AvailableResources but is a separate type, so the two cannot
		 * be swapped in the HoldingInfo setters.
		 */
		public static class RequiredResources implements Serializable {
			private static final long serialVersionUID = -6596031523052556937L;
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
	}
}
