/*
 * Shows a building queue as up to two rows of slot views, each bound to one queue entry or left
 * empty. setItems rebuilds the shared items list through addItemSlot, and the other methods read
 * or change that list: which slot has its settings selected, which slots keep a settings button,
 * and whether tapping a slot image plays a sound. The view stays hidden until setItems gets at
 * least one entry. updateItemStates, setItemImagesVoiced and setItemWithSelectedSettingsIndex walk
 * items with no null check, so they need a prior setItems call with a non-empty array.
 */
package org.pelrirel.android.v6.custom.view.queue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.model.level.BuildQueueEntry;
import app.ui.helpers.LocaleHelper;
import app.main.client.game.ui.views.queue.ItemEventListener;

import net.drasato.pocketkingdom.R;

public class BuildQueueView extends BaseQueueView
{
    /**
     * Only stored and handed out through getHoldingId and setHoldingId; nothing else in this class
     * reads it.
     */
    public int holdingId;
    /**
     * Slot views in the order addItemSlot created them, which is reversed in right-to-left
     * layouts; null before the first non-empty setItems and after an empty one.
     */
    public List<BuildQueueItem> items;
    public BuildQueueItem.BuildQueueItemListener itemEventListener;
    /**
     * The slot last chosen by setItemWithSelectedSettingsIndex, or null after
     * clearSelectedSettings or an out-of-range index.
     */
    public BuildQueueItem itemWithSelectedSettings;
    /**
     * Held weakly so this view does not keep the listener alive; get() returns null once the
     * listener has been collected.
     */
    public WeakReference<QueueActionListener> queueActionListener;

    public BuildQueueView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // Starts hidden; setItems shows it only when there are entries.
        setVisibility(GONE);
        // One listener instance is shared by every slot that addItemSlot creates.
        itemEventListener = new ItemEventListener(this);
    }

    /**
     * Resets every slot's settings icon and clicked flag and forgets the selection; when items is
     * null it does nothing, not even clearing the selection.
     */
    public void clearSelectedSettings()
    {
        if (items != null)
        {
            itemWithSelectedSettings = null;
            for (BuildQueueItem item : items)
            {
                item.updateSettingsIcon(false, false);
                item.setSettingsButtonClicked(false);
            }
        }
    }

    public final void addItemSlot(BuildQueueEntry[] entities, int index)
    {
        // Indices 0 to 3 go to the first row and 4 to 8 to the second; any other index leaves
        // layout null and adds no slot.
        LinearLayout layout = null;
        if (index >= 0 && index <= 8)
        {
            if (index < 4)
            {
                layout = getFirstRow();
            }
            else
            {
                layout = getSecondRow();
            }
        }
        BuildQueueItem renderer = null;
        if (layout != null)
        {
            renderer = new BuildQueueItem(getContext(), null);
            renderer.setTimer(getTimer());
            renderer.setEventListener(itemEventListener);
            layout.addView(renderer);
            // Needs items to be non-null, which setItems ensures by creating the list before it
            // calls this.
            items.add(renderer);
        }
        if (renderer != null)
        {
            // Indices past the end of the array get an empty slot, so a 3-entry queue fills slots
            // 0 to 2 and leaves slot 3 empty.
            if (index < entities.length)
            {
                renderer.setEntity(entities[index]);
            }
            else
            {
                renderer.setEntity(null);
            }
        }
    }

    /**
     * True as soon as any slot reports its settings button clicked; false when items is null or
     * empty.
     */
    public boolean hasOpenSettings()
    {
        if (items != null)
        {
            for (BuildQueueItem item : items)
            {
                if (item.settingsClicked)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the settings button of each filled slot whose entry allows neither deleting nor
     * editing; empty slots are skipped and no button is ever shown again here.
     */
    public void updateItemStates()
    {
        for (BuildQueueItem item : items)
        {
            BuildQueueEntry entity = item.getEntity();
            if (entity == null)
            {
                continue;
            }
            BuildQueueEntry.Permissions permissions = entity.getPermissions();
            boolean canDelete = permissions.canDelete();
            boolean canEdit = permissions.canEdit();
            if (!canDelete && !canEdit)
            {
                item.hideSettingsButton();
            }
        }
    }

    public int getHoldingId()
    {
        return holdingId;
    }

    /**
     * Null both when nothing is selected and when the selected slot holds no entry.
     */
    public BuildQueueEntry getItemWithSelectedSettings()
    {
        if (itemWithSelectedSettings != null)
        {
            return itemWithSelectedSettings.getEntity();
        }
        return null;
    }

    public List<BuildQueueItem> getItems()
    {
        return items;
    }

    public void setHoldingId(int holdingId)
    {
        this.holdingId = holdingId;
    }

    public void setItemImagesVoiced(boolean value)
    {
        // With false every slot gets -1 in place of the click sound resource.
        int soundId = value ? R.raw.btn_click_d : -1;
        for (BuildQueueItem item : items)
        {
            item.setItemImageSound(soundId);
        }
    }

    public void setItemWithSelectedSettingsIndex(int index)
    {
        // Only indices 0 to size-1 select an item. Any other value drops the selection but leaves
        // every item's icon as it was. Throws if items is null.
        if (index >= 0 && index < items.size())
        {
            // Resets all slots first so only the newly chosen one keeps the selected icon.
            clearSelectedSettings();
            BuildQueueItem settingsItem = items.get(index);
            settingsItem.updateSettingsIcon(true, false);
            itemWithSelectedSettings = settingsItem;
        }
        else
        {
            itemWithSelectedSettings = null;
        }
    }

    /**
     * Builds slots in whole rows of four: 3 entries give loops 1 and slots 0 to 3, while 4 to 7
     * entries give loops 2 and slots 0 to 7.
     */
    public void setItems(BuildQueueEntry[] entities)
    {
        if (entities == null || entities.length == 0)
        {
            setVisibility(GONE);
            items = null;
        }
        else
        {
            setVisibility(VISIBLE);
            items = new ArrayList<BuildQueueItem>();
            setupRows(entities.length);
            int loops = entities.length / 4 + 1;
            // Exactly 8 entries would give loops 3; the decrement keeps it at 8 slots, indices 0
            // to 7, none of them empty.
            if (entities.length == 8)
            {
                loops--;
            }
            // right-to-left layouts add the slots in reverse order
            if (LocaleHelper.isRtl)
            {
                // Running backwards also reverses the items list, so here items.get(0) holds the
                // slot with the highest index, and list positions no longer match entry indices.
                for (int i = loops * 4 - 1; i >= 0; i--)
                {
                    addItemSlot(entities, i);
                }
            }
            else
            {
                for (int i = 0; i < loops * 4; i++)
                {
                    addItemSlot(entities, i);
                }
            }
        }
    }

    public void setQueueActionListener(QueueActionListener listener)
    {
        queueActionListener = new WeakReference<QueueActionListener>(listener);
    }

    public interface QueueActionListener
    {
        void onItemAction(int id, int position, BuildQueueEntry entity, BuildQueueView queueView, boolean startInstantly);
        void onItemClicked(BuildQueueEntry entity);
        void onItemSlotChanged(int position, BuildQueueEntry entity, BuildQueueItem item);
    }
}
