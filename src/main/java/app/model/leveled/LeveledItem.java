package app.model.leveled;

import app.model.named.NamedItem;

/**
 * Adds a level to NamedItem, so leveled items also inherit every FlaggedItem default.
 */
public interface LeveledItem extends NamedItem {

    int getLevel();
}
