/*
 * Records a level snapshot as long experience and experienceToNextLevel plus int level and
 * progress. Values are stored as given, so nothing here keeps progress consistent with the two
 * experience figures.
 */
package org.pelrirel.android.v6.mvc.entity.ranking;

import java.io.Serializable;

public class LevelInfo implements Serializable {

	private long experience;
	private long experienceToNextLevel;
	private int level;
	private int progress;

	public long getExperience() {
		return experience;
	}

	public long getExperienceToNextLevel() {
		return experienceToNextLevel;
	}

	public void setExperience(long experience) {
		this.experience = experience;
	}

	public void setExperienceToNextLevel(long experienceToNextLevel) {
		this.experienceToNextLevel = experienceToNextLevel;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getLevel() {
		return level;
	}
}
