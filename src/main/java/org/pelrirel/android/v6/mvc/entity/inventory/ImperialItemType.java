package org.pelrirel.android.v6.mvc.entity.inventory;

/**
 * Item types that screens compare ImperialItem.getType() against. The server's type ids of the
 * palace person skill-reset items are not known anywhere in this tree, so these constants hold
 * -1, which matches no item: such items are treated like any other until the ids are filled in.
 */
public enum ImperialItemType {
    PALACE_PRESON_GENERAL_SKILL_RESET(-1),
    PALACE_PRESON_GOVERNOR_SKILL_RESET(-1);

    private final int id;

    ImperialItemType(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
