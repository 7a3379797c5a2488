package org.pelrirel.android.v6.mvc.entity.premium;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * 48-hour income offer: price, income and whether it was taken.
 */
public class FortyEightHoursIncomeEntity extends BaseEntity {
    private int availableDiamonds;
    private boolean taken;
    private int price;
    private TenHoursIncomeEntity.Resources income;
    private String activeUntil;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public boolean isTaken() {
        return taken;
    }

    public void setTaken(boolean taken) {
        this.taken = taken;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public TenHoursIncomeEntity.Resources getIncome() {
        return income;
    }

    public void setIncome(TenHoursIncomeEntity.Resources income) {
        this.income = income;
    }

    public String getActiveUntil() {
        return activeUntil;
    }

    public void setActiveUntil(String activeUntil) {
        this.activeUntil = activeUntil;
    }
}
