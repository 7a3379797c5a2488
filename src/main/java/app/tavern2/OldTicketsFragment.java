/*
 * Shows the player's past tavern tickets as a paged list inside the tavern tabs. loadPage asks the
 * tavern service for one page, and onResult appends that page to the shared tickets list, copies
 * its last-page flag into the held model and redraws. refreshContent rebuilds the list only from
 * the held model's tickets and starts paging again at zero. Tapping a winning ticket loads the
 * inventory and opens the inventory chest screen through the controller's callback.
 */
package app.tavern2;

import android.os.Bundle;
import android.view.View;

import app.blackmarket.inventory.InventoryChestFragment;
import app.shop.callbacks.ImperialItemsScreen;
import app.shop.callbacks.ImperialItemsUpdateCallback;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.ITickets;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.inventory.InventoryAsyncService;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;

public class OldTicketsFragment extends TavernTicketList {

    @Override
    public void onResult(Object model, Bundle data) {
        onRequestRefresh();
        // The cast runs before the type check, so every result passed in must be a BaseEntity.
        handleEntityMessage((BaseEntity) model);
        if (model instanceof TavernOldTicketsEntity) {
            TavernOldTicketsEntity entity = (TavernOldTicketsEntity) model;
            addTickets(entity.getOldTickets());
            // The count covers every ticket loaded so far, not a server total.
            totalCount = tickets.size();
            ((TavernOldTicketsEntity) this.model).setLastPage(entity.isLastPage());
            reloadItems();
        }
    }

    @Override
    public void initUi(View layout) {
        super.initUi(layout);
        itemsEnabled = true;
    }

    @Override
    public void refreshContent() {
        tickets.clear();
        addTickets(((TavernOldTicketsEntity) model).getOldTickets());
        totalCount = tickets.size();
        // Resetting the index makes paging restart after the list is rebuilt from the model alone.
        pageIndex = 0;
        super.refreshContent();
    }

    @Override
    public void onItemSelected(View layout, int index, Object item) {
        // Non-winning tickets do nothing, and the layout stays enabled.
        if (((ITickets) item).isWinning()) {
            disableLayout();
            AsyncServiceFactory.createAsyncService(
                    InventoryAsyncService.class,
                    new AsyncServiceCallbackForView(((ImperialItemsScreen) this.controller).callback, InventoryChestFragment.class)
            ).loadInventory();
        }
    }

    @Override
    public Object[] loadItems() {
        // The array has exactly the list's size, so toArray fills it and returns it.
        TavernOldTicketsEntity.OldTicketsItem[] items = new TavernOldTicketsEntity.OldTicketsItem[tickets.size()];
        return tickets.toArray(items);
    }

    @Override
    public boolean hasMorePages() {
        // Before any model arrives this reports true; afterwards it returns the stored last-page
        // flag.
        return model == null ? true : ((TavernOldTicketsEntity) model).isLastPage();
    }

    @Override
    public void loadPage(int pageIndex) {
        ImperialItemsScreen controller = (ImperialItemsScreen) this.controller;
        AsyncServiceFactory.createAsyncService(
                TavernAsyncService.class,
                new ImperialItemsUpdateCallback(controller, controller.callback)
        ).loadOldTickets(pageIndex);
    }
}
