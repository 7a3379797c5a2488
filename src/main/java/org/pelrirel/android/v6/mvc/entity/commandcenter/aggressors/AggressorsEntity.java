package org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Aggressor list. getAggressors returns the stored array itself, so a caller that changes its
 * elements also changes this entity.
 */
public class AggressorsEntity extends BaseEntity {

	private static final long serialVersionUID = -8255143684562101365L;
	private int aggressorTime;
	/**
	 * Null until setAggressors is called. Guard against null before iterating.
	 */
	private AggressorsItem[] aggressors;

	/**
	 * @return the aggressorTime
	 */
	public int getAggressorTime() {
		return aggressorTime;
	}

	/**
	 * @return the aggressors
	 */
	public AggressorsItem[] getAggressors() {
		return aggressors;
	}

	/**
	 * @param aggressorTime the aggressorTime to set
	 */
	public void setAggressorTime(int aggressorTime) {
		this.aggressorTime = aggressorTime;
	}

	/**
	 * @param aggressors the aggressors to set
	 */
	public void setAggressors(AggressorsItem[] aggressors) {
		this.aggressors = aggressors;
	}

	/**
	 * One aggressor entry. victims is kept exactly as given and may be null or empty. distance,
	 * points and id are zero when not set.
	 */
	public static class AggressorsItem implements Serializable {

		private static final long serialVersionUID = 3802763115317725946L;
		private String alliance;
		private String[] victims;
		private String name;
		private int distance;
		private int points;
		private int id;

		/**
		 * @return the alliance
		 */
		public String getAlliance() {
			return alliance;
		}

		/**
		 * @return the victims
		 */
		public String[] getVictims() {
			return victims;
		}

		/**
		 * @param alliance the alliance to set
		 */
		public void setAlliance(String alliance) {
			this.alliance = alliance;
		}

		/**
		 * @param distance the distance to set
		 */
		public void setDistance(int distance) {
			this.distance = distance;
		}

		/**
		 * @param id the id to set
		 */
		public void setId(int id) {
			this.id = id;
		}

		/**
		 * @param name the name to set
		 */
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * @return the distance
		 */
		public int getDistance() {
			return distance;
		}

		/**
		 * @param points the points to set
		 */
		public void setPoints(int points) {
			this.points = points;
		}

		/**
		 * @return the id
		 */
		public int getId() {
			return id;
		}

		/**
		 * @return the name
		 */
		public String getName() {
			return name;
		}

		/**
		 * @param victims the victims to set
		 */
		public void setVictims(String[] victims) {
			this.victims = victims;
		}

		/**
		 * @return the points
		 */
		public int getPoints() {
			return points;
		}
	}
}
