/*
 * Holds a happiness summary: current, maximum and average happiness, a 24-hour balance, a time
 * left, and two modifier arrays, daily and today. Both modifier item types carry the same text and
 * value and implement EconomyHappinessFragment.ModifierItem. That lets the fragment read either
 * array through the one interface. Every field is set and read directly, with no derived values.
 */
package org.pelrirel.android.v6.mvc.entity.economy;

import java.io.Serializable;

import economy.happiness.EconomyHappinessFragment;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EconomyHappinessEntity extends BaseEntity {
    private static final long serialVersionUID = -3776539152770179120L;
    /**
     * A double, so an average such as 42.5 keeps its fraction, while the int fields beside it hold
     * only whole numbers.
     */
    private double averageHappiness;
    private int currentHappiness;
    private DailyModifiersItem[] dailyModifiers;
    private int happinessBalanceFor24h;
    private int maxHappiness;
    /**
     * An int here, not the long used for time left in the other entities; this class attaches no
     * unit to it.
     */
    private int timeLeft;
    private TodayModifiersItem[] todayModifiers;

    /**
     * Has the same fields and methods as TodayModifiersItem, yet the two are distinct types. A
     * TodayModifiersItem[] cannot be passed to setDailyModifiers. Code handling both should go
     * through the ModifierItem interface.
     */
    public static class DailyModifiersItem implements Serializable, EconomyHappinessFragment.ModifierItem {
        private static final long serialVersionUID = -5735867613723148233L;
        private String text;
        private int value;

        @Override // economy.happiness.EconomyHappinessFragment.ModifierItem
        public String getText() {
            return this.text;
        }

        @Override // economy.happiness.EconomyHappinessFragment.ModifierItem
        public int getValue() {
            return this.value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    /**
     * Kept as its own type beside DailyModifiersItem, so the today and daily arrays cannot be
     * mixed up at compile time.
     */
    public static class TodayModifiersItem implements Serializable, EconomyHappinessFragment.ModifierItem {
        private static final long serialVersionUID = -2362477840664870636L;
        private String text;
        private int value;

        @Override // economy.happiness.EconomyHappinessFragment.ModifierItem
        public String getText() {
            return this.text;
        }

        @Override // economy.happiness.EconomyHappinessFragment.ModifierItem
        public int getValue() {
            return this.value;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }

    public double getAverageHappiness() {
        return this.averageHappiness;
    }

    public int getCurrentHappiness() {
        return this.currentHappiness;
    }

    public DailyModifiersItem[] getDailyModifiers() {
        return this.dailyModifiers;
    }

    public int getHappinessBalanceFor24h() {
        return this.happinessBalanceFor24h;
    }

    public int getMaxHappiness() {
        return this.maxHappiness;
    }

    public TodayModifiersItem[] getTodayModifiers() {
        return this.todayModifiers;
    }

    public void setAverageHappiness(double averageHappiness) {
        this.averageHappiness = averageHappiness;
    }

    public void setCurrentHappiness(int currentHappiness) {
        this.currentHappiness = currentHappiness;
    }

    public void setDailyModifiers(DailyModifiersItem[] dailyModifiers) {
        this.dailyModifiers = dailyModifiers;
    }

    public int getTimeLeft() {
        return this.timeLeft;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setHappinessBalanceFor24h(int happinessBalanceFor24h) {
        this.happinessBalanceFor24h = happinessBalanceFor24h;
    }

    public void setMaxHappiness(int maxHappiness) {
        this.maxHappiness = maxHappiness;
    }

    public void setTodayModifiers(TodayModifiersItem[] todayModifiers) {
        this.todayModifiers = todayModifiers;
    }
}
