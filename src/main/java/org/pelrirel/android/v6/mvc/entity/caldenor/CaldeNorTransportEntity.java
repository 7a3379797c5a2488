/*
 * Describes what a resource transport can start from. It holds flags for alliance membership, for
 * the origin, for busy depot stations and for which of wood, iron and stone can be sent. It also
 * holds an array of holdings, each with a capacity and a wood, iron and stone stock. All state is
 * plain fields behind setters and getters, and nothing is computed or checked.
 */
package org.pelrirel.android.v6.mvc.entity.caldenor;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class CaldeNorTransportEntity extends BaseEntity {

	private static final long serialVersionUID = -1988218671769498585L;
	private boolean isInAlliance;
	/**
	 * The array given to setHoldings is stored as is, not copied, and stays null until set.
	 */
	private HoldingsItem[] holdings;
	private boolean isFromCapital;
	private boolean isFromDistantHolding;
	private boolean allDepotStationsBusy;
	private boolean hasIronToSend;
	private boolean hasStoneToSend;
	private boolean hasWoodToSend;
	/**
	 * Stored on its own, not derived from the three flags above. After setHasWoodToSend(true)
	 * alone, hasAnyResourceToSend() still returns false until setHasAnyResourceToSend(true) is
	 * called.
	 */
	private boolean hasAnyResourceToSend;

	public static class HoldingsItem implements Serializable {
		private static final long serialVersionUID = 2895374150970892506L;
		private int id;
		private String name;
		/**
		 * A long, like each resource amount in Resources, so per-holding totals are not limited to
		 * the int range.
		 */
		private long capacity;
		/**
		 * Null until setResources is called, so code reading wood, iron or stone through
		 * getResources() must handle a holding without one.
		 */
		private HoldingsItem.Resources resources;

		public static class Resources implements Serializable {
			private static final long serialVersionUID = -293872826665430550L;
			private long wood;
			private long iron;
			private long stone;

			public long getWood() {
				return wood;
			}

			public long getIron() {
				return iron;
			}

			public long getStone() {
				return stone;
			}

			public void setIron(long amount) {
				iron = amount;
			}

			public void setStone(long amount) {
				stone = amount;
			}

			public void setWood(long amount) {
				wood = amount;
			}
		}

		public long getCapacity() {
			return capacity;
		}

		public Resources getResources() {
			return resources;
		}

		public void setCapacity(long newCapacity) {
			capacity = newCapacity;
		}

		public void setId(int newId) {
			id = newId;
		}

		public void setName(String newName) {
			name = newName;
		}

		public void setResources(Resources newResources) {
			resources = newResources;
		}

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	public void setHoldings(HoldingsItem[] items) {
		holdings = items;
	}

	/**
	 * Setters drop the is prefix of the field while getters keep it, so setFromCapital writes
	 * isFromCapital and isFromCapital() reads it.
	 */
	public void setFromCapital(boolean value) {
		isFromCapital = value;
	}

	public void setFromDistantHolding(boolean value) {
		isFromDistantHolding = value;
	}

	public void setInAlliance(boolean value) {
		isInAlliance = value;
	}

	public boolean isAllDepotStationsBusy() {
		return allDepotStationsBusy;
	}

	public HoldingsItem[] getHoldings() {
		return holdings;
	}

	public boolean isFromCapital() {
		return isFromCapital;
	}

	public boolean isFromDistantHolding() {
		return isFromDistantHolding;
	}

	public boolean isInAlliance() {
		return isInAlliance;
	}

	public boolean hasAnyResourceToSend() {
		return hasAnyResourceToSend;
	}

	public boolean hasIronToSend() {
		return hasIronToSend;
	}

	public boolean hasStoneToSend() {
		return hasStoneToSend;
	}

	public boolean hasWoodToSend() {
		return hasWoodToSend;
	}

	public void setAllDepotStationsBusy(boolean value) {
		allDepotStationsBusy = value;
	}

	public void setHasAnyResourceToSend(boolean value) {
		hasAnyResourceToSend = value;
	}

	public void setHasIronToSend(boolean value) {
		hasIronToSend = value;
	}

	public void setHasStoneToSend(boolean value) {
		hasStoneToSend = value;
	}

	public void setHasWoodToSend(boolean value) {
		hasWoodToSend = value;
	}
}
