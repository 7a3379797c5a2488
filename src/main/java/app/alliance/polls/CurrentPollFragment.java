/*
 * Shows the alliance's current poll in one of four states and lets members create, vote on or
 * remove it. refreshContent derives pollState from the tab model, shows or hides the question
 * header, and rebuilds the footer with the buttons and details that state allows. getItemLayoutId
 * and bindItemView then pick between a radio-button row for voting and a results row with
 * percentages. Footer buttons and answer radios route to onClick, which opens the create screen,
 * asks to confirm removal, or sends a vote. onResult, the countdown's end and applyParams each
 * reload the current polls through the controller.
 */
package app.alliance.polls;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.SoundButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.k.alliancePolls.PollsController;
import l.a.a.a.r.a.k.alliancePolls.RemovePollCallback;
import l.a.a.a.r.a.k.alliancePolls.VoteCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.ListTabFragment;
import app.util.BundleFactory;

/**
 * Implements the checked-change, click, holdings and countdown listener interfaces itself, so one
 * instance handles every callback the screen's views and timer send.
 */
public class CurrentPollFragment extends ListTabFragment
    implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, HoldingsController.HoldingListener,
        CountdownManager.CountdownListener {

    public TextView questionText;

    // 0: not set yet, 1: no active poll, 2: not voted yet, 3: voted, 4: poll finished
    public int pollState;
    /**
     * Answer id of the checked radio button; refreshContent resets it to -1, the value the vote
     * button treats as nothing selected.
     */
    public Integer selectedAnswerId = null;
    /**
     * Radio buttons of the bound answer rows, used to keep only one checked; it is cleared on each
     * refresh before rows are rebound.
     */
    public List<RadioButton> radioButtons = new LinkedList<RadioButton>();
    /**
     * Created on the first refresh in the voted state and reused afterwards; its remaining-time
     * entry uses id 1.
     */
    public CountdownManager countdownTimer;
    public LayoutInflater inflater;
    public TwoColumnsLayout footerLayout;

    @Override
    public int getItemLayoutId(int position) {
        // Only the not-voted state gets the radio-button row; states 1, 3 and 4 all use the
        // results row.
        if (pollState == 2) {
            return R.layout.list_item_alliance_polls_to_vote;
        }
        return R.layout.list_item_alliance_polls_current_voted;
    }

    @Override
    public Object[] loadItems() {
        return ((AlliancePollsCurrentTabEntity)model).getAnswers();
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        AlliancePollsCurrentTabEntity.AnswersItem itemAnswer =
                (AlliancePollsCurrentTabEntity.AnswersItem) item;
        // Must match getItemLayoutId: rows of the voting layout have a radio button, and the
        // results layout has the percent and count views.
        if (pollState == 2) {
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.answer_radio_btn);
            radioButton.setOnClickListener(this);
            // The tag carries the answer id, which onClick reads into selectedAnswerId and the
            // vote request sends.
            radioButton.setTag(itemAnswer.getId());
            radioButtons.add(radioButton);
            TextView text = ((TextView)view.findViewById(R.id.answer_text));
            text.setText(itemAnswer.getText());
        } else {
            TextView answerText = (TextView) view.findViewById(R.id.answer_text);
            answerText.setText(itemAnswer.getText());
            TextView percentText = (TextView) view.findViewById(R.id.vote_percents);
            TextView votersCount = (TextView) BundleFactory.formatInto("%s%%", new Object[]{itemAnswer.getPercent()}, percentText, view, R.id.answer_voters_count);
            // Vote type 0 labels the count as votes; any other type labels it as net points.
            String typeLabel = ((AlliancePollsCurrentTabEntity)model).getVoteType() == 0 ?
                    getString(R.string.alliance_polls_current_poll_item_votes) :
                    getString(R.string.alliance_polls_net_points);
            votersCount.setText(String.format("(%s %s)", (NumberUtils.formatObject(itemAnswer.getVoteCount())), typeLabel));
        }
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.alliance_polls_current_poll_empty_scr_msg);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_alliance_polls_current_header;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        ((PollsController)controller).updateListener = this;
        this.questionText = (TextView) view.findViewById(R.id.question_text_v);
        // The inflater is kept for building the timer view in the voted footer.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.footer_two_columns;
    }

    @Override
    public void setupFooter(LayoutInflater layoutInflater, ViewGroup containerView) {
        super.setupFooter(layoutInflater, containerView);
        // Kept so refreshContent can replace the footer's views on every refresh.
        footerLayout = (TwoColumnsLayout) containerView.findViewById(R.id.footer_views);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();

        radioButtons.clear();
        selectedAnswerId = -1;

        // pollState is 0 only until the first refresh has computed it, so forceRefresh is set from
        // the second refresh onward.
        if(pollState != 0) {
            this.forceRefresh = true;
        }
        AlliancePollsCurrentTabEntity.Poll pollItem = ((AlliancePollsCurrentTabEntity) model).getPoll();
        // No poll gives state 1 and an expired poll gives 4; otherwise the state is 3 if the user
        // has voted, else 2.
        if (pollItem != null) {
            if (pollItem.isExpired()) {
                pollState = 4;
            } else {
                pollState = ((AlliancePollsCurrentTabEntity) model).getPoll().isUserVoted() ?
                        3 : 2;
            }
        } else {
            pollState = 1;
        }

        // With no poll there is no question to show, so the header is hidden; every other state
        // fills and reveals it.
        if (pollState == 1) {
            hideHeader();
        } else {
            this.questionText.setText(((AlliancePollsCurrentTabEntity) model).getQuestion());
            if (this.headerLayout != null) {
                this.headerLayout.setVisibility(View.VISIBLE);
            }
        }

        List<View> footerItems = new LinkedList<View>();
        switch (pollState) {
            case 1: {
                // With no poll, the footer appears only for members allowed to create one.
                if (((AlliancePollsCurrentTabEntity) model).hasRightsToCreate()) {
                    addCreateButton(footerItems);
                    showFooter();
                } else {
                    hideFooter();
                }
                break;
            }
            case 2: {
                showFooter();
                // The remove button is added only when the poll grants removal rights; the vote
                // button always follows.
                addRemoveButton(footerItems);
                // Built in code with id 3 so onClick can tell it apart from create (1) and remove
                // (2).
                Button voteBtn = new IOButton(getActivity());
                voteBtn.setText(getString(R.string.alliance_polls_vote_btn));
                voteBtn.setId(3);
                voteBtn.setOnClickListener(this);
                footerItems.add(voteBtn);
                break;
            }
            case 3: {
                showFooter();
                addRemoveButton(footerItems);
                AlliancePollsCurrentTabEntity.Poll poll = ((AlliancePollsCurrentTabEntity) model).getPoll();
                int voted = poll.getMembersVotedCount();
                int members = poll.getTotalMemberCount();
                long duration = poll.getDuration();
                // The manager is built once and reset on later refreshes; removeEntry(1) below
                // also drops any earlier remaining-time entry.
                if (countdownTimer == null) {
                    countdownTimer = new CountdownManager(this);
                } else {
                    countdownTimer.reset();
                }
                LinearLayout spacer = new LinearLayout(getActivity());
                spacer.setOrientation(LinearLayout.VERTICAL);
                spacer.setGravity(Gravity.CENTER);
                TextView votedCount = new TextView(getActivity());
                // Shows voters against total members, for example "7 / 20" followed by the footer
                // label.
                votedCount.setText(LocaleHelper.format("%d / %d %s", voted, members,
                        getString(R.string.alliance_polls_current_poll_footer_text)));
                votedCount.setGravity(Gravity.CENTER);
                spacer.addView(votedCount);
                String durationString = String.format("%s: ", getString(R.string.alliance_polls_current_poll_footer_text_duration));
                View durationView = inflater.inflate(R.layout.alliance_poll_timer, null);
                TextView durationHeader = (TextView)durationView.findViewById(R.id.text_in_basic_row);
                durationHeader.setText(durationString+"");
                TextView daysText = (TextView)durationView.findViewById(R.id.text_view_for_days);
                TextView remaingTimeText = (TextView)durationView.findViewById(R.id.amount_in_basic_row);
                // more than a day left: whole days as text, the rest as a countdown
                if (duration > 86400L) {
                    // The duration is split into whole days and a remainder: 90000 gives 1 day and
                    // a remainder of 3600, passed to the countdown as 3600000; exactly 86400 fails
                    // the check and runs as one full countdown with the days label hidden.
                    int days = (int) Math.floor(duration / 86400L);
                    // One day uses the singular label and more than one the plural.
                    String daysMessage = days>1 ? getStringRes(R.string.alliance_casle_days): getStringRes(R.string.alliance_casle_day);
                    daysText.setText(String.format("%d %s", days, daysMessage));
                    daysText.setVisibility(View.VISIBLE);
                    // Any previous entry with id 1 is removed first, then the new one is added
                    // under the same id.
                    countdownTimer.removeEntry(1);
                    CountdownManager.Entry2 remainingTimeEntry = new CountdownManager.Entry2((duration - days * 86400) * 1000L,
                            1, remaingTimeText);
                    countdownTimer.addEntry(remainingTimeEntry);
                } else {
                    countdownTimer.removeEntry(1);
                    CountdownManager.Entry2 remainingTimeEntry = new CountdownManager.Entry2(duration * 1000L, 1, remaingTimeText);
                    countdownTimer.addEntry(remainingTimeEntry);
                    daysText.setVisibility(View.GONE);
                }
                LinearLayout durationLayout = new LinearLayout(getActivity());
                durationLayout.setGravity(Gravity.CENTER);
                durationLayout.setOrientation(LinearLayout.HORIZONTAL);
                spacer.addView(durationView);
                footerItems.add(spacer);
                break;
            }
            case 4: {
                showFooter();
                addCreateButton(footerItems);
                break;
            }
            default:
        }
        // setViews gets the list built for the current state only; state 1 without create rights
        // leaves it empty and the footer hidden.
        footerLayout.setViews(footerItems);
    }

    /**
     * Adds nothing when the model denies create rights, so states 1 and 4 show no create button to
     * those members.
     */
    public final void addCreateButton(List<View> views) {
        if (!((AlliancePollsCurrentTabEntity) model).hasRightsToCreate()) {
            return;
        }
        Button createBtn = new IOButton(getActivity());
        createBtn.setText(getString(R.string.alliance_polls_create_btn));
        createBtn.setId(1);
        createBtn.setOnClickListener(this);
        views.add(createBtn);
    }

    /**
     * Skipped when the poll denies removal rights; otherwise the button is wrapped in a full-width
     * centred container before it joins the footer row.
     */
    public final void addRemoveButton(List<View> views) {
        if (!((AlliancePollsCurrentTabEntity) model).getPoll().hasRightsToRemove()) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater(null);
        // Inflated from the negative-button layout and cast to SoundButton, so that layout's root
        // must be a SoundButton.
        SoundButton removeButton = (SoundButton) inflater.inflate(R.layout.button_negative, null);
        removeButton.setText(getString(R.string.alliance_polls_remove_btn));
        removeButton.setId(2);
        removeButton.setOnClickListener(this);
        LinearLayout buttonSpacer = new LinearLayout(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        buttonSpacer.addView(removeButton, params);
        views.add(buttonSpacer);

    }

    @Override
    public void applyParams(Bundle params) {
        // Each time parameters are applied, the current polls are requested again.
        super.applyParams(params);
        ((PollsController)controller).loadCurrentPolls();
    }

    @Override
    public <E extends Serializable, C extends ViewController>void onResult(Object entity, Bundle arguments) {
        // Same flow as the create screen: messages first, then a reload unless one of them blocks.
        detachLoader();
        BaseEntity result = (BaseEntity) entity;
        handleEntityMessage(result);
        if (!hasBlockingMessage(result)) {
            ((PollsController)controller).loadCurrentPolls();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a button becoming checked changes the selection; unchecks are ignored, including
        // those this loop causes.
        if (!isChecked) {
            return;
        }
        selectedAnswerId = (Integer)buttonView.getTag();
        for (RadioButton radioButton : radioButtons) {
            if (!radioButton.getTag().equals(selectedAnswerId)) {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        playSoundFx();
        // footer button ids: 1 create, 2 remove, 3 vote
        switch (v.getId()) {
            case 1: {
                BaseController baseController = (PollsController) controller;
                // Asks the controller's callback to open the create-poll screen.
                ScreenRequest request = new ScreenRequest<>(CreatePollFragment.class, null, null);
                baseController.callback.onResult(request);
                break;
            }
            case 2: {
                // Removal is not sent here; onDialogNegative sends it once the confirmation dialog
                // reports its negative button.
                showConfirmationDialog(getStringRes(R.string.alliance_polls_remove_poll_confirm_msg), null);
                break;
            }
            case 3: {
                // Unboxes selectedAnswerId; -1 from refreshContent means no radio was tapped.
                if (selectedAnswerId == -1) {
                    showErrorDialogWithCallback(getString(R.string.alliance_polls_current_poll_no_answer_selected), null);
                } else {
                    PollsController pollsController = (PollsController) controller;
                    AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                            new VoteCallback(pollsController, pollsController.callback))
                            .vote(selectedAnswerId);
                }
                break;
            }
            case R.id.answer_radio_btn: {
                // A tapped radio stores its answer id and unchecks every other tracked radio, so
                // only one answer stays selected across rows.
                selectedAnswerId = (Integer)v.getTag();
                for (RadioButton radioButton : radioButtons) {
                    if (!radioButton.getTag().equals(selectedAnswerId)) {
                        radioButton.setChecked(false);
                    }
                }
            }
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only once the voted state has been shown, hence the null check.
        if (countdownTimer != null) {
            countdownTimer.reset();
        }
    }

    @Override
    public void onCountdownFinished(int timerId) {
        // Reloads only while visible, so a timer ending on a hidden fragment does not trigger a
        // request.
        if (isVisible()) {
            ((PollsController) controller).loadCurrentPolls();
        }

    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        PollsController pollsController = (PollsController) controller;
        // Sends the remove request after the removal confirmation; its result comes back through a
        // RemovePollCallback.
        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                new RemovePollCallback(pollsController, pollsController.callback))
                .remove();
    }
}
