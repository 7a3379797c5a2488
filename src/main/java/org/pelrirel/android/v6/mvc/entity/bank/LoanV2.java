package org.pelrirel.android.v6.mvc.entity.bank;

import java.io.Serializable;

/**
 * One new-loan offer: its pay-off period in hours, the largest amount, the interest in percent,
 * the amount to pay back and the payment per hour. The period is the value the picker shows.
 */
public final class LoanV2 implements Serializable {
    private int period;
    private long amount;
    private float interestPercent;
    private long amountToPayOff;
    private int paymentPerHour;

    public LoanV2(int period, long amount, float interestPercent, long amountToPayOff, int paymentPerHour) {
        this.period = period;
        this.amount = amount;
        this.interestPercent = interestPercent;
        this.amountToPayOff = amountToPayOff;
        this.paymentPerHour = paymentPerHour;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final int getValue() {
        return this.period;
    }

    public final long getMaxAmount() {
        return this.amount;
    }

    public final float getInterest() {
        return this.interestPercent;
    }

    public final long getAmountToPay() {
        return this.amountToPayOff;
    }

    public final int getPaymentPerHour() {
        return this.paymentPerHour;
    }
}
