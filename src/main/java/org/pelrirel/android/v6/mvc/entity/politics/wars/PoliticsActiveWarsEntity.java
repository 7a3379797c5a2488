/*
 * Holds the list of running wars, each a WarsItem fitted to the shared ResourcePair and NamedCount
 * interfaces. A WarsItem returns its start from getFirst, its aggressor from getSecond, its end
 * from getLabel and its defender from getValue. Each side returns its alliance relation id from
 * getAmount, its military points from getQuantity and its name from getName. Code reading through
 * the interfaces must follow this mapping, because the interface method names don't match the
 * fields.
 */
package org.pelrirel.android.v6.mvc.entity.politics.wars;

import java.io.Serializable;

import app.model.reward.NamedCount;
import app.model.reward.ResourcePair;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsActiveWarsEntity extends BaseEntity implements IWarsEntity {

	private static final long serialVersionUID = 8297478548916881592L;
	private ResourcePair[] wars;

	public static class WarsItem implements Serializable, ResourcePair {

		private static final long serialVersionUID = 3860597247471660166L;
		private Aggressor aggressor;
		private Defender defender;
		private String end;
		private String start;

		@Override
		public String getFirst() {
			return start;
		}

		@Override
		public NamedCount getSecond() {
			return aggressor;
		}

		@Override
		public String getLabel() {
			return end;
		}

		@Override
		public NamedCount getValue() {
			return defender;
		}
		
		/**
		 * Casts to Aggressor, so passing any other NamedCount, such as a Defender, throws
		 * ClassCastException. A null passes the cast and clears the aggressor.
		 */
		public void setAggressor(NamedCount namedCount) {
			aggressor = (Aggressor) namedCount;
		}

		/**
		 * Casts to Defender, so an Aggressor or any other NamedCount throws ClassCastException. A
		 * null passes and clears the defender.
		 */
		public void setDefender(NamedCount namedCount) {
			defender = (Defender) namedCount;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

		public static class Aggressor implements Serializable, NamedCount {

			private static final long serialVersionUID = 3454632369935414767L;
			private int allianceRelationId;
			private String name;
			private int militaryPoints;

			/**
			 * Returns the relation id through the count-style getAmount, not a quantity. Military
			 * points come from getQuantity.
			 */
			@Override
			public int getAmount() {
				return allianceRelationId;
			}

			public void setAllianceRelationId(int allianceRelationId) {
				this.allianceRelationId = allianceRelationId;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public int getQuantity() {
				return militaryPoints;
			}

		}

		public static class Defender implements Serializable, NamedCount {

			private static final long serialVersionUID = -1995112337768134387L;
			private int allianceRelationId;
			private String name;
			private int militaryPoints;

			@Override
			public int getAmount() {
				return allianceRelationId;
			}

			public void setAllianceRelationId(int allianceRelationId) {
				this.allianceRelationId = allianceRelationId;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setMilitaryPoints(int militaryPoints) {
				this.militaryPoints = militaryPoints;
			}

			@Override
			public String getName() {
				return name;
			}

			@Override
			public int getQuantity() {
				return militaryPoints;
			}

		}

	}

	@Override
	public ResourcePair[] getWars() {
		return wars;
	}

	/**
	 * The array type allows any ResourcePair, not only WarsItem.
	 */
	public void setWars(ResourcePair[] wars) {
		this.wars = wars;
	}

}
