/*
 * One loan row of three int amounts and two strings, fixed in the constructor and only read back
 * afterwards.
 */
package org.pelrirel.android.v6.mvc.entity.bank;

import java.io.Serializable;

public final class LoansItem implements Serializable {
    private int amount;
    private int amountToPayOff;
    private int paymentPerHour;
    private String type;
    private String typeString;

    /**
     * amount, amountToPayOff and paymentPerHour are all ints, so a call that swaps two of them
     * still compiles. The same holds for type and typeString.
     */
    public LoansItem(int amount, int amountToPayOff, int paymentPerHour, String type, String typeString) {
        this.amount = amount;
        this.amountToPayOff = amountToPayOff;
        this.paymentPerHour = paymentPerHour;
        this.type = type;
        this.typeString = typeString;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final int getAmountToPayOff() {
        return this.amountToPayOff;
    }

    public final int getPaymentPerHour() {
        return this.paymentPerHour;
    }

    public final String getTypeString() {
        return this.typeString;
    }

    public final String getType() {
        return this.type;
    }
}
