/*
 * Shows one help ticket. The header holds the question, date, subject and an optional player name,
 * and the list below shows the answers taken from the ticket data. refreshContent reads
 * is_cm_ticket from params, and that decides whether the answer button opens a reply dialog or a
 * rating dialog. onResult either replaces the model with a new ViewTicketEntity or, for a
 * RankingPlayersDialogEntity, opens the player profile dialog. Each dialog gets a dismiss listener
 * that re-enables the root view.
 */
package app.help.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ranking.RankingPlayerDialog;
import app.service.help.HelpTicketController;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.RatingDialog;
import app.ui.list.BaseListFragment;
import app.util.BundleFactory;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.AnswerEntity;
import org.pelrirel.android.v6.mvc.entity.help.ViewTicketEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;

public class ViewTicketFragment extends BaseListFragment implements View.OnClickListener, HoldingsController.HoldingListener {
    /**
     * Read by AnswerRatingListener as the first argument to rateAnswer; this class does not assign
     * it.
     */
    public int ticketId;
    /**
     * Copied from isCmTicket in refreshContent. It decides which dialog answer_button opens.
     */
    public boolean canAnswer;
    public boolean isCmTicket;
    public IOButton answerButton;
    public IOButton closeButton;

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.view_ticket_footer;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.component_ask_friend_questions_list_item;
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // The loader is detached first, so it is removed even when the result carries a blocking
        // message.
        detachLoader();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        if (hasBlockingMessage(entity)) {
            return;
        }
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
            RankingHost rankingController = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The hosting activity must implement ViewController.Callback or this cast throws.
            rankingController.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog rankingPlayerDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayersDialogEntity, rankingController, params, null);
            // Re-enables this fragment's root view when the profile dialog closes.
            rankingPlayerDialog.dismissListeners.add(new CloseDismissListener(ViewTicketFragment.this));
            rankingPlayerDialog.listener = new ProfileInviteDialogListener(this);
            rankingPlayerDialog.show(getFragmentManager(), "playerDialog");
        } else if (result instanceof ViewTicketEntity){
            this.updateModel((ViewTicketEntity) result);
        }
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        ViewGroup headerContainer = (ViewGroup) view.findViewById(R.id.listview_header);
        // inflate with a root returns that root, so headerLayout is the listview_header container,
        // which must be a FrameLayout.
        headerLayout = (FrameLayout)getLayoutInflater(getArguments()).inflate(R.layout.view_ticket_header,headerContainer);

        answerButton = (IOButton) view.findViewById(R.id.answer_button);
        answerButton.setOnClickListener(this);
        closeButton = (IOButton) view.findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_simple), 1);
        listView.setSelector(R.drawable.listitem_non_selectable);
        // The footer starts hidden; the answer and close buttons hide it again when pressed.
        hideFooter();
        ((HelpTicketController)controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // params must be set before refreshContent runs. A missing key reads as false, which makes
        // the ticket non-CM and switches the button to the rate text.
        boolean isCmTicket = params.getBoolean("is_cm_ticket");
        this.isCmTicket = isCmTicket;
        // CM tickets can be answered with a reply, while any other ticket can only be rated.
        canAnswer = isCmTicket;
        if (!isCmTicket) {
            answerButton.setText(R.string.help_rate_answer_button_text);
        }
        RelativeLayout layout = (RelativeLayout) headerLayout.findViewById(R.id.ticket_data);
        TextView tv = (TextView) layout.findViewById(R.id.question);
        ViewTicketEntity.TicketData ticketData = ((ViewTicketEntity) model).getTicketData();
        tv.setText(ticketData.getMessage());
        tv = (TextView) layout.findViewById(R.id.date);
        tv.setText(ticketData.getDate());
        if (ticketData.isCanAnswer()){
            ImageView img = (ImageView) layout.findViewById(R.id.rate_image);
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new ShowAnswerButtonAction(ViewTicketFragment.this));
        }
        String playerName = ticketData.getUserName();
        if (playerName != null && !playerName.isEmpty()){
            tv = (TextView)layout.findViewById(R.id.player_name);
            tv.setVisibility(View.VISIBLE);
            tv.setText(playerName);
            String userId = ((ViewTicketEntity) model).getTicketData().getUserId();
            // The name becomes blue and clickable only when the ticket carries a user id.
            if (userId != null) {
                tv.setTextColor(getResources().getColor(R.color.TextColorBlue));
                tv.setOnClickListener(new OpenPlayerClickListener(ViewTicketFragment.this, userId));
            }
        }
        tv = (TextView) headerLayout.findViewById(R.id.subject_tv);
        tv.setText(((ViewTicketEntity) model).getTicketData().getSubject());
    }

    @Override
    public void bindItemView(View view, int position, Object item) {
        // Items come from loadItems, so each one is an AnswerEntity from the ticket's answers
        // array.
        AnswerEntity data = (AnswerEntity) item;
        ImageView img = (ImageView) view.findViewById(R.id.question_image);
        img.setBackgroundResource(R.drawable.img_system_messages_positive);
        TextView tv = (TextView) view.findViewById(R.id.question);
        tv.setText(data.getMessage());
        tv = (TextView) view.findViewById(R.id.date);
        tv.setText(data.getDate());
        boolean canRate = data.getCanRate();
        String answerId = data.getAnswerId();
        // Both branches set rate_image and its listener, so a reused row view never keeps an
        // earlier answer's rate icon or click listener.
        if (canRate) {
            img = (ImageView) view.findViewById(R.id.rate_image);
            img.setVisibility(View.VISIBLE);
            img.setOnClickListener(new RateAnswerClickListener(this, answerId));
        } else {
            img = (ImageView) view.findViewById(R.id.rate_image);
            img.setVisibility(View.GONE);
            img.setOnClickListener(null);
        }
        // The rating bar appears only for rateable answers on non-CM tickets, showing the answer's
        // current rating.
        if (data.getCanRate() && !isCmTicket) {
            RatingBar rate = (RatingBar) view.findViewById(R.id.rate_bar);
            rate.setVisibility(View.VISIBLE);
            rate.setRating(data.getRating());
            rate.setOnTouchListener(new ConsumeTouchListener(this));
            rate.setOnClickListener(null);
        }
        String playerName = data.getUserName();
        if (playerName != null && !playerName.isEmpty()){
            tv = (TextView)view.findViewById(R.id.player_name);
            tv.setVisibility(View.VISIBLE);
            tv.setText(playerName);
        }
    }

    @Override
    public Object[] loadItems() {
        ViewTicketEntity.TicketData ticketData = ((ViewTicketEntity) model).getTicketData();
        return ticketData.getAnswers();
    }

    @Override
    public void setupEmptyView(View emptyView) {
        TextView emptyText = (TextView) emptyView.findViewById(android.R.id.empty);
        // The empty text is blank, so a ticket with no answers shows only its header.
        emptyText.setText("");
        listView.setEmptyView(emptyText);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_polls_create_poll_question_lbl);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.answer_button:
                // The root view is disabled before either dialog opens; each dialog's dismiss
                // listener turns it back on.
                disableRootView();
                hideFooter();
                if (canAnswer) {
                    // Both dialogs get an answer-or-rate positive button and a Close negative
                    // button; only the title, positive text, layout and listener differ. A CM
                    // ticket opens AnswerMessageDialog with AnswerDialogListener, and any other
                    // ticket opens RatingDialog with AnswerRatingListener, which sends the rating.
                    Bundle params = BundleFactory.createBundle("positive_bnt_txt_id",
                            R.string.help_answer_button_text, "positive_bnt", true);
                    params.putInt("negative_btn_txt_id", R.string.close);
                    params.putBoolean("negative_bnt", true);
                    params.putInt("title_txt_id", R.string.help_answer_ticket_dialog_title);
                    params.putInt("layout_r_id_scrollable", R.layout.ask_cm_create_answer_dialog);
                    ButtonDialog dialogFragment = AppUtils.createDialogFragmentWithListener(AnswerMessageDialog.class, params, new AnswerDialogListener(this));
                    dialogFragment.dismissListeners.add(new DialogDismissListener(ViewTicketFragment.this));
                    dialogFragment.show(getFragmentManager(), "answer dialog");
                } else {
                    Bundle params = BundleFactory.createBundle("positive_bnt_txt_id", R.string.help_rate_answer_button_text,
                            "positive_bnt", true);
                    params.putInt("negative_btn_txt_id", R.string.close);
                    params.putBoolean("negative_bnt", true);
                    params.putInt("title_txt_id", R.string.help_rate_answer_dialog_title);
                    params.putInt("layout_r_id_scrollable",R.layout.ask_friend_rate_answer_dialog);
                    ButtonDialog dialogFragment = AppUtils.createDialogFragmentWithListener(RatingDialog.class, params, new AnswerRatingListener(this));
                    dialogFragment.dismissListeners.add(new RateDismissListener(ViewTicketFragment.this));
                    dialogFragment.show(getFragmentManager(), "rate answer dialog");
                }
                break;
            // The close button only hides the footer and leaves the root view enabled.
            case R.id.close_button:
                hideFooter();
                break;
        }
    }
}
