/*
 * Holds the loan being paid off, with every field set once by the constructor. Several getters
 * read the same field under different names, so a change to one field changes what each of its
 * aliases returns.
 */
package org.pelrirel.android.v6.mvc.entity.bank;

import java.io.Serializable;

/**
 * The loan being paid off: its id, start and end (pay-off) dates, size, type and type name,
 * payment per hour, pay-off cost and the hours left to pay it off.
 */
public final class Status implements Serializable {
    private int id;
    private String startDate;
    private String endDate;
    private int amount;
    private String type;
    private String typeString;
    private int paymentPerHour;
    private int paymentWillCostYou;
    private int period;

    public Status(int id, String startDate, String endDate, int amount, String type, String typeString,
                  int paymentPerHour, int paymentWillCostYou, int period) {
        this.id = id;
        this.startDate = startDate;
        this.endDate = endDate;
        this.amount = amount;
        this.type = type;
        this.typeString = typeString;
        this.paymentPerHour = paymentPerHour;
        this.paymentWillCostYou = paymentWillCostYou;
        this.period = period;
    }

    public final int getId() {
        return this.id;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    /**
     * The end date is what callers get as the pay-off date.
     */
    public final String getPayOffDate() {
        return this.endDate;
    }

    public final int getAmount() {
        return this.amount;
    }

    /**
     * Reads the same field as getAmount.
     */
    public final int getLoanSize() {
        return this.amount;
    }

    public final String getType() {
        return this.type;
    }

    public final String getTypeString() {
        return this.typeString;
    }

    /**
     * getName and getPayOffHeaderValue both return the type name, the same value as getTypeString.
     */
    public final String getName() {
        return this.typeString;
    }

    public final String getPayOffHeaderValue() {
        return this.typeString;
    }

    public final int getPaymentPerHour() {
        return this.paymentPerHour;
    }

    /**
     * Backed by paymentWillCostYou.
     */
    public final int getPayOffCost() {
        return this.paymentWillCostYou;
    }

    /**
     * Backed by the period field, which here is read as the hours left to pay off.
     */
    public final int getHoursToPayOff() {
        return this.period;
    }
}
