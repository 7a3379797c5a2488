package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

/**
 * A caves of conquest reward: the rank it is given for, income hours, items and timed diamonds.
 * Any part may be null.
 */
public final class Reward implements Serializable {
    private String rank;
    private IncomeItem income;
    private ImperialItem[] items;
    private TournamentProgressEntity.Diamond diamonds;

    public Reward(String rank, IncomeItem income, ImperialItem[] items, TournamentProgressEntity.Diamond diamonds) {
        this.rank = rank;
        this.income = income;
        this.items = items;
        this.diamonds = diamonds;
    }

    public final String getRank() {
        return this.rank;
    }

    public final IncomeItem getIncome() {
        return this.income;
    }

    public final ImperialItem[] getItems() {
        return this.items;
    }

    public final TournamentProgressEntity.Diamond getDiamonds() {
        return this.diamonds;
    }
}
