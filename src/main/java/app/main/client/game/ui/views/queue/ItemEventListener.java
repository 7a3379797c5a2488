package app.main.client.game.ui.views.queue;

import app.model.level.BuildQueueEntry;

import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueView;

/**
 * Passes the events of the queue items on to the queue's action listener: a tap on an item, the
 * "now" button (finish instantly) and the settings toggle, which also moves the queue's single
 * settings selection.
 */
public class ItemEventListener implements BuildQueueItem.BuildQueueItemListener {

    public final BuildQueueView queueView;

    public ItemEventListener(BuildQueueView queueView) {
        this.queueView = queueView;
    }

    public final BuildQueueView.QueueActionListener getListener() {
        return queueView.queueActionListener == null ? null : queueView.queueActionListener.get();
    }

    @Override
    public void onItemClicked(BuildQueueEntry item) {
        BuildQueueView.QueueActionListener listener = getListener();
        if (listener != null) {
            listener.onItemClicked(item);
        }
    }

    @Override
    public void onNowClicked(BuildQueueItem item) {
        BuildQueueView.QueueActionListener listener = getListener();
        if (listener != null) {
            listener.onItemSlotChanged(queueView.getItems().indexOf(item), item.getEntity(), item);
        }
    }

    @Override
    public void onSettingsToggled(BuildQueueItem item, boolean isSettingsActivated) {
        // Only one item keeps its settings open at a time.
        queueView.clearSelectedSettings();
        if (isSettingsActivated) {
            item.updateSettingsIcon(true, false);
            item.setSettingsButtonClicked(true);
            queueView.itemWithSelectedSettings = item;
        }
        BuildQueueView.QueueActionListener listener = getListener();
        if (listener != null) {
            listener.onItemAction(0, queueView.getItems().indexOf(item), item.getEntity(), queueView, isSettingsActivated);
        }
    }
}
