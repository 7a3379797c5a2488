/*
 * Shows a system message about changed alliance relations and lets the player accept or decline
 * it. refreshContent fills the views that initUi finds, using the model's alliance, and makes the
 * alliance name a link through AllianceLinkSpan. A profile reply that reaches onResult opens
 * AllianceRankingDialog, whose closing runs through AllianceDialogCloseListener back to
 * onRequestRefresh. The accept and decline buttons open a confirmation dialog carrying an
 * accept_offer flag, and onDialogNegative sends that flag with the message id to the relations
 * service.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.presenter.handlers.MessageIdRelayCallback;
import app.presenter.handlers.MessagesOwner;
import app.ranking.AllianceRankingDialog;
import app.ranking.Refreshable;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceRelationsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAllianceRelationsAsyncService;

public class AllianceRelationsFragment
		extends AbstractView<MessagesSystemAllianceRelationsEntity, MessagesOwner>
		implements View.OnClickListener, HoldingsController.HoldingListener, Refreshable {

	public Button acceptButton;
	public Button declineButton;
	public TextView shortMessageView;
	public TextView mainTextView;
	public TextView allianceNameView;
	public TextView membersView;
	public TextView pointsView;
	public TextView militaryPointsView;
	public TextView relationsView;
	public URLImageView avatarView;

	/**
	 * Refresh target dereferenced by AllianceDialogCloseListener; only initUi assigns it, so it
	 * stays null until initUi runs.
	 */
	public Refreshable listener;

	public AllianceRelationsFragment() {
		baseFooterLayout = R.layout.footer_message_system_alliance_relations;
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(final Object result,
			final Bundle params) {
		detachLoader();
		handleEntityMessage((BaseEntity) result);

		// When hasTypeOneMessage holds, the first message's text replaces the footer as a plain
		// TextView, so the messages array needs at least one entry.
		if (hasTypeOneMessage((BaseEntity) result)) {
			String message = ((BaseEntity) result).getMessages()[0].getText();
			TextView footerTextView = new TextView(getActivity());
			footerTextView.setText(message);
			setFooterView(footerTextView);
		}
		// An alliance profile reply opens AllianceRankingDialog; the activity is cast to
		// ViewController.Callback for the dialog controller, so the hosting activity must
		// implement it.
		if (result instanceof RankingAlliancesDialogEntity) {
			RankingAlliancesDialogEntity allianceEntity = (RankingAlliancesDialogEntity) result;

			RankingHostView rankingController = AppUtils.createDialogController(AllianceRankingDialog.class);
			rankingController.callback = (ViewController.Callback) getActivity();

			BaseLoadingDialog mfrag = AppUtils.createModelFragment(AllianceRankingDialog.class
					, allianceEntity
					, rankingController
					, params, null);

			// Attaching this listener makes dismissing or cancelling the dialog call
			// onRequestRefresh and then onDialogDismissed on this fragment.
			AllianceDialogCloseListener dismissListener = new AllianceDialogCloseListener(this);
			mfrag.dismissListeners.add(dismissListener);
			mfrag.show(getFragmentManager(), "playerDialog");
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_message_system_alliance_relations;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void onDialogNegative(ButtonDialog dlg) {
		Bundle extra;
		// Without a message_id in params no request is sent.
		if (params != null && params.containsKey("message_id")) {
			int messageId = params.getInt("message_id");
			extra = dlg.getResult();
			// accept_offer is the key that onClick puts in the bundle passed to
			// showConfirmationDialog: true for accept, false for decline.
			boolean response = extra.getBoolean("accept_offer");
			MessagesSystemAllianceRelationsAsyncService asyncService = AsyncServiceFactory.createAsyncService(
					MessagesSystemAllianceRelationsAsyncService.class, new MessageIdRelayCallback(
							controller, controller.callback, messageId));
			asyncService.acceptDeclineOffer(messageId, response);
		}
	}

	@Override
	public void initUi(View initView) {
		// listener must be set here because AllianceDialogCloseListener dereferences it; the
		// controller also gets this fragment as its updateListener.
		listener = this;
		controller.updateListener = this;
		acceptButton = (Button) initView.findViewById(R.id.alliance_relations_accept);
		acceptButton.setOnClickListener(this);
		declineButton = (Button) initView.findViewById(R.id.alliance_relations_decline);
		declineButton.setOnClickListener(this);
		shortMessageView = (TextView) initView.findViewById(R.id.alliance_relations_short_message);
		mainTextView = (TextView) initView.findViewById(R.id.alliance_relations_main_text);
		allianceNameView = (TextView) initView.findViewById(R.id.alliance_relations_alliance_name);
		membersView = (TextView) initView.findViewById(R.id.alliance_relations_members);
		pointsView = (TextView) initView.findViewById(R.id.alliance_relations_points);
		militaryPointsView = (TextView) initView.findViewById(R.id.alliance_relations_military_points);
		relationsView = (TextView) initView.findViewById(R.id.alliance_relations_relations);
		avatarView = (URLImageView) initView.findViewById(R.id.alliance_relations_avatar);
	}

	@Override
	public void refreshContent() {
		String errorMessage;
		MessagesSystemAllianceRelationsEntity.Alliance entityAlliance;
		MessagesSystemAllianceRelationsEntity entity;
		String shortMessageFormat;
		String shortMessage;
		String newRelationsString;
		int newRelations;
		String allianceName;
		String allianceAvatarURL;
		int members;
		int points;
		int militaryPoints;
		int relations;
		String relationsString;
		String mainText;
		TextView footerTextView;
		int allianceId;

		entity = model;
		entityAlliance = entity.getAlliance();
		allianceId = entityAlliance.getId();
		errorMessage = entity.getErrorMessage();
		newRelations = entityAlliance.getNewStandings();
		allianceName = entityAlliance.getName();
		newRelationsString = ViewUtils.getAllianceRelationName(newRelations, getActivity());
		shortMessageFormat = getStringRes(R.string.message_system_alliance_short);
		shortMessage = LocaleHelper.format(shortMessageFormat, allianceName, newRelationsString);
		shortMessageView.setText(shortMessage);
		allianceName = entityAlliance.getName();
		// The SPANNABLE buffer type makes getText return a Spannable, so the cast below holds and
		// spans can be attached to the stored text.
		allianceNameView.setText(allianceName, TextView.BufferType.SPANNABLE);
		Spannable spannable = (Spannable) allianceNameView.getText();
		// Both spans cover the whole name: for a six-letter name they run from 0 to 6, and
		// EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside them.
		int priStart = 0;
		int priEnd = allianceName.length();
		// The link span carries the alliance id; a tap on an id of zero or less does nothing.
		spannable.setSpan(new AllianceLinkSpan(this, allianceId), priStart, priEnd,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan cSpan = new ForegroundColorSpan(getResources().getColor(R.color.TextColorInDefaultBackground));
		spannable.setSpan(cSpan, priStart, priEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod delivers taps to the ClickableSpan; without it the name would not
		// react.
		allianceNameView.setMovementMethod(LinkMovementMethod.getInstance());
		allianceAvatarURL = entityAlliance.getAvatarURL();
		getActivity();
		avatarView.loadUrl(allianceAvatarURL, -1, -1);
		members = entityAlliance.getMembers();
		String membersMeasure = getStringRes(R.string.alliance_relations_members);
		String membersFormatted = LocaleHelper.format(membersMeasure, members);
		membersView.setText(membersFormatted);
		points = entityAlliance.getPoints();
		String pointsMeasure = getStringRes(R.string.alliance_relations_points);
		String pointsFormatted = LocaleHelper.format(pointsMeasure, points);
		pointsView.setText(pointsFormatted);
		militaryPoints = entityAlliance.getMilitaryPoints();
		String militaryPointsMeasure = getStringRes(R.string.alliance_relations_military_points);
		String militaryPointsFormatted = LocaleHelper.format(militaryPointsMeasure, militaryPoints);
		militaryPointsView.setText(militaryPointsFormatted);
		// Current standings set both the label and the text colour, while getNewStandings above
		// only feeds the short message.
		relations = entityAlliance.getCurrentStandings();
		relationsString = ViewUtils.getAllianceRelationName(relations, getActivity());
		relationsView.setText(relationsString);
		relationsView.setTextColor(ViewUtils.getAllianceRelationColor(relations, getActivity()));
		mainText = entity.getText();
		mainTextView.setText(mainText);
		// The error goes into the footer only when it is non-null and non-empty; otherwise the
		// footer is left as it was.
		if (errorMessage != null && errorMessage.length() > 0) {
			footerTextView = new TextView(getActivity());
			footerTextView.setText(errorMessage);
			setFooterView(footerTextView);
		}
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.message_system_alliance);
	}

	@Override
	public void onRequestRefresh() {
		// A refresh request, such as the one sent when the ranking dialog closes, only detaches
		// the loader; the content is not rebuilt here.
		detachLoader();
	}

	@Override
	public void onClick(View v) {
		// Each press plays the sound, then asks for confirmation and stores the choice as
		// accept_offer for onDialogNegative; other view ids get only the sound.
		playSoundFx();
		String message;
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.alliance_relations_accept:
				message = getStringRes(R.string.alliance_relation_accept_msg);
				bundle.putBoolean("accept_offer", true);
				showConfirmationDialog(message, bundle);
				break;
			case R.id.alliance_relations_decline:
				message = getStringRes(R.string.alliance_relation_decline_msg);
				bundle.putBoolean("accept_offer", false);
				showConfirmationDialog(message, bundle);
				break;
		}
	}
}
