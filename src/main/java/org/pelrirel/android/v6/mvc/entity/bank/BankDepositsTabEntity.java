/*
 * Snapshot of the bank deposits tab. Every field is set once in the constructor and read through
 * getters, with no setters, although the deposits array is shared by reference with whoever built
 * it.
 */
package org.pelrirel.android.v6.mvc.entity.bank;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public final class BankDepositsTabEntity extends BaseEntity {
    private int depositAmountLimit;
    private DepositsItem[] deposits;
    private boolean isBankingResearched;
    private boolean isDepositAvailable;
    private boolean isGoldNegative;

    /**
     * Arguments are positional and three of them are booleans, so swapping isDepositAvailable and
     * isGoldNegative still compiles and silently flips both flags. The order here also differs
     * from the field declaration order above.
     */
    public BankDepositsTabEntity(boolean isBankingResearched, boolean isDepositAvailable, boolean isGoldNegative, int depositAmountLimit, DepositsItem[] deposits) {
        this.isBankingResearched = isBankingResearched;
        this.isDepositAvailable = isDepositAvailable;
        this.isGoldNegative = isGoldNegative;
        this.depositAmountLimit = depositAmountLimit;
        this.deposits = deposits;
    }

    public final int getDepositAmountLimit() {
        return this.depositAmountLimit;
    }

    public final DepositsItem[] getDeposits() {
        return this.deposits;
    }

    public final boolean isDepositAvailable() {
        return this.isDepositAvailable;
    }

    public final boolean isGoldNegative() {
        return this.isGoldNegative;
    }
}
