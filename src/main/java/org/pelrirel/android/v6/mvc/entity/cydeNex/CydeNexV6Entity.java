/*
 * Carries claim data: five int resource counts, a claim flag, a current step, an array of
 * description strings, a diamonds time, a long remaining time and a list of ImperialItem objects.
 * Every field is only stored by a setter and returned by a getter. Nothing is computed, checked or
 * copied, so int fields read 0 and object fields read null until they are set.
 */
package org.pelrirel.android.v6.mvc.entity.cydeNex;

import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class CydeNexV6Entity extends BaseEntity {

	private int diamonds;
	private int gold;
	private int wood;
	private int stone;
	private int iron;
	private boolean canClaim;
	private int currentStep;
	private String[] descriptions;
	private int diamondsTime;
	private long timeLeft;
	private ArrayList<ImperialItem> items;

    public void setDiamondsTime(int diamondsTime) {
        this.diamondsTime = diamondsTime;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setIron(int iron) {
        this.iron = iron;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes made to that list show through
     * getItems. A null list is accepted as it is.
     */
    public void setItems(ArrayList<ImperialItem> items) {
        this.items = items;
    }

    public void setStone(int stone) {
        this.stone = stone;
    }

    /**
     * The time is a long, unlike the int counts, so values beyond the int range are kept whole.
     */
    public void setTimeLeft(long time) {
        this.timeLeft = time;
    }

    public void setWood(int wood) {
        this.wood = wood;
    }

	public int getGold() {
		return gold;
	}

	
	/**
	 * Returns false until setCanClaim(true) has run.
	 */
	public boolean getCanClaim() {
		return canClaim;
	}

	
	public int getCurrentStep() {
		return currentStep;
	}

	
	public String[] getDescriptions() {
		return descriptions;
	}

	
	public int getDiamonds() {
		return diamonds;
	}

	
	public int getDiamondsTime() {
		return diamondsTime;
	}

	
	public int getIron() {
		return iron;
	}

	
	public ArrayList<ImperialItem> getItems() {
		return items;
	}

	
	public int getStone() {
		return stone;
	}

	
	public long getTimeLeft() {
		return timeLeft;
	}

	
	public int getWood() {
		return wood;
	}

	
	public void setCanClaim(boolean canClaim) {
		this.canClaim = canClaim;
	}

	
	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	
	/**
	 * Stores the array reference as given, so a change made later through either the caller's
	 * reference or getDescriptions alters this entity's data.
	 */
	public void setDescriptions(String[] descriptions) {
		this.descriptions = descriptions;
	}

	
	public void setDiamonds(int diamonds) {
		this.diamonds = diamonds;
	}



}
