/*
 * Shows one loaded poll as a read-only list, with the question in the header and each answer as a
 * row showing its vote count and percentage. refreshContent reads the question and the vote type
 * from the model. bindItemView uses that stored vote type to pick the count label, so rows get the
 * right label only after a refresh has set displayMode.
 */
package app.alliance.polls;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.list.BaseListFragment;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class AlliancePollsSinglePollFragment extends BaseListFragment {

    public TextView questionText;
    /**
     * Vote type copied from the model in refreshContent and read by bindItemView to choose between
     * the net-points label and the votes label.
     */
    public int displayMode;

    @Override
    public void initUi(View view) {
        super.initUi(view);
        questionText = view.findViewById(R.id.question_text_v);
        // Turns list items off so the answers are shown for reading only.
        itemsEnabled = false;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        String question = ((AlliancePollsSinglePollLoadEntity) model).getQuestion();
        questionText.setText(question);
        displayMode = ((AlliancePollsSinglePollLoadEntity) model).getVoteType();
    }

    @Override
    public Object[] loadItems() {
        return ((AlliancePollsSinglePollLoadEntity) model).getAnswers();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_polls_title);
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_alliance_polls_current_header;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_alliance_polls_current_voted;
    }

    @Override
    public void bindItemView(View listItemView, int position, Object item) {
        AlliancePollsSinglePollLoadEntity.AnswersItem answersItem = (AlliancePollsSinglePollLoadEntity.AnswersItem) item;

        TextView answerVotersViews = listItemView.findViewById(R.id.answer_voters_count);
        String answerMembers = NumberUtils.formatObject(answersItem.getVoteCount());
        String fullMembersText;
        // Vote type 1 counts net points instead of plain votes
        if (displayMode == 1) {
            fullMembersText = String.format("(%s %s)", answerMembers, getString(R.string.alliance_polls_net_points));
        } else {
            fullMembersText = String.format("(%s %s)", answerMembers, getString(R.string.alliance_polls_current_poll_item_votes));
        }
        answerVotersViews.setText(fullMembersText);

        TextView votePercentView = listItemView.findViewById(R.id.vote_percents);
        // The percent is inserted as it comes and followed by a literal percent sign, so a value
        // of 42 is shown as 42%.
        votePercentView.setText(String.format("%s%%", new Object[]{answersItem.getPercent()}));
        ((TextView) listItemView.findViewById(R.id.answer_text)).setText(answersItem.getText());
    }

}
