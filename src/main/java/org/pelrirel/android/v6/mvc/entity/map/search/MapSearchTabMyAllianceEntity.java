/*
 * Holds the alliance tab of map search: the alliance name, a scouting flag, the tab number, the
 * filters for this tab and the alliances at war. Wars are grouped: each AlliancesInWarItem has an
 * id, a name and its own array of alliances, each reduced to a name. The filter classes here are
 * separate from those of the details and scouting tabs. They are only two levels deep: options
 * with an id and a name, and no sub-options.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchTabMyAllianceEntity extends BaseEntity {

	private static final long serialVersionUID = 3302727513757803058L;

	private String allianceName;
	/**
	 * This is an array of war groups, not a flat list, so reading every enemy name means iterating
	 * the groups and then each group's alliances array.
	 */
	private AlliancesInWarItem[] alliancesInWar;
	private boolean hasScouting;
	private FiltersItem[] filters;
	private int tab;

	public String getAllianceName() {
		return allianceName;
	}

	public AlliancesInWarItem[] getAlliancesInWar() {
		return alliancesInWar;
	}

	public boolean isHasScouting() {
		return hasScouting;
	}

	public void setAllianceName(String allianceName) {
		this.allianceName = allianceName;
	}

	public void setAlliancesInWar(AlliancesInWarItem[] alliancesInWar) {
		this.alliancesInWar = alliancesInWar;
	}

	public void setFilters(FiltersItem[] filters) {
		this.filters = filters;
	}

	public void setHasScouting(boolean hasScouting) {
		this.hasScouting = hasScouting;
	}

	public void setTab(int tab) {
		this.tab = tab;
	}

	/**
	 * AlliancesInWar sub entity.
	 * 
	 */
	public static class AlliancesInWarItem implements Serializable {

		/**
		 * Each nested class has its own fixed version, so its serialized form stays compatible
		 * when fields change.
		 */
		private static final long serialVersionUID = 9021295683092270460L;

		private AlliancesItem[] alliances;
		private int id;
		private String name;

		public AlliancesItem[] getAlliances() {
			return alliances;
		}

		public void setAlliances(AlliancesItem[] alliances) {
			this.alliances = alliances;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Alliances sub entity.
		 * 
		 */
		public static class AlliancesItem implements Serializable {

			private static final long serialVersionUID = -8639942031841298578L;

			/**
			 * Only the name is held, so one alliance in this list cannot be told apart from
			 * another with the same name.
			 */
			private String name;

			public void setName(String name) {
				this.name = name;
			}

			public String getName() {
				return name;
			}

		}
	}

	/**
	 * Filters sub entity.
	 * 
	 */
	public static class FiltersItem implements Serializable {

		private static final long serialVersionUID = 535880136301883692L;

		private int id;
		private String name;
		private OptionsItem[] options;

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOptions(OptionsItem[] options) {
			this.options = options;
		}

		/**
		 * Options sub entity.
		 * 
		 */
		public static class OptionsItem implements Serializable {

			private static final long serialVersionUID = 5769809467265984936L;

			private int id;
			private String name;

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

		}
	}
}
