/*
 * Puts the ticket fragment into rating mode by clearing canAnswer, showing the rate label on
 * answerButton and revealing the footer. It also stores the parsed answerId in the fragment's
 * ticketId field.
 */
package app.help.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

public class RateAnswerClickListener implements View.OnClickListener {

    public final ViewTicketFragment fragment;
    public final String answerId;

    public RateAnswerClickListener(ViewTicketFragment fragment, String answerId) {
        this.fragment = fragment;
        this.answerId = answerId;
    }

    @Override
    public void onClick(View v) {
        fragment.canAnswer = false;
        fragment.answerButton.setText(R.string.help_rate_answer_button_text);
        fragment.showFooter();
        fragment.ticketId = Integer.parseInt(answerId);
    }
}
