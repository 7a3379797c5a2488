/*
 * Forwards a click on an item's action button to the owning MeldeNorSetsFragment's onActionClick,
 * together with the item the listener was built for.
 */
package app.meldenor.relatives;

import android.view.View;

import app.model.named.NamedItem;
import app.ui.list.AbstractView;

public class ActionClickListener extends AbstractView.ViewClickListener {
    public final MeldeNorSetsFragment sets;
    public final NamedItem entity;

    public ActionClickListener(MeldeNorSetsFragment sets, NamedItem entity) {
        // ViewClickListener is an inner class of AbstractView, so the fragment is given as its
        // enclosing instance.
        sets.super();
        this.sets = sets;
        this.entity = entity;
    }

    @Override
    public void handleClick(View clicked) {
        sets.onActionClick(clicked, entity);
	}
}
