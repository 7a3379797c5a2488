package org.pelrirel.android.v6.mvc.entity.bank;

import java.io.Serializable;

/**
 * One deposit: its id, type, the date it was made, the gold deposited and the gold to collect,
 * the interest, the seconds left and whether it can be collected.
 */
public final class DepositsItem implements Serializable {
    private int id;
    private String type;
    private String dateTaken;
    private int goldDeposited;
    private int goldToCollect;
    private String interest;
    private long timeLeft;
    private boolean isReady;

    public DepositsItem(int id, String type, String dateTaken, int goldDeposited, int goldToCollect,
                        String interest, long timeLeft, boolean isReady) {
        this.id = id;
        this.type = type;
        this.dateTaken = dateTaken;
        this.goldDeposited = goldDeposited;
        this.goldToCollect = goldToCollect;
        this.interest = interest;
        this.timeLeft = timeLeft;
        this.isReady = isReady;
    }

    public final int getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getDate() {
        return this.dateTaken;
    }

    public final int getAmount() {
        return this.goldDeposited;
    }

    public final int getGoldToCollect() {
        return this.goldToCollect;
    }

    public final String getInterest() {
        return this.interest;
    }

    public final long getTimeLeft() {
        return this.timeLeft;
    }

    public final boolean isReady() {
        return this.isReady;
    }
}
