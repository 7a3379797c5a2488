/*
 * Holds a premium offer in which diamonds buy a ten-hour resource income. The entity keeps the
 * diamonds the player has, the price, whether the offer is already taken, and an end time that is
 * stored as text. The income itself is nested: Income groups four Resources records, and each
 * record carries int amounts of gold, iron, stone and wood. Callers fill the object through its
 * setters and read it back through its getters.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TenHoursIncomeEntity extends BaseEntity {

	private static final long serialVersionUID = 7509319400123706064L;
	private int availableDiamonds;
	private Income income;
	/**
	 * Price in the same int units as availableDiamonds. The class stores both numbers and does not
	 * compare them, so deciding whether the player can afford the offer is left to the caller.
	 */
	private int price;
	/**
	 * Written by setTaken and read by isTaken(). It stays false until something sets it.
	 */
	private boolean isTaken;
	/**
	 * Kept as the raw string it was given and never parsed here. No getter exposes it in this
	 * class.
	 */
	private String activeUntil;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public Income getIncome() {
        return income;
    }

    public boolean isTaken() {
        return isTaken;
    }

    public void setActiveUntil(String activeUntil) {
        this.activeUntil = activeUntil;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public int getPrice() {
        return price;
    }

    public void setIncome(Income income) {
        this.income = income;
    }

    public void setTaken(boolean taken) {
        isTaken = taken;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Each of the four Resources slots stays null until its setter runs, so callers must check for
     * null before reading amounts.
     */
    public static class Income implements Serializable {
		private Resources defaultObj;
		private Resources ironObj;
		private Resources stoneObj;
		private Resources woodObj;

        public Resources getDefaultObj() {
            return defaultObj;
        }

        public Resources getIronObj() {
            return ironObj;
        }

        public Resources getStoneObj() {
            return stoneObj;
        }

        public Resources getWoodObj() {
            return woodObj;
        }

        public void setDefaultObj(Resources defaultObj) {
            this.defaultObj = defaultObj;
        }

        public void setIronObj(Resources ironObj) {
            this.ironObj = ironObj;
        }

        public void setStoneObj(Resources stoneObj) {
            this.stoneObj = stoneObj;
        }

        public void setWoodObj(Resources woodObj) {
            this.woodObj = woodObj;
        }
    }
	
	/**
	 * Plain amounts of the four resource kinds. Any amount that is never set reads as 0.
	 */
	public static class Resources implements Serializable {
		private int gold;
		private int iron;
		private int stone;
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

        public void setWood(int wood) {
            this.wood = wood;
        }
    }
}
