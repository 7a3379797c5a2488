/*
 * Shows a free war declaration between two alliances as a two-row list, attacker then defender,
 * under a header sentence naming both, with a footer button to declare. A Button click requests a
 * confirmation message for the attacker's id; the reply opens a confirmation dialog, whose
 * negative callback sends declareWar, and a MessageEntity reply switches the footer to a done
 * notice. Tapping a row's avatar or name requests the alliance profile, and that reply opens
 * AllianceRankingDialog. The controller is cast to ProfileOwner throughout, so it must be one.
 */
package app.messages.system.category;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.model.rank.RankEntry;
import app.presenter.handlers.AllianceIdForwardCallback;
import app.presenter.handlers.ParentGuardCallbackC;
import app.presenter.handlers.ParentForwardCallback;
import app.presenter.handlers.ProfileOwner;
import app.ranking.AllianceRankingDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.list.AbstractView;
import app.ui.list.BaseListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ConfirmationMessageEntity;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.StartFreeWarEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class FreeWarFragment
		extends BaseListFragment
		implements HoldingsController.HoldingListener, View.OnClickListener {
	/**
	 * Set in onHeaderReady and written by refreshContent, which fails while it is still null.
	 */
	public TextView messageView;

	@Override
	public int getItemLayoutId(int index) {
		return R.layout.item_free_war;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.header_free_war;
	}

	@Override
	public Object[] loadItems() {
		StartFreeWarEntity modelStartFreeWar;
		// The model must be a StartFreeWarEntity; its Attacker and Defender are both used as
		// RankEntry rows.
		modelStartFreeWar = (StartFreeWarEntity) model;

		ArrayList<RankEntry> values = new ArrayList<RankEntry>(2);
		StartFreeWarEntity.Attacker attacker = modelStartFreeWar.getAttacker();
		StartFreeWarEntity.Defender defender = modelStartFreeWar.getDefender();

		//Add to the array
		values.add(attacker);
		values.add(defender);

		// The array always has two slots, index 0 for the attacker and index 1 for the defender; a
		// null side still takes its slot.
		return values.toArray(new RankEntry[2]);
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.msg_alliance);
	}

	@Override
	public void bindItemView(View view, int position, Object data) {
		RankEntry entry = (RankEntry) data;
		// The avatar URL comes from getCode, and the entry id is stored as a tag on both the
		// avatar and the name so that onClick can read it.
		URLImageView avatarImg = (URLImageView) view.findViewById(R.id.image);
		String avatarUrl = entry.getCode();
		getActivity();
		avatarImg.loadUrl(avatarUrl, -1, -1);
		avatarImg.setTag(entry.getId());
		avatarImg.setOnClickListener(this);

		TextView usernameTxt = (TextView) view.findViewById(R.id.name);
		usernameTxt.setTag(entry.getId());
		SpannableString link = new SpannableString(entry.getName());
		// The underline runs over the whole name, from 0 to its length.
		link.setSpan(new UnderlineSpan(), 0, link.length(), 0);

		usernameTxt.setText(link);
		usernameTxt.setOnClickListener(this);

		TextView memberCountTxt = (TextView) view.findViewById(R.id.members_count);

		// Row fields come from RankEntry getters as they stand: getScore gives the member count,
		// getPoints the points, getMinRank the military points and getMaxRank the influence id.
		memberCountTxt.setText(String.format(getStringRes(R.string.free_war_members_count), entry.getScore()));
		TextView pointsTxt = (TextView) view.findViewById(R.id.points);
		pointsTxt.setText(String.format(getStringRes(R.string.free_war_members_points),
				NumberUtils.formatObject(entry.getPoints())));
		TextView militaryPointsTxt = (TextView) view.findViewById(R.id.military_points);
		militaryPointsTxt.setText(String.format(getStringRes(R.string.free_war_members_military_points),
				NumberUtils.formatObject(entry.getMinRank())));
		TextView statusTxt = (TextView) view.findViewById(R.id.status);

		int influenceId = entry.getMaxRank();

		Resources resources = getActivity().getResources();

		// The influence id selects both the legend text and its colouring, looked up through the
		// activity's resources.
		String influence = app.ui.helpers.AppUtils.getInfluenceLegend(influenceId, resources);

		statusTxt.setText(app.ui.helpers.AppUtils.getInfluenceColoredText(influence, influenceId, resources));

	}

	@Override
	public void onHeaderReady(View header) {
		messageView = (TextView) header.findViewById(R.id.tv_message);
	}

	@Override
	public void onClick(View view) {
		playSoundFx();
		// A Button click requests the confirmation message for the attacker's id; any other
		// clicked view must carry the Integer id tag from bindItemView, or the cast fails.
		if (view instanceof Button) {
			int id = ((StartFreeWarEntity) model).getAttacker().getId();
			MessagesSystemAsyncService asyncService = AsyncServiceFactory.createAsyncService(
					MessagesSystemAsyncService.class, new ParentGuardCallbackC(
							(ProfileOwner) controller, ((ProfileOwner) controller).callback));
			asyncService.getConfirmationMsg(id);
		} else {
			int id = (Integer) view.getTag();
			// Ids of zero or below open nothing.
			if (id > 0) {
				RankingAsyncService service = AsyncServiceFactory.createAsyncService(
						RankingAsyncService.class,
						new AllianceIdForwardCallback(
								(ProfileOwner) controller, ((ProfileOwner) controller).callback, id));
				service.openAlliance(id);
			}
		}
	}

	@Override
	public void onDialogNegative(ButtonDialog dialog) {
		// The confirmation dialog's negative callback sends declareWar for the attacker's id, with
		// the reply routed through ParentForwardCallback.
		int id = ((StartFreeWarEntity) model).getAttacker().getId();
		MessagesSystemAsyncService asyncService = AsyncServiceFactory.createAsyncService(
				MessagesSystemAsyncService.class, new ParentForwardCallback(
						(ProfileOwner) controller, ((ProfileOwner) controller).callback));
		asyncService.declareWar(id);
	}

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result,
			Bundle params) {
		detachLoader();

		// A null result is dropped after the loader is detached; a result with a blocking message
		// stops once that message has been handled.
		if (result != null) {
			handleEntityMessage((BaseEntity) result);
			if (AbstractView.hasBlockingMessage((BaseEntity) result)) {
				return;
			}

			// The checks run in this order, so a result matching several types takes the first
			// branch: a confirmation message opens the dialog with no bundle, a MessageEntity
			// shows the done footer, and an alliance profile opens the ranking dialog.
			if (result instanceof ConfirmationMessageEntity) {
				showConfirmationDialog(((ConfirmationMessageEntity) result).getConfirmMessage(), null);
			} else if (result instanceof MessageEntity) {
				showDeclareState(true);
			} else if (result instanceof RankingAlliancesDialogEntity) { //Dialogs
				RankingAlliancesDialogEntity allianceEntity = (RankingAlliancesDialogEntity) result;

				RankingHostView rankingController = AppUtils.createDialogController(AllianceRankingDialog.class);
				// The hosting activity becomes the dialog controller's callback and must implement
				// ViewController.Callback.
				rankingController.callback = (ViewController.Callback) getActivity();

				BaseLoadingDialog mfrag = (BaseLoadingDialog) AppUtils.createModelFragment(AllianceRankingDialog.class
						, allianceEntity
						, rankingController
						, params, null);

				//Create dissmiss dialog listener
				DialogDismissHandler dismissListener = new DialogDismissHandler(this);
				mfrag.dismissListeners.add(dismissListener);
				mfrag.show(getFragmentManager(), "playerDialog");
			}
		}
	}

	@Override
	public void initUi(View initView) {
		((ProfileOwner) controller).updateListener = this;
		super.initUi(initView);
		hideDividerForRefresh();

		itemsEnabled = false;
	}

	@Override
	public void refreshContent() {
		// The superclass rebuilds the list first; the header pattern then gets the attacker name,
		// then the defender name.
		super.refreshContent();

		StartFreeWarEntity modelStartFreeWar = (StartFreeWarEntity) model;

		StartFreeWarEntity.Attacker attacker = modelStartFreeWar.getAttacker();
		StartFreeWarEntity.Defender defender = modelStartFreeWar.getDefender();

		String message = getStringRes(R.string.msg_alliance_war_declare_message);
		String attackerName = attacker.getName();
		String defenderName = defender.getName();
		String formattedMessage = String.format(message, attackerName, defenderName);
		messageView.setText(formattedMessage);

		// Every refresh puts the declare button back in the footer, even after a declaration.
		showDeclareState(false);
	}

	/**
	 * Builds a new TwoColumnsLayout on each call and puts it in the footer: false gives one
	 * IOButton wired to onClick, true gives one single-line done text. The footer is then shown.
	 */
	public final void showDeclareState(boolean declared) {
		TwoColumnsLayout layout = new TwoColumnsLayout(getActivity(), null);
		if (!declared) {
			ArrayList<View> footerButons = new ArrayList<View>();
			IOButton btn = new IOButton(getActivity());
			btn.setText(getStringRes(R.string.free_war_declare_war));
			btn.setOnClickListener(this);
			footerButons.add(btn);
			layout.setViews(footerButons);
		} else {
			ArrayList<View> footerButons = new ArrayList<View>();
			TextView textView = new TextView(getActivity());
			textView.setSingleLine();
			textView.setText(getStringRes(R.string.free_war_declare_done));
			footerButons.add(textView);
			layout.setViews(footerButons);
		}
		setFooterView(layout);
		showFooter();
	}

}
