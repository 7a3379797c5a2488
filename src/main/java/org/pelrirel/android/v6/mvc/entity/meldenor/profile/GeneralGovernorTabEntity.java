/*
 * Gathers one person's general and governor progression. For each side it holds a level, a skill
 * list and reset items. It also holds experience points, training amounts, the running training,
 * level-up and pending flags, resource shortfalls, diamonds and neighbour person ids. Data goes in
 * only through setters and comes out through getters, and no method computes or checks anything,
 * so unset fields keep the Java defaults 0, false or null. The two skill item types have the same
 * shape and both implement EditableOption, so code written against that interface can take either.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.profile;

import java.io.Serializable;

import app.model.option.EditableOption;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class GeneralGovernorTabEntity extends BaseEntity {

	private static final long serialVersionUID = -7020671439233522168L;

	/**
	 * The two levels are kept apart per side. They have no link to ExperiencePoints, which holds
	 * its own level values.
	 */
	private int generalLevel;
	private int governorLevel;

	/**
	 * Both skill arrays are returned as the same references that were set, so edits by callers
	 * show through. They stay null if never set.
	 */
	private GeneralSkillsItem[] generalSkills;
	private GovernorSkillsItem[] governorSkills;

	/**
	 * Null unless setExperiencePoints was called, so callers must check it before reading its
	 * levels.
	 */
	private ExperiencePoints experiencePoints;

	/**
	 * trainingData holds four resource amounts and a time. currentTrainingData describes a
	 * training already running, with its time left, total time and diamond cost.
	 */
	private TrainingData trainingData;
	private CurrentTrainingData currentTrainingData;

	/**
	 * Defaults to false, so a slot is reported as unavailable unless the filler sets it.
	 */
	private boolean hasAvailableTrainingSlot;
	private boolean hasPendingGeneralTraining;
	private boolean hasPendingGovernorTraining;

	/**
	 * Marks, per resource, which amounts fall short. availableDiamonds is a separate plain count
	 * with no link here to resetDiamondCost or CurrentTrainingData.diamondCost.
	 */
	private InsufficientResources insufficientResources;
	private int availableDiamonds;

	private String assignment;

	/**
	 * Neighbour ids next to currentPersonId. Each is 0 if never set, so here an id of 0 cannot be
	 * told apart from an unset one.
	 */
	private int nextPersonId;
	private int prevPersonId;
	private int currentPersonId;

	/**
	 * Three lists of the same ImperialItem type: general items, plus separate reset lists for the
	 * general side and the governor side.
	 */
	private ImperialItem[] imperialItems;
	private ImperialItem[] generalResetItems;
	private ImperialItem[] governorResetItems;

	/**
	 * One level-up flag per side, read through getLevelUpGeneral and getLevelUpGovernor. They are
	 * independent of the isLevelUp flag inside each skill item.
	 */
	private boolean levelUpGeneral;
	private boolean levelUpGovernor;

	/**
	 * A single value, not split per side like the two reset item lists.
	 */
	private int resetDiamondCost;

	/**
	 * isMaxLevel is one flag for the whole entity. pendingSkillCount is a plain count that nothing
	 * here keeps in step with the skill arrays.
	 */
	private boolean isMaxLevel;
	private int pendingSkillCount;

	public boolean getLevelUpGeneral() {
		return levelUpGeneral;
	}

	public boolean getLevelUpGovernor() {
		return levelUpGovernor;
	}

	public int getNextPersonId() {
		return nextPersonId;
	}

	public int getPendingSkillCount() {
		return pendingSkillCount;
	}

	public int getPrevPersonId() {
		return prevPersonId;
	}

	public int getResetDiamondCost() {
		return resetDiamondCost;
	}

	public TrainingData getTrainingData() {
		return trainingData;
	}

	public boolean isMaxLevel() {
		return isMaxLevel;
	}

	public void setAssignment(String assignment) {
		this.assignment = assignment;
	}

	public void setAvailableDiamonds(int availableDiamonds) {
		this.availableDiamonds = availableDiamonds;
	}

	public void setCurrentPersonId(int currentPersonId) {
		this.currentPersonId = currentPersonId;
	}

	public void setCurrentTrainingData(CurrentTrainingData currentTrainingData) {
		this.currentTrainingData = currentTrainingData;
	}

	public void setExperiencePoints(ExperiencePoints experiencePoints) {
		this.experiencePoints = experiencePoints;
	}

	public void setGeneralLevel(int generalLevel) {
		this.generalLevel = generalLevel;
	}

	public void setGeneralResetItems(ImperialItem[] generalResetItems) {
		this.generalResetItems = generalResetItems;
	}

	public void setGeneralSkills(GeneralSkillsItem[] generalSkills) {
		this.generalSkills = generalSkills;
	}

	public String getAssignment() {
		return assignment;
	}

	public void setGovernorLevel(int governorLevel) {
		this.governorLevel = governorLevel;
	}

	public void setGovernorResetItems(ImperialItem[] governorResetItems) {
		this.governorResetItems = governorResetItems;
	}

	public int getAvailableDiamonds() {
		return availableDiamonds;
	}

	public void setGovernorSkills(GovernorSkillsItem[] governorSkills) {
		this.governorSkills = governorSkills;
	}

	public int getCurrentPersonId() {
		return currentPersonId;
	}

	public void setHasAvailableTrainingSlot(boolean hasAvailableTrainingSlot) {
		this.hasAvailableTrainingSlot = hasAvailableTrainingSlot;
	}

	public CurrentTrainingData getCurrentTrainingData() {
		return currentTrainingData;
	}

	public ExperiencePoints getExperiencePoints() {
		return experiencePoints;
	}

	public void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
		this.hasPendingGeneralTraining = hasPendingGeneralTraining;
	}

	public void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
		this.hasPendingGovernorTraining = hasPendingGovernorTraining;
	}

	public void setImperialItems(ImperialItem[] imperialItems) {
		this.imperialItems = imperialItems;
	}

	public int getGeneralLevel() {
		return generalLevel;
	}

	public void setInsufficientResources(
			InsufficientResources insufficientResources) {
		this.insufficientResources = insufficientResources;
	}

	public void setMaxLevel(boolean isMaxLevel) {
		this.isMaxLevel = isMaxLevel;
	}

	public ImperialItem[] getGeneralResetItems() {
		return generalResetItems;
	}

	public void setLevelUpGeneral(boolean levelUpGeneral) {
		this.levelUpGeneral = levelUpGeneral;
	}

	public GeneralSkillsItem[] getGeneralSkills() {
		return generalSkills;
	}

	public void setLevelUpGovernor(boolean levelUpGovernor) {
		this.levelUpGovernor = levelUpGovernor;
	}

	public void setNextPersonId(int nextPersonId) {
		this.nextPersonId = nextPersonId;
	}

	public void setPendingSkillCount(int pendingSkillCount) {
		this.pendingSkillCount = pendingSkillCount;
	}

	public void setPrevPersonId(int prevPersonId) {
		this.prevPersonId = prevPersonId;
	}

	public int getGovernorLevel() {
		return governorLevel;
	}

	public void setResetDiamondCost(int resetDiamondCost) {
		this.resetDiamondCost = resetDiamondCost;
	}

	public ImperialItem[] getGovernorResetItems() {
		return governorResetItems;
	}

	public void setTrainingData(TrainingData trainingData) {
		this.trainingData = trainingData;
	}

	public GovernorSkillsItem[] getGovernorSkills() {
		return governorSkills;
	}

	public boolean getHasAvailableTrainingSlot() {
		return hasAvailableTrainingSlot;
	}

	public ImperialItem[] getImperialItems() {
		return imperialItems;
	}

	public InsufficientResources getInsufficientResources() {
		return insufficientResources;
	}

	/**
	 * Two int values held as given. No order between them is checked and no progress value is
	 * derived here.
	 */
	public static class ExperiencePoints implements Serializable {

		private static final long serialVersionUID = 9144968148180515164L;

		private int currentLevel;
		private int nextLevel;

		public int getCurrentLevel() {
			return currentLevel;
		}

		public int getNextLevel() {
			return nextLevel;
		}

		public void setCurrentLevel(int currentLevel) {
			this.currentLevel = currentLevel;
		}

		public void setNextLevel(int nextLevel) {
			this.nextLevel = nextLevel;
		}
	}

	/**
	 * Five int amounts. Gold, iron, stone and wood match the four flags in InsufficientResources,
	 * while time has no matching flag.
	 */
	public static class TrainingData implements Serializable {

		private static final long serialVersionUID = -8647721571655164175L;

		private int gold;
		private int iron;
		private int stone;
		private int time;
		private int wood;

		public int getGold() {
			return gold;
		}

		public int getIron() {
			return iron;
		}

		public int getStone() {
			return stone;
		}

		public int getTime() {
			return time;
		}

		public int getWood() {
			return wood;
		}

		public void setGold(int gold) {
			this.gold = gold;
		}

		public void setIron(int iron) {
			this.iron = iron;
		}

		public void setStone(int stone) {
			this.stone = stone;
		}

		public void setTime(int time) {
			this.time = time;
		}

		public void setWood(int wood) {
			this.wood = wood;
		}
	}

	/**
	 * Running training state stored as ints. timeLeft and totalTime are independent fields, so the
	 * caller must compute any progress ratio. For example, totalTime 600 and timeLeft 150 give
	 * (600 - 150) / 600 = 0.75 done. A totalTime of 0 must be guarded before dividing.
	 */
	public static class CurrentTrainingData implements Serializable {

		private static final long serialVersionUID = 5042960064427160165L;

		private int diamondCost;

		private int timeLeft;

		private int totalTime;

		public int getDiamondCost() {
			return diamondCost;
		}

		public int getTotalTime() {
			return totalTime;
		}

		public void setDiamondCost(int diamondCost) {
			this.diamondCost = diamondCost;
		}

		public void setTotalTime(int totalTime) {
			this.totalTime = totalTime;
		}

		public int getTimeLeft() {
			return timeLeft;
		}

		public void setTimeLeft(int timeLeft) {
			this.timeLeft = timeLeft;
		}
	}

	/**
	 * One boolean per resource, each false by default, so a fresh object reports every resource as
	 * sufficient. The accessors use get rather than is.
	 */
	public static class InsufficientResources implements Serializable {

		private static final long serialVersionUID = 2991642176250563630L;

		private boolean gold;
		private boolean iron;
		private boolean stone;
		private boolean wood;

		public boolean getGold() {
			return gold;
		}

		public boolean getIron() {
			return iron;
		}

		public boolean getStone() {
			return stone;
		}

		public boolean getWood() {
			return wood;
		}

		public void setGold(boolean gold) {
			this.gold = gold;
		}

		public void setIron(boolean iron) {
			this.iron = iron;
		}

		public void setStone(boolean stone) {
			this.stone = stone;
		}

		public void setWood(boolean wood) {
			this.wood = wood;
		}

	}

	public static class GeneralSkillsItem implements Serializable,
			EditableOption {
		private static final long serialVersionUID = 7056678836699978087L;

		private String description;
		private int id;
		private boolean isLevelUp;
		private int level;
		private String name;

		@Override
		public boolean isLevelUp() {
			return isLevelUp;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getLevel() {
			return level;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void setName(String name) {
			this.name = name;
		}

		@Override
		public void setLevel(int level) {
			this.level = level;
		}

		@Override
		public void setLevelUp(boolean isLevelUp) {
			this.isLevelUp = isLevelUp;
		}

	}

	/**
	 * Has the same fields and EditableOption methods as GeneralSkillsItem but is a distinct type,
	 * so general and governor arrays cannot be mixed. Any change to the interface must be made in
	 * both classes.
	 */
	public static class GovernorSkillsItem implements Serializable,
			EditableOption {
		private static final long serialVersionUID = -7407343794354654874L;

		private String description;
		private int id;
		private boolean isLevelUp;
		private int level;
		private String name;

		@Override
		public boolean isLevelUp() {
			return isLevelUp;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public void setId(int id) {
			this.id = id;
		}

		@Override
		public String getDescription() {
			return description;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public int getLevel() {
			return level;
		}

		@Override
		public String getName() {
			return name;
		}

		@Override
		public void setName(String name) {
			this.name = name;
		}

		@Override
		public void setLevel(int level) {
			this.level = level;
		}

		@Override
		public void setLevelUp(boolean isLevelUp) {
			this.isLevelUp = isLevelUp;
		}
	}
}
