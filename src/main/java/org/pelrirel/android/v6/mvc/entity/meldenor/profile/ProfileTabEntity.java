/*
 * Describes one person as a profile: age, name, image, rarity, assignment, type, neighbour person
 * ids, talents and a set of status flags such as alive, exiled, heir, emperor, married, in court
 * and on mission. It implements FlaggedItem, so code using that interface sees the @Override
 * accessors. A few accessors derive their answer: underage comes from age, and premium, general
 * and governor come from personType. The court and assassination checks each read one flag. Every
 * other member either stores a value or returns it unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.profile;

import java.io.Serializable;

import app.model.option.FlaggedItem;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class ProfileTabEntity extends BaseEntity implements FlaggedItem {

	private static final long serialVersionUID = 1150921759312337997L;

	private int age;
	private String ageString;
	private String assignment;
	private boolean canExile;
	/**
	 * Stored as given and 0 when unset, like nextPersonId and prevPersonId.
	 */
	private int currentPersonId;
	private boolean hasGrandchildren;

	private boolean hasPendingGeneralTraining;
	private boolean hasPendingGovernorTraining;
	private boolean hasPendingMarriage;
	private String img;
	private boolean isAlive;
	private boolean isCourtFull;
	private boolean isEmperor;
	private boolean isExiled;
	private boolean isFamilyMember;
	private boolean isHeir;
	private boolean isInCourt;
	private boolean isMarried;
	private boolean isOnMission;
	/**
	 * Starts as true, unlike every other flag here, so a profile counts as own until setOwn(false)
	 * is called. isOwnPerson is a separate field with the usual false default.
	 */
	private boolean isOwn = true;
	private boolean isOwnPerson;
	private boolean levelUpGeneral;
	private boolean levelUpGovernor;
	/**
	 * A stored count only. Nothing here increments it or ties it to isMarried.
	 */
	private int maritalPeaceBrokenCount;
	private String maritialStatus;
	private int missionDirection;
	private String name;
	private int nextPersonId;
	/**
	 * Drives isGeneral (1), isGovernor (2) and isPremium (5). Any other value makes all three
	 * false, and at most one can be true at a time.
	 */
	private int personType;
	private int prevPersonId;
	private String rarity;

	private TalentsItem[] talents;

	@Override
	public boolean isExiled() {
		return isExiled;
	}

	/**
	 * Underage means age strictly below 16: age 15 gives true and age 16 gives false. The default
	 * age of 0 also counts, so a profile whose age was never set is reported as underage.
	 */
	@Override
	public boolean isUnderage() {
		return age < 16;
	}

	public int getNextPersonId() {
		return nextPersonId;
	}

	public int getPrevPersonId() {
		return prevPersonId;
	}

	public TalentsItem[] getTalents() {
		return talents;
	}

	public boolean isOwn() {
		return isOwn;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setAgeString(String ageString) {
		this.ageString = ageString;
	}

	public void setAssignment(String assignment) {
		this.assignment = assignment;
	}

	public void setCanExile(boolean canExile) {
		this.canExile = canExile;
	}

	public void setCurrentPersonId(int currentPersonId) {
		this.currentPersonId = currentPersonId;
	}

	public void setExiled(boolean isExiled) {
		this.isExiled = isExiled;
	}

	public void setHasGrandchildren(boolean hasGrandchildren) {
		this.hasGrandchildren = hasGrandchildren;
	}

	public void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
		this.hasPendingGeneralTraining = hasPendingGeneralTraining;
	}

	public void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
		this.hasPendingGovernorTraining = hasPendingGovernorTraining;
	}

	public void setHasPendingMarriage(boolean hasPendingMarriage) {
		this.hasPendingMarriage = hasPendingMarriage;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	public boolean getCanExile() {
		return canExile;
	}

	public void setCourtFull(boolean isCourtFull) {
		this.isCourtFull = isCourtFull;
	}

	public void setEmperor(boolean isEmperor) {
		this.isEmperor = isEmperor;
	}

	@Override
	public boolean isOnMission() {
		return isOnMission;
	}

	public int getAge() {
		return age;
	}

	public void setFamilyMember(boolean isFamilyMember) {
		this.isFamilyMember = isFamilyMember;
	}

	public String getAgeString() {
		return ageString;
	}

	public void setHeir(boolean isHeir) {
		this.isHeir = isHeir;
	}

	public String getAssignment() {
		return assignment;
	}

	@Override
	public String getImg() {
		return img;
	}

	public int getCurrentPersonId() {
		return currentPersonId;
	}

	public void setInCourt(boolean isInCourt) {
		this.isInCourt = isInCourt;
	}

	@Override
	public boolean hasPendingGeneralTraining() {
		return hasPendingGeneralTraining;
	}

	public void setMarried(boolean isMarried) {
		this.isMarried = isMarried;
	}

	public String getName() {
		return name;
	}

	/**
	 * Decided only by personType equal to 5, with no separate field. Setting personType to 5 also
	 * makes isGeneral and isGovernor false.
	 */
	@Override
	public boolean isPremium() {
		return personType == 5;
	}

	public void setOwn(boolean isOwn) {
		this.isOwn = isOwn;
	}

	public boolean getHasGrandchildren() {
		return hasGrandchildren;
	}

	public void setOwnPerson(boolean isOwnPerson) {
		this.isOwnPerson = isOwnPerson;
	}

	@Override
	public boolean isHeir() {
		return isHeir;
	}

	public void setLevelUpGeneral(boolean levelUpGeneral) {
		this.levelUpGeneral = levelUpGeneral;
	}

	public boolean getHasPendingMarriage() {
		return hasPendingMarriage;
	}

	public void setLevelUpGovernor(boolean levelUpGovernor) {
		this.levelUpGovernor = levelUpGovernor;
	}

	public boolean isFamilyMember() {
		return isFamilyMember;
	}

	/**
	 * A pending person can be taken into the court while it has free places.
	 */
	public boolean canBeAcceptedAtCourt() {
		return !isCourtFull;
	}

	/**
	 * Person type 1 is a general.
	 */
	public boolean isGeneral() {
		return personType == 1;
	}

	/**
	 * Person type 2 is a governor.
	 */
	public boolean isGovernor() {
		return personType == 2;
	}

	/**
	 * Returns isAlive unchanged. No other state, such as exile or a mission, is considered.
	 */
	public boolean canBeAssassinated() {
		return isAlive;
	}

	public void setMaritalPeaceBrokenCount(int maritalPeaceBrokenCount) {
		this.maritalPeaceBrokenCount = maritalPeaceBrokenCount;
	}

	@Override
	public String getRarity() {
		return rarity;
	}

	public void setMaritialStatus(String maritialStatus) {
		this.maritialStatus = maritialStatus;
	}

	public void setMissionDirection(int missionDirection) {
		this.missionDirection = missionDirection;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public boolean hasPendingGovernorTraining() {
		return hasPendingGovernorTraining;
	}

	public boolean isInCourt() {
		return isInCourt;
	}

	public void setNextPersonId(int nextPersonId) {
		this.nextPersonId = nextPersonId;
	}

	public boolean isMarried() {
		return isMarried;
	}

	public void setOnMission(boolean isOnMission) {
		this.isOnMission = isOnMission;
	}

	public boolean isEmperor() {
		return isEmperor;
	}

	public boolean isOwnPerson() {
		return isOwnPerson;
	}

	@Override
	public boolean isLevelUpGeneral() {
		return levelUpGeneral;
	}

	public int getMaritalPeaceBrokenCount() {
		return maritalPeaceBrokenCount;
	}

	public void setPersonType(int personType) {
		this.personType = personType;
	}

	@Override
	public boolean isAlive() {
		return isAlive;
	}

	public String getMaritialStatus() {
		return maritialStatus;
	}

	public void setPrevPersonId(int prevPersonId) {
		this.prevPersonId = prevPersonId;
	}

	@Override
	public boolean isLevelUpGovernor() {
		return levelUpGovernor;
	}

	public void setRarity(String rarity) {
		this.rarity = rarity;
	}

	public int getMissionDirection() {
		return missionDirection;
	}

	public void setTalents(TalentsItem[] talents) {
		this.talents = talents;
	}

	/**
	 * Returns the constant -1 for FlaggedItem. The person's ids live in currentPersonId,
	 * nextPersonId and prevPersonId, which this method does not read.
	 */
	@Override
	public int getId() {
		return -1;
	}

	/**
	 * A talent entry with only id, name and description. The talents array is returned as set and
	 * is null if setTalents was never called.
	 */
	public static class TalentsItem implements Serializable {

		private static final long serialVersionUID = 472583888232940160L;

		private String description;
		private int id;
		private String name;

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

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
