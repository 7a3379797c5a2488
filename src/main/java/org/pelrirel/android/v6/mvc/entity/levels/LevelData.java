/*
 * Pairs a level number with an array of Feature records, each holding an id, title and
 * description, all stored and returned as given.
 */
package org.pelrirel.android.v6.mvc.entity.levels;

import java.io.Serializable;

public class LevelData implements Serializable {

	private int level;

	/**
	 * Null until setFeaturesList is called; the getter returns this same array, so changes a
	 * caller makes to it show up here.
	 */
	private Feature[] featuresList;

	public Feature[] getFeaturesList() {
		return featuresList;
	}

	public void setFeaturesList(Feature[] featuresList) {
		this.featuresList = featuresList;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	public static final class Feature implements Serializable {

		private String id;

		private String title;

		private String description;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
