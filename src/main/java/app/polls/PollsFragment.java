package app.polls;

import android.view.View;
import android.widget.TextView;

import app.callbacks.GameMenuController;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

/**
 * The game poll: the server's message, the question, then each answer, or each result with its
 * value once the poll has results.
 */
public class PollsFragment extends AbstractView<PollsEntity, GameMenuController> {

    public TextView pollText;

    @Override
    public void initUi(View rootView) {
        pollText = (TextView) rootView.findViewById(R.id.text_view);
    }

    @Override
    public void refreshContent() {
        if (pollText == null || model == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (model.getMessage() != null) {
            text.append(model.getMessage()).append('\n');
        }
        PollsEntity.Poll poll = model.getPoll();
        if (poll != null) {
            if (poll.getQuestion() != null) {
                text.append(poll.getQuestion()).append('\n');
            }
            if (model.hasResults() && poll.getResults() != null) {
                for (PollsEntity.Poll.Results result : poll.getResults()) {
                    text.append(result.getText()).append(": ").append(result.getValue()).append('\n');
                }
            } else if (poll.getAnswers() != null) {
                for (PollsEntity.Poll.Answers answer : poll.getAnswers()) {
                    text.append(answer.getText()).append('\n');
                }
            }
        }
        pollText.setText(text.toString());
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.polls);
    }

    @Override
    public int getLayoutId() {
        return R.layout.component_text_view;
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
