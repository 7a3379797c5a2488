package app.model.stats;

import app.ui.adapter.SelectableOption;

/**
 * A SelectableOption that also reports an integer id.
 */
public interface IdentifiedStat extends SelectableOption {

    int getId();
}
