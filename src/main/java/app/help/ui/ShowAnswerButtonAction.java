/*
 * Puts the ticket fragment back into answering mode by setting canAnswer, restoring the answer
 * label on answerButton and showing the footer.
 */
package app.help.ui;

import android.view.View;

import net.drasato.pocketkingdom.R;

import app.service.help.HelpTicketController;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;

public class ShowAnswerButtonAction extends AbstractView<ViewTicketEntity, HelpTicketController>.ViewClickListener {

    public final ViewTicketFragment fragment;

    public ShowAnswerButtonAction(ViewTicketFragment fragment) {
        // ViewClickListener is an inner class of AbstractView, so this qualified super call makes
        // the fragment its enclosing instance.
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View v) {
        fragment.canAnswer = true;
        fragment.answerButton.setText(R.string.help_answer_button_text);

        fragment.showFooter();
    }
}
