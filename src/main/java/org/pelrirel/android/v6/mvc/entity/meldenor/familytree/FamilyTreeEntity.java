/*
 * Holds the data behind one user's family tree view: groups of Person entries as a list of lists,
 * an array of emperors, several yes-or-no flags about marriages, relatives and the court, a count,
 * and the user's id and name. Setters store values and getters return them as they are, with no
 * checks or copies, so references stay null, flags false and numbers zero until set.
 */
package org.pelrirel.android.v6.mvc.entity.meldenor.familytree;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class FamilyTreeEntity extends BaseEntity {
	private static final long serialVersionUID = 3807088690765981761L;
	/**
	 * Neither the outer nor the inner lists are copied, so changes to the returned lists show in
	 * this entity.
	 */
	private ArrayList<ArrayList<Person>> couples;
	private Person[] emperors;
	private boolean hasFirstGeneration;
	private boolean hasPendingInCourtPerson;
	private boolean hasPersonInCourt;
	private boolean havePendingMarriages;
	private boolean haveRelatives;
	/**
	 * Zero until setMaritalPeaceBrokenCount is called; nothing here bounds it, so a negative value
	 * is kept as given.
	 */
	private int maritalPeaceBrokenCount;
	private int userId;
	private String userName;

	public void setHavePendingMarriages(boolean havePendingMarriages) {
		this.havePendingMarriages = havePendingMarriages;
	}

	public void setHaveRelatives(boolean haveRelatives) {
		this.haveRelatives = haveRelatives;
	}

	public void setMaritalPeaceBrokenCount(int maritalPeaceBrokenCount) {
		this.maritalPeaceBrokenCount = maritalPeaceBrokenCount;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public ArrayList<ArrayList<Person>> getCouples() {
		return couples;
	}

	public Person[] getEmperors() {
		return emperors;
	}

	public boolean hasPendingInCourtPerson() {
		return hasPendingInCourtPerson;
	}

	public boolean hasPersonInCourt() {
		return hasPersonInCourt;
	}

	public boolean havePendingMarriages() {
		return havePendingMarriages;
	}

	public boolean haveRelatives() {
		return haveRelatives;
	}

	public int getMaritalPeaceBrokenCount() {
		return maritalPeaceBrokenCount;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setCouples(ArrayList<ArrayList<Person>> couples) {
		this.couples = couples;
	}

	public void setEmperors(Person[] emperors) {
		this.emperors = emperors;
	}

	public void setHasFirstGeneration(boolean hasFirstGeneration) {
		this.hasFirstGeneration = hasFirstGeneration;
	}

	public void setHasPendingInCourtPerson(boolean hasPendingInCourtPerson) {
		this.hasPendingInCourtPerson = hasPendingInCourtPerson;
	}

	public void setHasPersonInCourt(boolean hasPersonInCourt) {
		this.hasPersonInCourt = hasPersonInCourt;
	}
}
