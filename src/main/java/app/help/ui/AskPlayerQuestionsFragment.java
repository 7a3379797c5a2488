/*
 * Shows a paged list of help tickets that grows as the user scrolls. The model holds the tickets
 * to display, and loadItems reads them from it. refreshContent copies those tickets into the local
 * list and takes the current page from the model. When scrolling settles at the bottom and the
 * model is not on its last page, onScrollStateChanged requests the next page through
 * HelpAsyncService. onResult then appends the returned tickets, writes the merged array back to
 * the model and reloads the rows. initUi must run first, since it creates the list the other
 * methods fill.
 */
package app.help.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import net.drasato.pocketkingdom.R;

import app.ui.controller.BaseController;
import app.service.help.HelpTicketController;
import app.service.help.TicketUpdateCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.ListTabFragment;
import app.ui.helpers.LocaleHelper;

import org.pelrirel.android.v6.mvc.entity.help.AskPlayerQuestionsEntity;
import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;

public class AskPlayerQuestionsFragment extends ListTabFragment implements AbsListView.OnScrollListener, HoldingsController.HoldingListener {

    /**
     * Accumulates the tickets of every page loaded so far; refreshContent and onResult keep it
     * equal to the model's array.
     */
    public ArrayList<TicketEntity> tickets;
    public int pageNumber;
    /**
     * Item count last reported by onScroll, used to tell when the final row is visible.
     */
    public int totalItemCount;

    @Override
    public int getLayoutId() {
        return R.layout.view_base_listview;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.component_ask_friend_questions_list_item;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        tickets = new ArrayList<>();

        ViewGroup listHeader = (ViewGroup) view.findViewById(R.id.listview_header);
        // Clearing the container first stops a repeated initUi from stacking a second header.
        listHeader.removeAllViews();
        // Inflating with a root attaches the layout to listHeader and returns listHeader itself,
        // so this cast needs the container to be a FrameLayout.
        headerLayout = (FrameLayout) getLayoutInflater(getArguments()).inflate(R.layout.help_questions_header, listHeader);

        Drawable separator = getResources().getDrawable(R.drawable.divider_simple);
        setDividerDrawable(separator, 1);
        listView.setOnScrollListener(this);
        ((HelpTicketController) controller).updateListener = this;
    }

    // Appends the tickets of a newly loaded page to the list
    @Override
    public <E extends Serializable, C extends app.ui.controller.ViewController> void onResult(Object data, Bundle bundle) {
        // A page with a null ticket array leaves both the list and the model unchanged and skips
        // the reload.
        TicketEntity[] newTickets = ((AskPlayerQuestionsEntity) data).getTickets();
        if (newTickets != null) {
            tickets.addAll(Arrays.asList(newTickets));
            AskPlayerQuestionsEntity entity = (AskPlayerQuestionsEntity) this.model;
            ArrayList<TicketEntity> list = tickets;
            // The model gets the whole merged array, not just the new page, because loadItems
            // rebuilds every row from it.
            entity.setTickets(list.toArray(new TicketEntity[list.size()]));
            reloadItems();
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        tickets.clear();

        TicketEntity[] ticketsEntity = ((AskPlayerQuestionsEntity) model).getTickets();
        if (ticketsEntity != null) {
            Collections.addAll(tickets, ticketsEntity);
        }

        // Paging continues from this page, so the next scroll request asks for the page after it.
        pageNumber = ((AskPlayerQuestionsEntity) model).getCurrentPage();
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        TicketEntity ticket = (TicketEntity) item;
        // The id is a string, so parseInt throws NumberFormatException if it is not numeric.
        int ticketId = Integer.parseInt(ticket.getTickedId());
        ((HelpTicketController) controller).showTicket(ticketId, 1);
    }

    @Override
    public Object[] loadItems() {
        return ((AskPlayerQuestionsEntity) model).getTickets();
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        TicketEntity ticket = (TicketEntity) item;
        TextView question = (TextView) view.findViewById(R.id.question);
        question.setText(ticket.getMessage());

        TextView date = (TextView) view.findViewById(R.id.date);
        date.setText(ticket.getDate());

        ImageView arrow = (ImageView) view.findViewById(R.id.arrow);
        arrow.setVisibility(View.VISIBLE);

        TextView replies = (TextView) view.findViewById(R.id.replies_count);
        replies.setText(LocaleHelper.format(getStringRes(R.string.help_replies_text), ticket.getRepliesCount()));

        String playerName = ticket.getName();
        TextView player = (TextView) view.findViewById(R.id.player_name);
        // A null or empty name hides the label with GONE, so the row takes no space for it.
        if (playerName != null && !playerName.isEmpty()) {
            player.setVisibility(View.VISIBLE);
            player.setText(playerName);
        } else {
            player.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    // Loads the next page when scrolling stops at the end of the list
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        boolean hasMorePages = !((AskPlayerQuestionsEntity) model).isLastPage();
        if (scrollState == SCROLL_STATE_IDLE) {
            // Example: with 20 items, a last visible position of 19 meets 19 >= 19 and loads more,
            // while 18 does not.
            if (hasMorePages && listView.getLastVisiblePosition() >= totalItemCount - 1) {
                HelpTicketController controller = (HelpTicketController) this.controller;
                // pageNumber is raised before the request is sent, so with pageNumber at 1 the
                // call asks for page 2.
                int nextPage = ++pageNumber;
                HelpAsyncService service = AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new TicketUpdateCallback(controller, controller.callback));
                service.loadAskPlayerTicketsList(nextPage);
            }
        }
    }
}
