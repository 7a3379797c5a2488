/*
 * List of the user's current tickets, loaded page by page. refreshContent rebuilds the list from
 * the model, onResult appends each loaded page and stores its last-page flag on the model, and
 * loadItems passes the gathered tickets to the list.
 */
package app.tavern2;

import android.os.Bundle;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.tavern.TavernAsyncService;
import app.shop.callbacks.ImperialItemsUpdateCallback;
import app.shop.callbacks.ImperialItemsScreen;

public class TavernCurrentTicketsFragment extends TavernTicketList {

    @Override
    public void onResult(Object result, Bundle extra) {
        onRequestRefresh();
        handleEntityMessage((BaseEntity) result);
        if (result instanceof TavernCurrentTicketsEntity) {
            TavernCurrentTicketsEntity entity = (TavernCurrentTicketsEntity) result;
            // Pages accumulate in tickets, and totalCount follows the list size, which
            // TavernTicketList uses to find the last row.
            addTickets(entity.getCurrentTickets());
            totalCount = tickets.size();
            ((TavernCurrentTicketsEntity) model).setLastPage(entity.isLastPage());
            reloadItems();
        }
    }

    @Override
    public void refreshContent() {
        tickets.clear();
        addTickets(((TavernCurrentTicketsEntity) model).getCurrentTickets());
        totalCount = tickets.size();
        pageIndex = 0;
        super.refreshContent();
    }

    @Override
    public Object[] loadItems() {
        return tickets.toArray(new TavernCurrentTicketsEntity.CurrentTicketsItem[tickets.size()]);
    }

    @Override
    public boolean hasMorePages() {
        // Returns true when there is no model yet or the model's last-page flag is set;
        // TavernTicketList.onScrollStateChanged loads another page only when this returns false.
        return model == null || ((TavernCurrentTicketsEntity) model).isLastPage();
    }

    @Override
    public void loadPage(int pageIndex) {
        ImperialItemsScreen screen = (ImperialItemsScreen) controller;
        AsyncServiceFactory.createAsyncService(TavernAsyncService.class,
                new ImperialItemsUpdateCallback(screen, screen.callback)).loadCurrentTickets(pageIndex);
    }
}
