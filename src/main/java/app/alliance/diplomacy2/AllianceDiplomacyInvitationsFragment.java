/*
 * Base for the received and sent invitation tabs. It is a list whose items come from the model's
 * alliance array, and each row shows the alliance name, the proposed relation change coloured by
 * relation, an optional accept button and the proposal end date. Until the model is an
 * AllianceDiplomacyReceivedSentEntity, refreshContent disables input and asks the service for
 * received or sent data, depending on the concrete subclass. Subclasses decide only whether the
 * accept button appears. Clicking it opens a confirmation dialog whose buttons go to
 * InvitationDialogCallback.
 */
package app.alliance.diplomacy2;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import alliance.diplomacy.AllianceSubPage;
import alliance.diplomacy.RightsGrantedCallback;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ranking.AllianceRankingDialog;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.AllianceDiplomacyReceivedSentAsyncService;

public abstract class AllianceDiplomacyInvitationsFragment extends ListTabFragment
        implements HoldingsController.HoldingListener {

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result,
                                                                            Bundle params) {
        // Any result triggers onRequestRefresh and message handling; only a ranking entity also
        // opens the alliance ranking dialog.
        onRequestRefresh();
        handleEntityMessage((BaseEntity) result);
        if (result instanceof RankingAlliancesDialogEntity){
            RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
            RankingHostView rankingController =
                    (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
            // The activity must implement ViewController.Callback for this cast to succeed.
            rankingController.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog rankingDialog = AppUtils.createModelFragment(AllianceRankingDialog.class,
                    entity, rankingController, params, null);
            // When this dialog is dismissed, the listener re-enables this fragment's root view.
            ReceivedPlayerDialogDismissListener dismissListener =
                    new ReceivedPlayerDialogDismissListener(this);
            rankingDialog.dismissListeners.add(dismissListener);
            rankingDialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void initUi(View view) {
        // Input is disabled before the base setup, so it stays off until refreshContent sees
        // loaded data.
        disableRootView();
        super.initUi(view);
    }

    @Override
    public void refreshContent() {
        if (!(model instanceof AllianceDiplomacyReceivedSentEntity)) {
            disableRootView();
            // The flag passed to loadReceivedSend is true only for the received tab.
            boolean recieved = this instanceof AllianceDiplomacyReceivedFragment;
            // The controller must be an AllianceSubPage for this cast to succeed.
            AllianceSubPage subPage = (AllianceSubPage) this.controller;
            AsyncServiceFactory.createAsyncService(AllianceDiplomacyReceivedSentAsyncService.class,
                    new RightsGrantedCallback(subPage, subPage.callback))
                    .loadReceivedSend(recieved);
            return;
        }
        // With data present, the base class builds the list, and only then is input turned back
        // on.
        super.refreshContent();
        enableRootView();
    }

    @Override
    public Object[] loadItems() {
        // Items come straight from the entity's alliance array, and bindItemView casts each one
        // back to AlliancesItem.
        return ((AllianceDiplomacyReceivedSentEntity) model).getAlliances();
    }

    @Override
    public int getItemLayoutId(int index) {
        return R.layout.list_item_diplomacy_received_sent_tab;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Decides, per tab, whether rows show the accept button.
     */
    public abstract boolean canAcceptInvitations();

    @Override
    public void bindItemView(View view, int index, Object item) {
        AllianceDiplomacyReceivedSentEntity.AlliancesItem alliance =
                (AllianceDiplomacyReceivedSentEntity.AlliancesItem) item;
        ((AllianceSubPage)controller).updateListener = this;
        TextView allianceTextView =
                (TextView) view.findViewById(R.id.received_sent_alliance_name);
        allianceTextView.setText(alliance.getName());
        int allianceId = alliance.getId();
        // Only positive ids become underlined, coloured links that open the alliance; any other id
        // leaves the name as plain text.
        if (allianceId > 0) {
            allianceTextView.setPaintFlags(allianceTextView.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);
            allianceTextView.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
            allianceTextView.setOnClickListener(new OpenAllianceClickListener(this, allianceId));
        }

        TextView proposedChangeTextView =
                (TextView) view.findViewById(R.id.received_sent_proposed_change);
        String proposedChangeFormat =
                getStringRes(R.string.diplomacy_received_change_relations);
        String oldRelationName = ViewUtils.getAllianceRelationName(alliance.getRelationId(), getActivity());
        // Masking with 0x00FFFFFF drops the alpha byte, so 0xFFAA3311 becomes the hex string
        // aa3311 for the font tag.
        String oldRelationColorHex = Integer.toHexString(ViewUtils.getAllianceRelationColor(
                alliance.getRelationId(), getActivity()) & 0x00FFFFFF);
        String newRelationName =
                ViewUtils.getAllianceRelationName(alliance.getToRelationId(), getActivity());
        String newRelationColorHex = Integer.toHexString(ViewUtils.getAllianceRelationColor(
                alliance.getToRelationId(), getActivity()) & 0x00FFFFFF);
        // Both relation names are wrapped in font tags and put into the localized format, and the
        // result is rendered by Html.fromHtml.
        String proposedChangeText = LocaleHelper.format(proposedChangeFormat,
                "<font color='#" + oldRelationColorHex
                        + "'>" + oldRelationName + "</font>",
                "<font color='#" + newRelationColorHex
                        + "'>" + newRelationName + "</font>");
        proposedChangeTextView.setText(Html.fromHtml(proposedChangeText));

        Button confirmInvitationButton = (Button) view.findViewById(R.id.received_sent_accept_invitation);
        // When the button is hidden, no click listener is attached for this row.
        if (canAcceptInvitations()) {
            confirmInvitationButton.setVisibility(View.VISIBLE);
            confirmInvitationButton.setOnClickListener(new ConfirmInvitationClickListener(this, alliance));
        } else {
            confirmInvitationButton.setVisibility(View.GONE);
        }

        TextView proposalValidUntilTextView =
                (TextView) view.findViewById(R.id.received_sent_proposal_valid_until);
        proposalValidUntilTextView.setText(LocaleHelper.format(
                getStringRes(R.string.diplomacy_received_proposal_valid_until),
                alliance.getEndDate()));
    }
}
