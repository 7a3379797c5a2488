package app.model.option;

/**
 * Adds level, unlock, ownership, newness and option labels to FlaggedItem's flags.
 */
public interface OptionItem extends FlaggedItem {

    int getLevel();

    boolean isUnlocked();

    boolean isOwned();

    String[] getOptions();

    boolean isNew();
}
