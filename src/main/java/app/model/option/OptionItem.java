package app.model.option;

/**
 * Extends FlaggedItem with a required level and further option defaults. hasPerson follows
 * isAssigned.
 */
public interface OptionItem extends FlaggedItem {

    int getLevel();

    default boolean isUnlocked() { return false; }

    default boolean isOwned() { return false; }

    default String[] getOptions() { return null; }

    default boolean isNew() { return false; }

    default boolean hasPerson() { return isAssigned(); }

    default boolean requiresGeneral() { return false; }

    default String[] getSkills() { return null; }

    /**
     * Gives false for both a null and an empty skills array, and true only when there is at least
     * one entry.
     */
    default boolean hasSkills() { return getSkills() != null && getSkills().length > 0; }
}
