/*
 * Holds the loan offers as given and the selected period, which is the only field that can change
 * after construction; getLoans returns the array itself.
 */
package org.pelrirel.android.v6.mvc.entity.bank;

import java.io.Serializable;

/**
 * The new-loan offers and the period the player has selected among them.
 */
public final class BankInfo implements Serializable {
    private int selectedPeriod;
    private LoanV2[] loans;

    public BankInfo(int selectedPeriod, LoanV2[] loans) {
        this.selectedPeriod = selectedPeriod;
        this.loans = loans;
    }

    public final int getSelectedPeriod() {
        return this.selectedPeriod;
    }

    public final void setSelectedPeriod(int selectedPeriod) {
        this.selectedPeriod = selectedPeriod;
    }

    public final LoanV2[] getLoans() {
        return this.loans;
    }
}
