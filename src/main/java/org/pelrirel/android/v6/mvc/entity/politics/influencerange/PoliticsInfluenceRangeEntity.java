/*
 * Describes how influence is split among alliances. It holds an alliance relation id, an array of
 * AlliancesItem entries, a string naming the current lords of the realm and an int lordsFor value.
 * Each item carries an alliance id, a castle count, a name and a double percent. Values are stored
 * and returned as given, with no totals or ranges enforced.
 */
package org.pelrirel.android.v6.mvc.entity.politics.influencerange;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PoliticsInfluenceRangeEntity extends BaseEntity {

	private static final long serialVersionUID = -5659758634260814718L;
	/**
	 * This id sits on the outer entity and is a separate field from each item's allianceId;
	 * nothing here links the two.
	 */
	private int allianceRelationId;
	private AlliancesItem[] alliances;
	private String currentLordsOfRealm;
	private int lordsFor;

	public static class AlliancesItem implements Serializable {

		private static final long serialVersionUID = -2687258474205490289L;
		private int allianceId;
		private int castles;
		private String name;
		/**
		 * Kept as a double with no range check and no scaling in this class, so whatever scale the
		 * setter receives is what getPercent returns.
		 */
		private double percent;
		
		public String getName() {
			return name;
		}

		public int getAllianceId() {
			return allianceId;
		}

		public int getCastles() {
			return castles;
		}

		public double getPercent() {
			return percent;
		}

		public void setAllianceId(int allianceId) {
			this.allianceId = allianceId;
		}

		public void setCastles(int castles) {
			this.castles = castles;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPercent(double percent) {
			this.percent = percent;
		}

	}

	public int getAllianceRelationId() {
		return allianceRelationId;
	}

	public AlliancesItem[] getAlliances() {
		return alliances;
	}

	public String getCurrentLordsOfRealm() {
		return currentLordsOfRealm;
	}

	public int getLordsFor() {
		return lordsFor;
	}

	public void setAllianceRelationId(int allianceRelationId) {
		this.allianceRelationId = allianceRelationId;
	}

	/**
	 * Stores the caller's array itself. Later changes through that reference show through
	 * getAlliances.
	 */
	public void setAlliances(AlliancesItem[] alliances) {
		this.alliances = alliances;
	}

	public void setCurrentLordsOfRealm(String currentLordsOfRealm) {
		this.currentLordsOfRealm = currentLordsOfRealm;
	}

	public void setLordsFor(int lordsFor) {
		this.lordsFor = lordsFor;
	}

}
