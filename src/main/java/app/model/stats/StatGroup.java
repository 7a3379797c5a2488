package app.model.stats;

import app.ui.adapter.SelectableOption;

/**
 * A named, identified group of SelectableOption children with a count and a modifier flag.
 */
public interface StatGroup {

    String getName();

    boolean hasModifiers();

    SelectableOption[] getChildren();

    int getId();

    int getCount();
}
