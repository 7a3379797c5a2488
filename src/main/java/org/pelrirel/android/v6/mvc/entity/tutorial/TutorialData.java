/*
 * Serializable base record for one tutorial step, holding its name, index, advice, summary,
 * description, version, state, a String-to-String balloons map and an array of RewardData.
 * UserTutorialStep and VillageBuildingTutorialStep extend it, and the other step classes extend
 * VillageBuildingTutorialStep to add step-specific fields. Every field is a plain value set
 * through setters, and stepCount is the one field with a setter but no getter.
 */
package org.pelrirel.android.v6.mvc.entity.tutorial;

import java.io.Serializable;
import java.util.Map;

public class TutorialData implements Serializable {

	private static final long serialVersionUID = -3155473098148032061L;
	private String stepName;
	private int stepIndex;
	private String advice;
	private String summary;
	private int tutorialVersion;
	private String description;
	private int state;
	/**
	 * The map is stored and returned as the same reference, so a caller that changes the returned
	 * map changes this step's data.
	 */
	private Map<String, String> balloons;
	private int stepCount;
	/**
	 * Shared by reference in the same way as balloons, both the array and the RewardData objects
	 * inside it.
	 */
	private RewardData[] rewardData;

	public String getAdvice() {
		return advice;
	}

	public Map<String, String> getBalloons() {
		return balloons;
	}

	public String getDescription() {
		return description;
	}

	public RewardData[] getRewardData() {
		return rewardData;
	}

	public int getState() {
		return state;
	}

	public int getStepIndex() {
		return stepIndex;
	}

	public String getStepName() {
		return stepName;
	}

	public String getSummary() {
		return summary;
	}

	public int getTutorialVersion() {
		return tutorialVersion;
	}

	public void setAdvice(String advice) {
		this.advice = advice;
	}

	public void setBalloons(Map<String, String> balloons) {
		this.balloons = balloons;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRewardData(RewardData[] rewardData) {
		this.rewardData = rewardData;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}

	public void setStepIndex(int stepIndex) {
		this.stepIndex = stepIndex;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTutorialVersion(int tutorialVersion) {
		this.tutorialVersion = tutorialVersion;
	}
}
