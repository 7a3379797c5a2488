/*
 * Holds the list of ended wars and is read through IWarsEntity in the same way as the active list.
 * Here getFirst is the start, getSecond the winner, getLabel the end and getValue the loser, so
 * the slot that gives the aggressor for active wars gives the winner here. Winner and Loser each
 * report their relation id from getAmount, their war points from getQuantity and their name from
 * getName.
 */
package org.pelrirel.android.v6.mvc.entity.politics.wars;

import java.io.Serializable;

import app.model.reward.NamedCount;
import app.model.reward.ResourcePair;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsEndedWarsEntity extends BaseEntity implements IWarsEntity {

	private static final long serialVersionUID = 347861110780627760L;
	private ResourcePair[] wars;

	public static class Loser implements Serializable, NamedCount {

		private static final long serialVersionUID = 8823237865005499776L;
		private int allianceRelationId;
		private String name;
		private int warPoints;

		/**
		 * Returns the relation id through getAmount. War points come from getQuantity.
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

		public void setWarPoints(int warPoints) {
			this.warPoints = warPoints;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public int getQuantity() {
			return warPoints;
		}

	}

	public static class Winner implements Serializable, NamedCount {

		private static final long serialVersionUID = -6365052865244476098L;
		private int allianceRelationId;
		private String name;
		private int warPoints;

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

		public void setWarPoints(int warPoints) {
			this.warPoints = warPoints;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public int getQuantity() {
			return warPoints;
		}

	}

	/**
	 * Winner and Loser are declared beside this class rather than inside it, but its setters
	 * accept only those two types.
	 */
	public static class WarsItem implements Serializable, ResourcePair {

		private static final long serialVersionUID = -323656983289220200L;
		private Winner winner;
		private Loser loser;
		private String end;
		private String start;

		@Override
		public String getFirst() {
			return start;
		}

		@Override
		public NamedCount getSecond() {
			return winner;
		}

		@Override
		public String getLabel() {
			return end;
		}

		@Override
		public NamedCount getValue() {
			return loser;
		}
		
		/**
		 * Casts to Winner, so passing a Loser or any other NamedCount throws ClassCastException. A
		 * null passes and leaves no winner.
		 */
		public void setWinner(NamedCount namedCount) {
			winner = (Winner) namedCount;
		}

		/**
		 * Casts to Loser, so passing a Winner or any other NamedCount throws ClassCastException. A
		 * null is accepted.
		 */
		public void setLoser(NamedCount namedCount) {
			loser = (Loser) namedCount;
		}

		public void setEnd(String end) {
			this.end = end;
		}

		public void setStart(String start) {
			this.start = start;
		}

	}

	@Override
	public ResourcePair[] getWars() {
		return wars;
	}

	/**
	 * Takes any ResourcePair array, which may hold items that are not WarsItem objects.
	 */
	public void setWars(ResourcePair[] wars) {
		this.wars = wars;
	}
}
