/*
 * Shows the all-donations tab: a header with the alliance's donated totals, and a list row per
 * member with name, donation percentage and per-resource amounts, the viewing player's row tinted
 * gold. loadItems and bindItemView supply and fill those rows for the list base class. Tapping a
 * member name asks the ranking service for that player. When onResult receives a player ranking
 * entity, it opens a player dialog whose buttons and dismissal go to InviteDialogListener and
 * DismissListener.
 */
package app.alliance.treasury2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewUtils;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.controller.alliance.treasury.AllianceTreasuryController;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.AllianceTreasuryAllDonationsTabEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class DonationsTabFragment extends ListTabFragment implements HoldingsController.HoldingListener {
	public TextView woodCount;
	public TextView stoneCount;
	public TextView ironCount;
	public TextView goldCount;
	/**
	 * Id of the viewing player, read from the model on each refresh and compared against row ids
	 * in bindItemView.
	 */
	public int currentPlayerId;

	public final void setDonatedResourceText(long amount, TextView label) {
		label.setText(NumberUtils.formatCompact(amount));
	}

	public final void setMemberResourceText(long amount, TextView label) {
		label.setText(NumberUtils.formatCompact(amount));
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.list_item_alliance_treasury_all_donations;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.component_resources_compressed_layout;
	}

	@Override
	public void initUi(View rootView) {
		super.initUi(rootView);

		// Set after super.initUi so the base setup cannot overwrite it; the next statement casts
		// the controller to AllianceTreasuryController and registers this fragment as its update
		// listener.
		itemsEnabled = false;
		((AllianceTreasuryController) controller).updateListener = this;

		goldCount = (TextView) rootView.findViewById(R.id.gold_count);
		woodCount = (TextView) rootView.findViewById(R.id.wood_count);
		stoneCount = (TextView) rootView.findViewById(R.id.stone_count);
		ironCount = (TextView) rootView.findViewById(R.id.iron_count);
	}

	@Override
	public void refreshContent() {
		final AllianceTreasuryAllDonationsTabEntity alliance = (AllianceTreasuryAllDonationsTabEntity) model;
		// Captured before super.refreshContent, so any rows bound during the base refresh compare
		// against the current id.
		currentPlayerId = alliance.getUserId();
		super.refreshContent();
		AllianceTreasuryAllDonationsTabEntity.AllianceResources allianceResources = alliance.getAllianceResources();
		setDonatedResourceText(allianceResources.getWood(), woodCount);
		setDonatedResourceText(allianceResources.getStone(), stoneCount);
		setDonatedResourceText(allianceResources.getIron(), ironCount);
		setDonatedResourceText(allianceResources.getGold(), goldCount);
	}

	@Override
	public String getEmptyText() {
		return getStringRes(R.string.alliance_tresury_all_donations_empty);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public Object[] loadItems() {
		final AllianceTreasuryAllDonationsTabEntity alliance = (AllianceTreasuryAllDonationsTabEntity) model;
		AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem[] allianceMembers = alliance.getAllianceMembers();
		// With no members the header of totals is hidden, and the array, even when null, is still
		// returned as it is.
		if(allianceMembers == null || allianceMembers.length == 0) {
			hideHeader();
		}
		return allianceMembers;
	}

	@Override
	public void bindItemView(View itemView, int position, Object item) {
		AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem allianceMember = (AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem) item;

		// Setting both cases keeps the background correct whatever the view showed before.
		if(allianceMember.getId() == currentPlayerId) {
			itemView.setBackgroundColor(getResources().getColor(R.color.BackgroundTransparentGold));
		} else {
			itemView.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		}

		TextView nameTextView = (TextView) itemView.findViewById(R.id.donation_player_name);
		nameTextView.setText(allianceMember.getName());
		// The member id is stored on the view tag; PlayerNameClickListener casts it back to int to
		// know which player to request.
		nameTextView.setTag(allianceMember.getId());
		// A new click listener is made on each bind, each pointing back to this fragment.
		ViewUtils.makeClickableLink(getActivity(), nameTextView, new PlayerNameClickListener(this), true);
		TextView percentTextView = (TextView) itemView.findViewById(R.id.donation_player_percent);
		percentTextView.setText(allianceMember.getDonationPercentage());

		AllianceTreasuryAllDonationsTabEntity.AllianceMembersItem.Resources resources = allianceMember.getResources();
		setMemberResourceText(resources.getWood(), (TextView) itemView.findViewById(R.id.wood_count));
		setMemberResourceText(resources.getIron(), (TextView) itemView.findViewById(R.id.iron_count));
		setMemberResourceText(resources.getStone(), (TextView) itemView.findViewById(R.id.stone_count));
		setMemberResourceText(resources.getGold(), (TextView) itemView.findViewById(R.id.gold_count));
	}

	@Override
	public <T extends Serializable, V extends ViewController> void onResult(Object result, Bundle data) {
		// Every result first removes the loader and requests a refresh of the tab data, whatever
		// its type.
		detachLoader();
		onRequestRefresh();

		// Only a player ranking entity opens a dialog; any other result just refreshes.
		if (result instanceof RankingPlayersDialogEntity) {
			final RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
			RankingHost rankingController = AppUtils.createDialogController(RankingPlayerDialog.class);
			// The activity must implement ViewController.Callback, or this cast throws
			// ClassCastException.
			rankingController.callback = (ViewController.Callback) getActivity();
			BaseLoadingDialog playersDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayersDialogEntity, rankingController, data, null);
			DismissListener listener = new DismissListener(this);
			// Dismiss or cancel goes to DismissListener and button taps go to
			// InviteDialogListener, both bound to this tab.
			playersDialog.dismissListeners.add(listener);
			playersDialog.listener = new InviteDialogListener(this);
			playersDialog.show(getFragmentManager(), "playerDialog");
		}
	}
}
