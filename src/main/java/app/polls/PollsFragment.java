/*
 * Shows a poll as a list with a header and a footer, where loadItems, getItemLayoutId and
 * getListItemViewType all branch on model.hasResults(), so the rows are either answers to pick or
 * results with their values. refreshContent fills the header text, rebuilds the footer and resets
 * the picked answer and the collected radio buttons, which bindItemView then refills. onClick
 * unchecks the other radio buttons and sends the picked answer through PollsAsyncService, and
 * onResult takes the returned PollsEntity as the new model.
 */
package app.polls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import app.callbacks.GameMenuController;
import app.ui.controller.ViewController;
import app.ui.list.BaseListFragment;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.polls.PollsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * The game poll: the server's message and the question above, then each answer to pick and a
 * footer button that sends the picked answer, or each result with its value once the poll has
 * results. The answer's reply is shown in place.
 */
public class PollsFragment extends BaseListFragment<PollsEntity, GameMenuController, Serializable>
        implements View.OnClickListener, HoldingsController.HoldingListener {

    public TextView questionText;
    public TwoColumnsLayout footerLayout;
    /**
     * The id of the picked answer; -1 (set on every refresh) is nothing picked.
     */
    public Integer selectedAnswerId = -1;
    public List<RadioButton> radioButtons = new LinkedList<RadioButton>();

    @Override
    public int getListItemViewType(int position) {
        // The type depends on the model, not on the position, so every row of one list shares it:
        // 1 for results, 0 for answers.
        return model.hasResults() ? 1 : 0;
    }

    @Override
    public int getListViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Must match the choice in loadItems, because bindItemView casts any item that is not an
        // Answers to Results.
        return model.hasResults() ? R.layout.list_item_alliance_polls_current_voted
                : R.layout.list_item_alliance_polls_to_vote;
    }

    @Override
    public Serializable[] loadItems() {
        PollsEntity.Poll poll = model == null ? null : model.getPoll();
        // With no model or no poll, the list gets null items rather than an empty array.
        if (poll == null) {
            return null;
        }
        return model.hasResults() ? poll.getResults() : poll.getAnswers();
    }

    @Override
    public void bindItemView(View view, int position, Serializable item) {
        TextView answerText = (TextView) view.findViewById(R.id.answer_text);
        if (item instanceof PollsEntity.Poll.Answers) {
            PollsEntity.Poll.Answers answer = (PollsEntity.Poll.Answers) item;
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.answer_radio_btn);
            // The tag is the answer id sent with the answer; onClick unchecks the other rows.
            radioButton.setOnClickListener(this);
            radioButton.setTag(answer.getId());
            // Each bound answer row adds its button here, and the list is emptied only in
            // refreshContent.
            radioButtons.add(radioButton);
            answerText.setText(answer.getText());
        } else {
            PollsEntity.Poll.Results result = (PollsEntity.Poll.Results) item;
            answerText.setText(result.getText());
            ((TextView) view.findViewById(R.id.answer_voters_count)).setText(NumberUtils.formatObject(result.getValue()));
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_alliance_polls_current_header;
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.footer_two_columns;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        questionText = (TextView) view.findViewById(R.id.question_text_v);
    }

    @Override
    public void setupFooter(LayoutInflater layoutInflater, ViewGroup containerView) {
        super.setupFooter(layoutInflater, containerView);
        footerLayout = (TwoColumnsLayout) containerView.findViewById(R.id.footer_views);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // These are cleared before the null check, so even an early return leaves no stale buttons
        // or selection.
        radioButtons.clear();
        selectedAnswerId = -1;
        if (questionText == null || model == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        // For example, message "Vote" and question "Pick one" give "Vote\nPick one". With no
        // message, only the question is shown.
        if (model.getMessage() != null) {
            text.append(model.getMessage()).append('\n');
        }
        PollsEntity.Poll poll = model.getPoll();
        if (poll != null && poll.getQuestion() != null) {
            text.append(poll.getQuestion());
        }
        questionText.setText(text.toString());

        List<View> footerItems = new LinkedList<View>();
        // Without a poll, or once it has results, the footer gets an empty list and so shows no
        // button.
        if (poll != null && !model.hasResults()) {
            Button sendBtn = new IOButton(getActivity());
            sendBtn.setText(getString(R.string.alliance_polls_vote_btn));
            sendBtn.setId(1);
            sendBtn.setOnClickListener(this);
            footerItems.add(sendBtn);
        }
        if (footerLayout != null) {
            footerLayout.setViews(footerItems);
        }
    }

    @Override
    public void onClick(View v) {
        playSoundFx();
        // Any click that does not come from an answer radio button is taken as the send button.
        if (v.getId() == R.id.answer_radio_btn) {
            selectedAnswerId = (Integer) v.getTag();
            for (RadioButton radioButton : radioButtons) {
                // The tags and selectedAnswerId are boxed Integers, so equals compares their
                // values where != would compare references.
                if (!radioButton.getTag().equals(selectedAnswerId)) {
                    radioButton.setChecked(false);
                }
            }
        } else if (selectedAnswerId == -1) {
            showErrorDialogWithCallback(getString(R.string.alliance_polls_current_poll_no_answer_selected), null);
        } else {
            // Sends the current poll's id with the picked answer id. This fragment is passed to
            // UpdateAsyncServiceCallback along with the controller's callback.
            AsyncServiceFactory.createAsyncService(PollsAsyncService.class,
                    new UpdateAsyncServiceCallback(controller.callback, this))
                    .sendAnswer(model.getPoll().getId(), selectedAnswerId);
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle params) {
        // The reply must be a PollsEntity, because any other type makes the cast throw.
        detachLoader();
        updateModel((PollsEntity) data);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.polls);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
