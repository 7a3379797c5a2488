/*
 * Lays out up to four RoadQueueItem slots in one row from an array of queue items. setItems is the
 * entry point, and it creates fresh slots on each call. The controller, fragment manager, diamonds
 * and under-attack flag are copied into each slot only while it is bound. Those setters must
 * therefore be called before setItems, and later calls do not reach existing slots. Right-to-left
 * layouts bind the positions in reverse.
 */
package org.pelrirel.android.v6.mvc.view.commerce;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import app.rennevik.RenneVikController;
import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.custom.view.queue.BaseQueueView;
import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

public class RoadQueueView extends BaseQueueView {

    /**
     * Recreated by each setItems call; addItem relies on it being non-null.
     */
    public ArrayList<RoadQueueItem> items;
    public RenneVikController controller;

    public FragmentManager fragmentManager;
    public int diamonds;
    public boolean underAttack;

    public RoadQueueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each slot shares this view's timer, so every countdown runs on one timer.
     */
    public final RoadQueueItem addItem() {
        LinearLayout parent = getFirstRow();
        RoadQueueItem item = new RoadQueueItem(getContext(), null);
        item.setTimer(getTimer());
        parent.addView(item);
        items.add(item);
        return item;
    }

    public final void bindItem(final RenneVikEntity.QueueItem[] entity, LayoutInflater inflater, int itemPosition) {
        RoadQueueItem item = addItem();

        // Trace with two entries: left-to-right binds positions 0 and 1 and leaves 2 and 3 empty.
        // Right-to-left, positions 4 and 3 stay empty, and positions 2 and 1 shift to indexes 1
        // and 0. Entries beyond the fourth are never shown.
        if (itemPosition < entity.length || (LocaleHelper.isRtl && itemPosition <= entity.length)) {
            // in RTL layouts the positions run from 4 down to 1
            if (LocaleHelper.isRtl && itemPosition <= entity.length) {
                itemPosition -= 1;
            }
            final RenneVikEntity.QueueItem queueItem = entity[itemPosition];
            item.setFragmentManager(fragmentManager);
            item.setController(controller);
            // Set before setEntity, which reads the flag when deciding on the instant-finish
            // button; diamonds may follow because it is read only at click time.
            item.setIsUnderAttack(underAttack);
            item.setEntity(queueItem);
            item.setDiamonds(diamonds);
        } else {
            item.setEntity(null);
        }
    }

    public void setController(RenneVikController controller) {
        this.controller = controller;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setIsUnderAttack(boolean underAttack) {
        this.underAttack = underAttack;
    }

    public void setItems(RenneVikEntity.QueueItem[] entity) {
        // An empty or null array hides the whole queue and returns before touching the existing
        // slots.
        if (entity == null || entity.length == 0) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        items = new ArrayList<>();
        setupRows(0);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Always four slots in either direction, filled from the end of the row when
        // right-to-left.
        if (LocaleHelper.isRtl) {
            for (int i = 4; i > 0; i--) {
                bindItem(entity, inflater, i);
            }
        } else {


            for (int i = 0; i < 4; i++) {
                bindItem(entity, inflater, i);
            }
        }
    }
}
