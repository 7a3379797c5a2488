/*
 * Adapter for help tickets: each row shows the ticket message, its date, a visible arrow and a
 * localized replies count, using child views cached per row. Item ids are parsed from the ticket
 * id string, and AskPlayerTicketClickListener uses that id to open the ticket.
 */
package app.help.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;
import app.ui.adapter.RecyclingArrayAdapter;

public class TicketListAdapter extends RecyclingArrayAdapter {

	public TicketListAdapter(Context context) {
		// Starts with no items; AskPlayerFragment supplies them through setItems.
		super(context, null);
	}

	@Override
	public void bindView(View container, Object item, int position, int rewardIndex, ViewGroup parent) {

		TicketEntity ticketData = (TicketEntity) item;

		// Question
		TextView question = ViewHolders.getCachedChildView(container, R.id.question);
		question.setText(ticketData.getMessage());

		TextView date = ViewHolders.getCachedChildView(container, R.id.date);
		date.setText(ticketData.getDate());

		ImageView arrow = ViewHolders.getCachedChildView(container, R.id.arrow);
		arrow.setVisibility(View.VISIBLE);

		TextView repliesCount = ViewHolders.getCachedChildView(container, R.id.replies_count);
		// The replies count is passed as the argument of the help_replies_text format string.
		repliesCount.setText(LocaleHelper.format(parent.getResources().getString(R.string.help_replies_text),
				ticketData.getRepliesCount()));
	}

	@Override
	public int getLayoutId(int position) {
		return R.layout.component_ask_friend_questions_list_item;
	}

	@Override
	public long getItemId(int position) {
		TicketEntity ticket = (TicketEntity) getItem(position);
		// Long.parseLong turns "123" into 123 but throws NumberFormatException for a null or
		// non-numeric id.
		long returnId = Long.parseLong(ticket.getTickedId());
		return returnId;
	}
}
