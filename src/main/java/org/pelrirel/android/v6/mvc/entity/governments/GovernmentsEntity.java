/*
 * Models governments screen state: the current government id, a map of selectable governments, an
 * anarchy transition, a change warning, extra bonus effects and availability messages. Four nested
 * Serializable types group the sub-records, and each outer field is set and read back as given.
 * The map is keyed by String, while currentGovernment and the anarchy ids are ints, so matching
 * them to an entry is left to the caller.
 */
package org.pelrirel.android.v6.mvc.entity.governments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class GovernmentsEntity extends BaseEntity {

	private AdditionalBonusses additionalBonusses;
	private AnarchyData anarchyData;
	private boolean canUse;
	private String cantActivateInfo;
	private String changeGovernmentInfo;
	private Warning changeWarning;
	private int currentGovernment;
	/**
	 * Stored and returned by reference; adding or removing entries through the getter alters this
	 * entity.
	 */
	private Map<String, Government> governments;
	private boolean isSuccessful;

	public void setCurrentGovernment(int currentGovernment) {
		this.currentGovernment = currentGovernment;
	}
	
	public void setGovernments(Map<String, Government> governments) {
		this.governments = governments;
	}
	
	public void setSuccessful(boolean isSuccessful) {
		this.isSuccessful = isSuccessful;
	}
	
	public AdditionalBonusses getAdditionalBonusses() {
		return additionalBonusses;
	}

	public AnarchyData getAnarchyData() {
		return anarchyData;
	}

	public String getCantActivateInfo() {
		return cantActivateInfo;
	}

	public String getChangeGovernmentInfo() {
		return changeGovernmentInfo;
	}

	public Warning getChangeWarning() {
		return changeWarning;
	}

	public int getCurrentGovernment() {
		return currentGovernment;
	}

	public Map<String, Government> getGovernments() {
		return governments;
	}
	
	/**
	 * Nothing here links canUse to cantActivateInfo; the caller decides when each applies.
	 */
	public boolean getCanUse() {
		return canUse;
	}
	
	public void setAdditionalBonusses(AdditionalBonusses additionalBonusses) {
		this.additionalBonusses = additionalBonusses;
	}


	public void setAnarchyData(AnarchyData anarchyData) {
		this.anarchyData = anarchyData;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

	public void setCantActivateInfo(String cantActivateInfo) {
		this.cantActivateInfo = cantActivateInfo;
	}

	public void setChangeGovernmentInfo(String changeGovernmentInfo) {
		this.changeGovernmentInfo = changeGovernmentInfo;
	}
	
	public void setChangeWarning(Warning changeWarning) {
		this.changeWarning = changeWarning;
	}

	
	/**
	 * Groups the extra effects data: whether the screen may be opened, two day counters, and
	 * effect name lists held as ArrayList rather than as arrays like the other nested types.
	 */
	public static class AdditionalBonusses implements Serializable {

		private boolean canOpenScreen;
		/**
		 * Nothing here compares daysFromLastGeneration with daysPerGeneration; both are raw
		 * counters kept as set.
		 */
		private int daysFromLastGeneration;
		private int daysPerGeneration;
		private ArrayList<String> negativeEffects;
		private ArrayList<String> positiveEffects;

		public boolean getCanOpenScreen() {
			return canOpenScreen;
		}

		public int getDaysFromLastGeneration() {
			return daysFromLastGeneration;
		}

		public int getDaysPerGeneration() {
			return daysPerGeneration;
		}

		public ArrayList<String> getNegativeEffects() {
			return negativeEffects;
		}

		public ArrayList<String> getPositiveEffects() {
			return positiveEffects;
		}

		public void setCanOpenScreen(boolean canOpenScreen) {
			this.canOpenScreen = canOpenScreen;
		}

		public void setDaysFromLastGeneration(int daysFromLastGeneration) {
			this.daysFromLastGeneration = daysFromLastGeneration;
		}

		public void setDaysPerGeneration(int daysPerGeneration) {
			this.daysPerGeneration = daysPerGeneration;
		}

		public void setNegativeEffects(ArrayList<String> negativeEffects) {
			this.negativeEffects = negativeEffects;
		}

		public void setPositiveEffects(ArrayList<String> positiveEffects) {
			this.positiveEffects = positiveEffects;
		}
	}
	
	/**
	 * Holds a transition between two government ids with a remaining time; timeLeft is a long
	 * whose unit this class does not fix.
	 */
	public static class AnarchyData implements Serializable {

		private int nextGovernment;
		private int previousGovernment;
		private long timeLeft;

		public int getNextGovernment() {
			return nextGovernment;
		}

		public int getPreviousGovernment() {
			return previousGovernment;
		}

		public long getTimeLeft() {
			return timeLeft;
		}

		public void setNextGovernment(int nextGovernment) {
			this.nextGovernment = nextGovernment;
		}

		public void setPreviousGovernment(int previousGovernment) {
			this.previousGovernment = previousGovernment;
		}

		public void setTimeLeft(long timeLeft) {
			this.timeLeft = timeLeft;
		}
	}
	
	/**
	 * Pairs a change-warning message with an array of negative entries; both stay null if never
	 * set.
	 */
	public static class Warning implements Serializable {

		private String message;
		private String[] negatives;

		public String getMessage() {
			return message;
		}

		public String[] getNegatives() {
			return negatives;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setNegatives(String[] negatives) {
			this.negatives = negatives;
		}
	}
	
	/**
	 * One map value: a title, a slogan and arrays of positive and negative entries, with no id
	 * field of its own, so its identity comes from the map key.
	 */
	public static class Government implements Serializable {

		private String[] negatives;
		private String[] positives;
		private String slogan;
		private String title;

		public String[] getNegatives() {
			return negatives;
		}

		public String[] getPositives() {
			return positives;
		}

		public String getSlogan() {
			return slogan;
		}

		public String getTitle() {
			return title;
		}

		public void setNegatives(String[] negatives) {
			this.negatives = negatives;
		}

		public void setPositives(String[] positives) {
			this.positives = positives;
		}

		public void setSlogan(String slogan) {
			this.slogan = slogan;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}
}
