/*
 * Opens the ticket behind a tapped question row through the form fragment's controller, disabling
 * the form's root view first so it takes no further input.
 */
package app.help.ui;

import android.view.View;
import android.widget.AdapterView;

public class QuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final TicketFormFragment fragment;

    public QuestionItemClickListener(TicketFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.disableRootView();
        // The adapter's long item id is narrowed to int and used as the ticket id.
        fragment.controller.showTicket((int) id, 4);
    }
}
