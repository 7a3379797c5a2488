/*
 * Builds and submits a new alliance poll. initUi wires the question field, the answer rows, and
 * the duration and vote-by fields to one shared click listener, and seeds duration with 12 hours
 * and voteBy with 0. setupFooter adds the create button with id 1. Picker dialogs write their
 * choice back into the public duration, voteBy and text fields through the separate listener
 * classes. The create click validates the inputs and sends them to the current-polls async
 * service, and onResult then reloads the current polls unless the response carries a blocking
 * message.
 */
package app.alliance.polls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.polls.AlliancePollsCurrentAsyncService;

import app.animation.flash.AppUtils;
import app.ui.dialog.NumberPickerDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.k.alliancePolls.CreatePollCallback;
import l.a.a.a.r.a.k.alliancePolls.PollsController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;

public class CreatePollFragment extends AbstractView<Serializable, PollsController>
        implements HoldingsController.HoldingListener {

    /**
     * Runs before initUi and setupFooter, so the shared click listener already exists when they
     * attach it to views.
     */
    public CreatePollFragment() {
        baseFooterLayout = R.layout.footer_two_columns;
        this.clickListener = new CreatePollClickListener();
    }

    public EditText questionEdit;
    public ViewGroup answersLayout;
    public Button addAnswerButton;
    public EditText durationEdit;
    /**
     * Selectable poll lengths in hours; the duration picker passes an index into this array, so
     * index 2 gives 36.
     */
    public static final int[] durationOptions = {12, 24, 36};
    /**
     * Chosen duration in hours, taken from durationOptions; it starts at the first option.
     */
    public int duration;
    public EditText voteByEdit;
    /**
     * Vote weighting sent with the poll: 0 counts players and 1 uses net points, matching the
     * vote-by picker's values.
     */
    public int voteBy;
    public CreatePollClickListener clickListener;

    @Override
    public void refreshContent() {

    }

    @Override
    public String getTitle() {
        return getString(R.string.alliance_polls_create_poll_title);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_polls_create_poll;
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;

        questionEdit = (EditText) view.findViewById(R.id.poll_question_edit_txt);
        answersLayout = (ViewGroup) view.findViewById(R.id.poll_answers_layout);
        addAnswerButton = (Button) view.findViewById(R.id.poll_add_answer);
        addAnswerButton.setOnClickListener(clickListener);
        durationEdit = (EditText) view.findViewById(R.id.poll_duration);

        String durationTxt = getString(R.string.common_hours);
        // The field text and the duration value are set together, so the shown label matches what
        // createPoll receives.
        durationEdit.setText(String.format("%s %s", durationOptions[0], durationTxt));
        duration = durationOptions[0];

        durationEdit.setOnClickListener(clickListener);

        voteByEdit = (EditText) view.findViewById(R.id.poll_vote_by);
        // 0 matches the count-of-players label set on the next lines.
        voteBy = 0;
        voteByEdit.setText(getString(R.string.alliance_polls_create_poll_count_of_players_option));
        voteByEdit.setOnClickListener(clickListener);
    }

    @Override
    public void setupFooter(LayoutInflater layoutInflater, ViewGroup containerView) {
        super.setupFooter(layoutInflater, containerView);
        Button createPollButton = new IOButton(getActivity());
        // Id 1 is the value the click listener's first case matches to recognise the create
        // button.
        createPollButton.setId(1);
        createPollButton.setText(getString(R.string.alliance_polls_create_poll_create_btn));
        createPollButton.setOnClickListener(clickListener);
        LinkedList<View> views = new LinkedList<View>();
        views.add(createPollButton);
        TwoColumnsLayout layout = (TwoColumnsLayout) containerView.findViewById(R.id.footer_views);
        layout.setViews(views);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        dismissView();
    }

    /**
     * One listener for every control on the screen, dispatching on the clicked view's id.
     */
    public class CreatePollClickListener extends ViewClickListener {

        @Override
        public void handleClick(View v) {
            int id = v.getId();
            switch (id) {
                // footer "create" button
                case 1: {
                    String question = questionEdit.getText().toString();
                    // Questions shorter than two characters are rejected before any answer is
                    // checked.
                    if (question.length() < 2) {
                        showErrorDialogWithCallback(getString(R.string.alliance_polls_create_poll_no_question_error), null);
                    } else {
                        List<AlliancePollsCurrentAsyncService.Items> asyncServiceItems = new LinkedList<AlliancePollsCurrentAsyncService.Items>();
                        for (int i = 0; i < answersLayout.getChildCount(); i++) {
                            // Rows may be plain EditText children or inflated answer rows holding
                            // an answer_edit_txt field, so both shapes are handled.
                            EditText answerEdit = answersLayout.getChildAt(i) instanceof EditText
                                    ? (EditText) answersLayout.getChildAt(i)
                                    : (EditText) answersLayout.getChildAt(i).findViewById(R.id.answer_edit_txt);
                            String answer = answerEdit.getText().toString();
                            int answerLength = answer.length();
                            // Blank answers are skipped, a one-character answer stops the whole
                            // submit with an error, and longer ones are kept; for rows "Yes", "",
                            // "No" two items are collected.
                            if (answerLength == 0) {
                                continue;
                            } else if (answerLength < 2) {
                                showErrorDialogWithCallback(getString(R.string.alliance_polls_create_poll_short_answer_error), null);
                                return;
                            } else {
                                asyncServiceItems.add(
                                    new AlliancePollsCurrentAsyncService.Items(answer)
                                );
                            }
                        }
                        // At least two non-blank answers are required, so a single answer plus
                        // blanks is rejected.
                        if (asyncServiceItems.size() < 2) {
                            showErrorDialogWithCallback(getString(R.string.alliance_polls_create_poll_no_answers_error), null);
                            return;
                        }
                        AlliancePollsCurrentAsyncService.Items[] answerItems =
                                asyncServiceItems.toArray(new AlliancePollsCurrentAsyncService.Items[asyncServiceItems.size()]);
                        // The request result comes back through a CreatePollCallback built from
                        // the controller and its callback.
                        AsyncServiceFactory.createAsyncService(AlliancePollsCurrentAsyncService.class,
                                new CreatePollCallback(controller, controller.callback))
                                .createPoll(question, answerItems, voteBy, duration);
                    }
                    break;
                }
                case R.id.poll_add_answer: {
                    LayoutInflater inflater = getLayoutInflater(null);
                    View textBox = inflater.inflate(R.layout.component_new_answer_field, null);
                    ImageButton closeAnswer = (ImageButton) textBox.findViewById(R.id.answer_close);
                    closeAnswer.setOnClickListener(clickListener);
                    // The tag is the row's index, which equals the child count before the row is
                    // added; the close case uses it to find the row.
                    closeAnswer.setTag(answersLayout.getChildCount());
                    answersLayout.addView(textBox);
                    // Adding is disabled once the layout holds ten children.
                    if (answersLayout.getChildCount() == 10) {
                        addAnswerButton.setEnabled(false);
                    }
                    break;
                }
                case R.id.answer_close: {
                    // The tag must equal the row's current index, which the re-tagging loop below
                    // keeps true after each removal.
                    Integer position = (Integer) v.getTag();
                    List<View> elements = new LinkedList<>();
                    View temp = null;
                    // Copies all rows and remembers the one at the tagged position, then rebuilds
                    // the layout without it, keeping the others in order.
                    for (int i = 0; i < answersLayout.getChildCount(); i++) {
                        elements.add(answersLayout.getChildAt(i));
                        if (i == position) {
                            temp = answersLayout.getChildAt(i);
                        }
                    }
                    elements.remove(temp);
                    answersLayout.removeAllViews();
                    for (View view : elements) {
                        answersLayout.addView(view);
                    }
                    // Once the count drops below ten, adding is re-enabled.
                    if (answersLayout.getChildCount() < 10) {
                        addAnswerButton.setEnabled(true);
                    }
                    // keep each close button's tag equal to its row index
                    for (int i = 0; i < answersLayout.getChildCount(); i++) {
                        // For example, with rows 0, 1 and 2 and row 1 closed, the former row 2 is
                        // re-tagged 1; rows without a close button are skipped.
                        View closeButton = answersLayout.getChildAt(i).findViewById(R.id.answer_close);
                        if (closeButton != null) {
                            closeButton.setTag(i);
                        }
                    }
                    break;
                }
                case R.id.poll_duration: {
                    String nuumberLabel = getString(R.string.common_hours);
                    // Each picker entry shows "N hours" and carries its index into
                    // durationOptions, which DurationPickerListener turns back into hours.
                    PickerDialogValue[] values = new PickerDialogValue[durationOptions.length];
                    for (int i = 0; i < durationOptions.length; i++) {
                        values[i] = new PickerDialogValue(String.format("%s %s", durationOptions[i], nuumberLabel), i);
                    }
                    NumberPickerDialog dialog = AppUtils.showPickerDialogById(R.string.alliance_polls_create_poll_duration_lbl, R.string.set, values,
                            0, new DurationPickerListener(CreatePollFragment.this));
                    DurationDismissListener dismissListener = new DurationDismissListener(CreatePollFragment.this);
                    // The dismiss listener is added before show, so it is in place whenever the
                    // dialog closes.
                    dialog.dismissListeners.add(dismissListener);
                    dialog.show(getFragmentManager(), "select_duration");
                    break;
                }
                case R.id.poll_vote_by: {
                    // Values 0 and 1 are the voteBy codes that VoteByPickerListener stores.
                    PickerDialogValue[] values = new PickerDialogValue[2];
                    values[0] = new PickerDialogValue(getString(R.string.alliance_polls_create_poll_count_of_players_option), 0);
                    values[1] = new PickerDialogValue(getString(R.string.alliance_polls_create_poll_net_points_option), 1);
                    NumberPickerDialog pollVotesListener = AppUtils.showPickerDialogById(R.string.alliance_polls_create_poll_vote_by_lbl, R.string.set,
                            values, 0, new VoteByPickerListener(CreatePollFragment.this));
                    VoteByDismissListener dismissListener = new VoteByDismissListener(CreatePollFragment.this);
                    pollVotesListener.dismissListeners.add(dismissListener);
                    pollVotesListener.show(getFragmentManager(), "select_vote_by");
                    break;
                }
            }
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle arguments) {
        // Detaches the loader and shows any message carried by the entity, then reloads the
        // current polls only when no message blocks.
        detachLoader();
        BaseEntity result = (BaseEntity) entity;
        handleEntityMessage(result);
        if (!hasBlockingMessage(result)) {
            controller.loadCurrentPolls();
        }
    }

}
