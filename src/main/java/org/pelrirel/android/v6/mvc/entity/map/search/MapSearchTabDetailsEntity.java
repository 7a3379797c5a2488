/*
 * Holds the setup of a map search tab: which tab it is, whether the player has an alliance and
 * scouting, whether barbarian camps are hidden, a tree of filters and a list of recommended
 * targets. The filters nest four levels deep. Each filter has options, an option may carry one
 * sub-option, and a sub-option lists values; every level has an id and a name. Recommended targets
 * reuse the filter search item type, so they carry the same fields as filter search results.
 */
package org.pelrirel.android.v6.mvc.entity.map.search;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MapSearchTabDetailsEntity extends BaseEntity {
	/**
	 * The three flags default to false, so an unset value reads as no alliance, no scouting and
	 * camps not hidden.
	 */
	private boolean hasAlliance;
	private boolean hasScouting;
	private boolean hideBarbarianCamps;
	private FiltersItem[] filters;
	private MapSearchByFilterEntity.SearchResultsItem[] recommendedTargets;
	/**
	 * Tab index as an int; reads 0 when unset.
	 */
	private int tab;

	public FiltersItem[] getFilters() {
		return filters;
	}

	public boolean isHasAlliance() {
		return hasAlliance;
	}

	public boolean isHasScouting() {
		return hasScouting;
	}

	public MapSearchByFilterEntity.SearchResultsItem[] getRecommendedTargets() {
		return recommendedTargets;
	}

	public boolean isHideBarbarianCamps() {
		return hideBarbarianCamps;
	}

	public void setFilters(FiltersItem[] filters) {
		this.filters = filters;
	}

	public void setHasAlliance(boolean hasAlliance) {
		this.hasAlliance = hasAlliance;
	}

	public void setHasScouting(boolean hasScouting) {
		this.hasScouting = hasScouting;
	}

	public void setHideBarbarianCamps(boolean hideBarbarianCamps) {
		this.hideBarbarianCamps = hideBarbarianCamps;
	}

	public void setRecommendedTargets(
			MapSearchByFilterEntity.SearchResultsItem[] recommendedTargets) {
		this.recommendedTargets = recommendedTargets;
	}

	public void setTab(int tab) {
		this.tab = tab;
	}

	/**
	 * Filters sub entity.
	 * 
	 */
	public static class FiltersItem implements Serializable {

		private int id;
		private String name;
		/**
		 * Null until set; nothing here requires a filter to have options.
		 */
		private OptionsItem[] options;

		public OptionsItem[] getOptions() {
			return options;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setOptions(OptionsItem[] options) {
			this.options = options;
		}

		public int getId() {
			return id;
		}

		/**
		 * Options sub entity.
		 * 
		 */
		public static class OptionsItem implements Serializable {

			private int id;
			private String name;
			/**
			 * Null when the option has no nested choices, so check it before calling getValues.
			 */
			private SubOption subOption;

			public SubOption getSubOption() {
				return subOption;
			}

			public void setId(int id) {
				this.id = id;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setSubOption(SubOption subOption) {
				this.subOption = subOption;
			}

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}

			/**
			 * SubOption sub entity.
			 * 
			 */
			public static class SubOption implements Serializable {

				private String name;
				/**
				 * Leaf level of the filter tree: each value holds only an id and a name.
				 */
				private ValuesItem[] values;

				public ValuesItem[] getValues() {
					return values;
				}

				public void setName(String name) {
					this.name = name;
				}

				public void setValues(ValuesItem[] values) {
					this.values = values;
				}

				/**
				 * Values sub entity.
				 * 
				 */
				public static class ValuesItem implements Serializable {

					private int id;
					private String name;

					public void setId(int id) {
						this.id = id;
					}

					public void setName(String name) {
						this.name = name;
					}

					public int getId() {
						return id;
					}

					public String getName() {
						return name;
					}

				}
			}
		}
	}
}
