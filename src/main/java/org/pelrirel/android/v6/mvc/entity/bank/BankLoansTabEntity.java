/*
 * Groups the loans array with a status and a bank info object for the loans tab. All three are
 * passed once to the constructor and read back unchanged, with no setters.
 */
package org.pelrirel.android.v6.mvc.entity.bank;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BankLoansTabEntity extends BaseEntity {
    private BankInfo newBankInfo;
    private LoansItem[] loans;
    private Status status;

    public BankLoansTabEntity(LoansItem[] loans, Status status, BankInfo newBankInfo) {
        this.loans = loans;
        this.status = status;
        this.newBankInfo = newBankInfo;
    }

    public final LoansItem[] getLoans() {
        return this.loans;
    }

    public final BankInfo getNewBankInfo() {
        return this.newBankInfo;
    }

    public final Status getStatus() {
        return this.status;
    }
}
