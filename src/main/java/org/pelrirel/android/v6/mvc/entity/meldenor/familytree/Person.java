/*
 * Describes one member of a family tree and implements NamedItem by mapping its own flags onto the
 * interface. Exiled reads as required, baby as hidden, heir as free, married to emperor as premium
 * and alive as usable; the pending general skills, governor training and governor skills flags
 * read as visible, limited and disabled. The image path serves as title and the rarity as value.
 * Beyond the interface, isDead, canMarry and isSingle combine the alive, baby, exiled and children
 * flags, and all fields start false, zero or null until their setters run.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.io.Serializable;

import app.model.named.NamedItem;

public class Person implements Serializable, NamedItem {
	private static final long serialVersionUID = 8822884604527032562L;
	private boolean hasPendingGeneralSkills;
	private boolean hasPendingGeneralTraining;
	private boolean hasPendingGovernorSkills;
	private boolean hasPendingGovernorTraining;
	private boolean haveChildren;
	private int id;
	private String imgPath;
	private boolean isAlive;
	private boolean isBaby;
	private boolean isExiled;
	private boolean isHeir;
	private boolean isMarryToEmperor;
	private boolean isOnMission;
	private String name;
	private String rarity;

	@Override
	public boolean isRequired() {
		return isExiled;
	}

	@Override
	public String getTitle() {
		// Title is the image path; getName holds the display name.
		return imgPath;
	}

	@Override
	public boolean isHidden() {
		return isBaby;
	}

	public void setHaveChildren(boolean haveChildren) {
		this.haveChildren = haveChildren;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	public void setBaby(boolean isBaby) {
		this.isBaby = isBaby;
	}

	public void setHeir(boolean isHeir) {
		this.isHeir = isHeir;
	}

	public void setOnMission(boolean isOnMission) {
		this.isOnMission = isOnMission;
	}

	public void setMarryToEmperor(boolean isMarryToEmperor) {
		this.isMarryToEmperor = isMarryToEmperor;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRarity(String rarity) {
		this.rarity = rarity;
	}

	@Override
	public boolean isOnMission() {
		return isOnMission;
	}

	/**
	 * Returns the same value as isHidden, under a getter name.
	 */
	public boolean getBaby() {
		return isBaby;
	}

	public void setExiled(boolean isExiled) {
		this.isExiled = isExiled;
	}

	@Override
	public boolean hasPendingGeneralTraining() {
		return hasPendingGeneralTraining;
	}

	public void setHasPendingGeneralSkills(boolean hasPendingGeneralSkills) {
		this.hasPendingGeneralSkills = hasPendingGeneralSkills;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isPremium() {
		// isPremium follows the married-to-emperor flag, so setMarryToEmperor(true) is what makes
		// a person premium.
		return isMarryToEmperor;
	}

	@Override
	public boolean isFree() {
		return isHeir;
	}

	@Override
	public String getValue() {
		return rarity;
	}

	@Override
	public boolean isLimited() {
		return hasPendingGovernorTraining;
	}

	public void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
		this.hasPendingGeneralTraining = hasPendingGeneralTraining;
	}

	@Override
	public boolean isVisible() {
		return hasPendingGeneralSkills;
	}

	public void setHasPendingGovernorSkills(boolean hasPendingGovernorSkills) {
		this.hasPendingGovernorSkills = hasPendingGovernorSkills;
	}

	@Override
	public boolean isUsable() {
		// Usable exactly when alive, so isUsable and isDead always disagree: a person with
		// setAlive(false) is unusable and dead.
		return isAlive;
	}

	@Override
	public boolean isDisabled() {
		return hasPendingGovernorSkills;
	}

	public void setHasPendingGovernorTraining(
			boolean hasPendingGovernorTraining) {
		this.hasPendingGovernorTraining = hasPendingGovernorTraining;
	}

	public boolean isDead() {
		// isAlive starts false, so a new Person reports dead until setAlive(true) is called.
		return !isAlive;
	}

	/**
	 * Living adults who are not exiled can be married.
	 */
	public boolean canMarry() {
		// Example: alive true, baby false and exiled false give true, and changing any one of them
		// gives false. A freshly built Person returns false because alive defaults to false.
		return isAlive && !isBaby && !isExiled;
	}

	/**
	 * A person without children stands alone in the tree.
	 */
	public boolean isSingle() {
		// haveChildren defaults to false, so a Person built without setHaveChildren(true) counts
		// as single.
		return !haveChildren;
	}
}
