/*
 * A read-only contract for an entry that exposes identity, level, costs, timing and limits. Its
 * permissions come back as the nested Permissions view.
 */
package app.model.level;

public interface BuildQueueEntry {
    int getId();

    String getName();

    int getLevel();

    int getCapacity();

    /**
     * Reports separately whether the entry may be viewed, edited or deleted.
     */
    public interface Permissions {
        boolean canView();

        boolean canEdit();

        boolean canDelete();
    }

    boolean isLocked();

    int getTotalCost();

    String getCode();

    int getBonus();

    int getDuration();

    BuildQueueEntry.Permissions getPermissions();

    int getCost();

    int getBaseValue();

    int getMaxCount();

    int getSpeed();

}
