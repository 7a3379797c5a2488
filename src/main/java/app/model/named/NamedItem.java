package app.model.named;

import app.model.option.FlaggedItem;

/**
 * Adds a name and title to FlaggedItem and restates isAvailable as false.
 */
public interface NamedItem extends FlaggedItem {

    String getName();

    String getTitle();

    @Override
    default boolean isAvailable() { return false; }
}
