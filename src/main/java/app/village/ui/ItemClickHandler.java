/*
 * Dispatches clicks on village views by their tag. An Integer tag becomes an action for the
 * fragment, and an untagged view takes a separate path that also re-enables the layout.
 */
package app.village.ui;

import android.view.View;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

import app.callbacks.GameMenuController;
import app.ui.list.AbstractView;

public class ItemClickHandler extends AbstractView<VillageEntity, GameMenuController>.ViewClickListener {
    public final VillageFragment village;

    public ItemClickHandler(VillageFragment village) {
        // ViewClickListener is an inner class of AbstractView, so its constructor needs an
        // enclosing instance. This qualified super call supplies the village fragment as that
        // instance.
        village.super();
        this.village = village;
    }

    @Override
    public void handleClick(View v) {
        Object tag = v.getTag();

        if (tag != null) {
            // A non-null tag must be an Integer, or this cast throws ClassCastException.
            int action = (Integer) tag;

            village.handleAction(action);
        } else {
            // The layout is re-enabled only after the untagged handler has run.
            village.handleUntaggedClick();
            village.enableLayout();
        }
    }
}
