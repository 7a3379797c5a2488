/*
 * Opens a tapped ticket: after disabling the root view, it casts the list item id (parsed by
 * TicketListAdapter from the ticket id) to int and hands it to the controller.
 */
package app.help.ui;

import android.view.View;
import android.widget.AdapterView;

public class AskPlayerTicketClickListener implements AdapterView.OnItemClickListener {

	public final AskPlayerFragment owner;

	public AskPlayerTicketClickListener(AskPlayerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> d, View v, int arg, long id) {

		owner.disableRootView();
		owner.controller.showTicket((int) id, 2);

	}

}
