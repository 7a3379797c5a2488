package org.pelrirel.android.v6.mvc.entity.dorviDex;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

/**
 * The extra part of a cave battle win: timed diamonds and items. Either part may be null.
 */
public final class AdditionalReward implements Serializable {
    private TournamentProgressEntity.Diamond diamonds;
    private ImperialItem[] items;

    public AdditionalReward(TournamentProgressEntity.Diamond diamonds, ImperialItem[] items) {
        this.diamonds = diamonds;
        this.items = items;
    }

    public final TournamentProgressEntity.Diamond getDiamonds() {
        return this.diamonds;
    }

    public final ImperialItem[] getItems() {
        return this.items;
    }
}
