/*
 * Base for paged tavern ticket lists. It binds each ticket row and, when scrolling stops on the
 * last row, asks the subclass for the next page. Subclasses fill tickets and totalCount, and they
 * decide through hasMorePages and loadPage when and how pages load.
 */
package app.tavern2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;

import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import app.shop.callbacks.ImperialItemsScreen;
import tabs.ListTabFragment;
import org.pelrirel.android.v6.mvc.entity.tavern.ITickets;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class TavernTicketList<E extends Serializable> extends ListTabFragment
		implements HoldingListener, AbsListView.OnScrollListener {

	public int pageIndex = 0;
	public int totalCount;
	/**
	 * Tickets shown so far, in load order; addTickets appends to it, and subclasses clear it on
	 * refresh.
	 */
	public LinkedList<ITickets> tickets = new LinkedList<>();
	public TextView ticketCodeView;
	public TextView ticketDateView;
	public TextView ticketInfoView;
	public TextView ticketPriceView;

	@Override
	public void initUi(View view) {
		super.initUi(view);
		ImperialItemsScreen screen = (ImperialItemsScreen) controller;
		screen.updateListener = this;
		listView.setOnScrollListener(this);
		itemsEnabled = false;
	}

	@Override
	public int getItemLayoutId(int type) {
		return R.layout.list_item_tavern;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public String getEmptyText() {
		return getStringRes(R.string.tavern_empty_list_msg);
	}

	@Override
	public void bindItemView(View v, int type, Object item) {
		ITickets ticket = (ITickets) item;
		ticketCodeView = (TextView) ViewHolders.getCachedChildView(v, R.id.item_ticket_code);
		ticketDateView = (TextView) ViewHolders.getCachedChildView(v, R.id.item_ticket_date);
		ticketInfoView = (TextView) ViewHolders.getCachedChildView(v, R.id.item_ticket_info);
		ticketPriceView = (TextView) ViewHolders.getCachedChildView(v, R.id.item_ticket_price);

		ticketCodeView.setText(ticket.getTicketCode());
		ticketDateView.setText(ticket.getDate());
		if (ticket instanceof TavernCurrentTicketsEntity.CurrentTicketsItem) {
			showPrice(ticketPriceView, ticket);
		} else {
			String ticketInfo;
			int color;
			if (ticket.isWinning()) {
				ticketInfo = getStringRes(R.string.tavern_winning_ticket);
				ticketInfoView.setText(ticketInfo);
				color = getResources().getColor(R.color.TextColorGreen);
			} else {
				ticketInfo = getStringRes(R.string.tavern_loose_ticket);
				ticketInfoView.setText(ticketInfo);
				color = getResources().getColor(R.color.TextColorInDefaultBackground);
			}

			ticketInfoView.setTextColor(color);

			if (ticket.isWinning()) {
				ticketPriceView.setVisibility(View.VISIBLE);
				showPrice(ticketPriceView, ticket);
			} else {
				ticketPriceView.setVisibility(View.INVISIBLE);
			}
		}
	}


	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		boolean pageFinished = scrollState == SCROLL_STATE_IDLE && !hasMorePages();
		if (pageFinished) {
			// The next page loads when scrolling comes to rest, hasMorePages() is false and the
			// last visible position is the last loaded row. With totalCount 20 that row is
			// position 19, and with 0 it is position 0. pageIndex is incremented before the call,
			// so page 0 is followed by page 1.
			final boolean lastItemInPage = view.getLastVisiblePosition() == (totalCount > 0 ? totalCount - 1 : 0);
			if (lastItemInPage) {
				loadPage(++pageIndex);
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	public abstract boolean hasMorePages();

	public abstract void loadPage(int pageIndex);

	/**
	 * A null array adds nothing.
	 */
	public void addTickets(ITickets[] tickets) {
		if (tickets != null) {
			this.tickets.addAll(Arrays.asList(tickets));
		}
	}

	public final void showPrice(TextView view, ITickets ticket) {
		view.setText(NumberUtils.formatObject(ticket.getPrice()));
		// Type 1 gets the gold icon and type 2 the diamond icon, placed before the text in
		// right-to-left locales and after it otherwise; any other type leaves the view's drawables
		// as they are.
		switch (ticket.getType()) {
			case 1:
				if (LocaleHelper.isRtl) {
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_gold, 0, 0, 0);
				} else {
					view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_gold, 0);
				}
				break;
			case 2:
				if (LocaleHelper.isRtl) {
					view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_diamonds_small, 0, 0, 0);
				} else {
					view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_diamonds_small, 0);
				}
				break;
		}
	}

}
