/*
 * Shows a tournament's ranking as a tab: the title group and a countdown from the tournament, an
 * optional inactive notice, one row per ranking entry, and a footer holding a claim button and an
 * update notice. Tapping a row's name asks the ranking service for that player or alliance.
 * onResult then acts on the entity it receives: a player entity opens a player dialog, an alliance
 * entity opens an alliance dialog, and a RequestResultEntity shows pending messages and closes the
 * view. The view also closes when the countdown ends. The claim button's label depends on
 * canClaim, copied from the parent tab host when the UI is built.
 */
package app.tordatix;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.BundleFactory;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ranking.AllianceRankingDialog;
import app.ranking.RankingPlayerDialog;
import tabs.BaseTabFragment;
import app.tournament.callbacks.AllianceCallbackHolder;
import app.tournament.callbacks.AllianceIdCallback;
import app.tournament.callbacks.UserIdCallback;
import app.tournament.callbacks.ViewHolderForwardCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TordaTixEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.util.NumberUtils;

public class TordaTixRankingFragment extends BaseTabFragment<TordaTixEntity, AllianceCallbackHolder> implements
		CountdownManager.CountdownListener, View.OnClickListener, HoldingsController.HoldingListener {

	/**
	 * Created in initUi and released in onDestroyView; it drives the tournament timer text.
	 */
	public CountdownManager countdownTimer;
	public View titleGroup;
	public TextView timerView;
	public View errorGroup;
	public TextView errorMessage;
	public ImageView firstColumnTitle;
	public ImageView secondColumnTitle;
	public ImageView thirdColumnTitle;
	public ImageView fourthColumnTitle;
	public RecyclerView recycler;
	public TextView updateMessage;
	public IOButton claimButton;

	/**
	 * Copied once from the parent in initUi, so later changes in the parent are not seen until the
	 * view is rebuilt.
	 */
	public boolean canClaim;

	{
		// Set in an instance initializer, so the footer layout is chosen at construction, before
		// any lifecycle callback runs.
		baseFooterLayout = R.layout.tournament_ranking_footer;
	}

	@Override
	public boolean isRefreshable() {
		return false;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.tournament_ranking_tab;
	}

	@Override
	public void onResult(Object result, Bundle state) {
		// Re-enables the root view and layout that the claim button and player-name taps disable
		// before their requests, and refreshes the content before the result is inspected.
		enableRootView();
		onRequestRefresh();
		enableLayout();
		BaseEntity baseEntity = (BaseEntity) result;
		handleEntityMessage(baseEntity);

		// Opening dialogs and closing the view are skipped when the entity carries a blocking
		// message; handleEntityMessage has already run either way.
		if (!hasBlockingMessage(baseEntity)) {
			boolean inviteDialogInResult = result instanceof RankingPlayersDialogEntity;
			if (inviteDialogInResult) {
				RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
				RankingHost host = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
				host.callback = (ViewController.Callback) getActivity();
				BaseLoadingDialog dialogFragment =
						AppUtils.createModelFragment(RankingPlayerDialog.class, entity, host, state, null);
				// Dismissing the player dialog refreshes this tab, and its button presses go to
				// InviteDialogListener.
				dialogFragment.dismissListeners.add(new DialogDismissListener(this));
				dialogFragment.listener = new InviteDialogListener(this);
				dialogFragment.show(getCallbackFragmentManager(), "playerDialog");
			} else if (result instanceof RankingAlliancesDialogEntity) {
				RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
				RankingHostView host = (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
				host.callback = (ViewController.Callback) getActivity();

				BaseLoadingDialog dialogFragment = AppUtils.createModelFragment(AllianceRankingDialog.class, entity,
						host, state, null);
				dialogFragment.show(getFragmentManager(), "playerDialog");
			} else if (result instanceof RequestResultEntity) {
				showPendingMessages();
				dismissView();
			}
		}
	}

	@Override
	public void onCountdownFinished(int id) {
		// The id is not checked, since the only entry this fragment registers is the timer view's.
		dismissView();
	}

	@Override
	public void initUi(View root) {
		// The footer starts hidden; refreshContent shows it only when the claim button or the
		// update message is visible.
		hideFooter();
		controller.setUpdateListener(this);

		titleGroup = root.findViewById(R.id.tournament_title_group);
		timerView = (TextView) root.findViewById(R.id.timer);
		countdownTimer = new CountdownManager(this);
		countdownTimer.useShortFormat = false;

		errorGroup = root.findViewById(R.id.error_group);
		errorMessage = (TextView) root.findViewById(R.id.error_message);

		firstColumnTitle = (ImageView) root.findViewById(R.id.ranking_first_column_title);
		firstColumnTitle.setOnClickListener(this);

		secondColumnTitle = (ImageView) root.findViewById(R.id.ranking_second_column_title);
		secondColumnTitle.setOnClickListener(this);

		thirdColumnTitle = (ImageView) root.findViewById(R.id.ranking_third_column_title);
		thirdColumnTitle.setOnClickListener(this);

		fourthColumnTitle = (ImageView) root.findViewById(R.id.ranking_fourth_column_title);
		fourthColumnTitle.setOnClickListener(this);

		recycler = (RecyclerView) root.findViewById(R.id.recycler);
		recycler.setLayoutManager(new LinearLayoutManager(getContext()));

		updateMessage = (TextView) root.findViewById(R.id.update_message);
		claimButton = (IOButton) root.findViewById(R.id.claim_btn);
		// Input is disabled before the claim request with the tournament's id and token is sent,
		// keeping further taps out while it runs.
		claimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				disableRootView();
				disableLayout();
				AsyncServiceFactory.createAsyncService(TournamentsService.class,
						new ViewHolderForwardCallback(controller, controller.callback, TournamentTabsFragment.class))
						.claimTournament(model.getTournament().getId(), model.getTournament().getToken());
			}
		});

		// Only a TournamentTabsFragment parent supplies canClaim; otherwise it stays false.
		Fragment fragment = getParentFragment();
		if (fragment != null) {
			if (fragment instanceof TournamentTabsFragment) {
				TournamentTabsFragment parentFragment = (TournamentTabsFragment) fragment;
				canClaim = parentFragment.canClaim;
			}
		}
	}

	@Override
	public void refreshContent() {
		TournamentsEntity.Tournament tournament = model.getTournament();

		AppUtils.bindTournamentView(titleGroup, tournament);

		// The old entry, found by the timer view's id, is removed first so repeated refreshes
		// don't stack entries for the same view. Seconds become milliseconds in long arithmetic:
		// 3600 s gives 3600000 ms.
		countdownTimer.removeEntry(timerView.getId());
		countdownTimer.addEntry(new CountdownManager.Entry2(tournament.getTimeLeft() * 1000L, timerView.getId(), timerView));

		boolean showFooter = false;

		// A null or empty inactive message hides the error group.
		if (model.getInactiveMessage() != null && !model.getInactiveMessage().equals("")) {
			errorMessage.setText(model.getInactiveMessage());
			errorGroup.setVisibility(View.VISIBLE);
		} else {
			errorGroup.setVisibility(View.GONE);

		}

		// Scope 2 sends rows down the nameClickable binding path; onClick checks the same value to
		// choose which service call a name tap makes.
		boolean isAlliance = model.getTournament().getScope() == 2;

		recycler.setAdapter(new RankingAdapter(model.getRanking(), isAlliance, model.getMyId(), this));

		// Only a finished tournament shows the button. Its label is the claim text when canClaim
		// is true and OK otherwise, but either label runs the same claim request.
		if (model.getTournament().getFinished()) {
			claimButton.setVisibility(View.VISIBLE);
			showFooter = true;
			if (canClaim) {
				claimButton.setText(R.string.claim);
			} else {
				claimButton.setText(R.string.ok);
			}
			claimButton.setBackgroundResource(R.drawable.button_default_selector);
		} else {
			claimButton.setVisibility(View.GONE);
		}

		if (model.getUpdateMessage() != null) {
			updateMessage.setText(model.getUpdateMessage());
			updateMessage.setVisibility(View.VISIBLE);
			showFooter = true;
		} else {
			updateMessage.setVisibility(View.GONE);
		}

		if (showFooter) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public void onClick(View v) {
		// Column header taps show a tooltip naming the column; name cells carry the row's id in
		// their tag, set by RankingAdapter.
		switch (v.getId()) {
			case R.id.ranking_first_column_title:
				showTooltip(getString(R.string.profile_military_rank), v);
				break;
			case R.id.ranking_second_column_title:
				showTooltip(getString(R.string.ui_label_name), v);
				break;
			case R.id.ranking_third_column_title:
				showTooltip(getString(R.string.points), v);
				break;
			case R.id.ranking_fourth_column_title:
				showTooltip(getString(R.string.quests_reward), v);
				break;
			case R.id.ranking_second_column:
				// In alliance scope only positive ids open an alliance; in player scope the layout
				// is disabled first and onResult enables it again.
				if (model.getTournament().getScope() == 2) {
					// The tag holds the Integer boxed by setTag(id), so the cast unboxes it.
					int id = (int) v.getTag();

					if (id > 0) {
						AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new AllianceIdCallback(controller, controller.callback, id))
								.openAlliance(id);
					}
				} else {
					int id = (int) v.getTag();
					disableLayout();
					AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdCallback(controller, controller.callback, id))
							.openPlayer(id);
				}
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// The null check covers a destroy before initUi ran; resetting and dropping the timer
		// means it no longer holds the destroyed timer view.
		if (countdownTimer != null) {
			countdownTimer.reset();
			countdownTimer = null;
		}
		super.onDestroyView();
	}

	/**
	 * Holds the four columns of one ranking row: rank, name, points and reward.
	 */
	public static class RankingViewHolder extends RecyclerView.ViewHolder {
		public TextView name;
		public TextView rank;
		public TextView points;
		public TextView rewards;

		public RankingViewHolder(View itemView) {
			super(itemView);
			rank = (TextView) itemView.findViewById(R.id.ranking_first_column);
			name = (TextView) itemView.findViewById(R.id.ranking_second_column);
			points = (TextView) itemView.findViewById(R.id.ranking_third_column);
			rewards = (TextView) itemView.findViewById(R.id.ranking_fourth_column);
		}
	}

	/**
	 * Binds ranking entries to rows, shading them by position and highlighting the current user;
	 * name links send their clicks to the given listener.
	 */
	public static class RankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {
		public TordaTixEntity.RankingItem[] items;
		public View.OnClickListener clickListener;
		public int currentUserId;
		/**
		 * Chooses the binding path for names; the fragment passes true for alliance scope.
		 */
		public boolean nameClickable;

		public RankingAdapter(TordaTixEntity.RankingItem[] items, boolean nameClickable, int currentUserId, View.OnClickListener clickListener) {
			this.items = items;
			this.nameClickable = nameClickable;
			this.clickListener = clickListener;
			this.currentUserId = currentUserId;
		}

		@Override
		public int getItemCount() {
			// A null array shows an empty list.
			return items == null ? 0 : items.length;
		}

		@Override
		public void onBindViewHolder(RankingViewHolder itemHolder, int position) {
			// Rows alternate by position, e.g. row 0 dark, row 1 light, row 2 dark; the current
			// user's row overrides either shade.
			if (position % 2 == 0) {
				BundleFactory.setBackgroundColorRes(itemHolder.itemView, R.color.RankingDarkBackground);
			} else {
				BundleFactory.setBackgroundColorRes(itemHolder.itemView, R.color.RankingLigthBackground);
			}

			TordaTixEntity.RankingItem item = items[position];
			if (item.getId() == currentUserId) {
				BundleFactory.setBackgroundColorRes(itemHolder.itemView, R.color.RankingCurrentUserBackground);
			}

			itemHolder.rank.setText(NumberUtils.formatObject(Integer.valueOf(item.getRank())));

			if (nameClickable) {
				TextView nameView = itemHolder.name;
				String name = item.getName();
				// Recycled rows may hold a previous link, so a missing name clears both the text
				// and the link style.
				if (name == null) {
					nameView.setText("");
					ViewUtils.resetLinkStyle(nameView);
				} else {
					int id = item.getId();
					nameView.setTag(id);
					nameView.setText(name);
					// Only positive ids become links; other rows get reset styling and the default
					// text color so a recycled link color doesn't remain.
					if (id > 0) {
						ViewUtils.makeClickableLink(nameView.getContext(), nameView, clickListener, false);
					} else {
						ViewUtils.resetLinkStyle(nameView);
						nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.TextColorInDefaultBackground));
					}
				}
			} else {
				TextView nameView = itemHolder.name;
				int id = item.getId();
				nameView.setText(item.getName());
				nameView.setTag(id);
				// Same rule as the other branch, except that makeClickableLink gets true here
				// instead of false.
				if (id > 0) {
					ViewUtils.makeClickableLink(nameView.getContext(), nameView, clickListener, true);
				} else {
					ViewUtils.resetLinkStyle(nameView);
					nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.TextColorInDefaultBackground));
				}
			}

			// Points and reward are boxed as Long and rank as Integer before being passed to
			// NumberUtils.formatObject.
			itemHolder.points.setText(NumberUtils.formatObject(Long.valueOf(item.getPoints())));
			itemHolder.rewards.setText(NumberUtils.formatObject(Long.valueOf(item.getReward())));
		}

		@Override
		public RankingViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
			// Inflates with attachToRoot false, as RecyclerView attaches item views itself.
			LayoutInflater inflater = (LayoutInflater) group.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.tournament_ranking_item, group, false);
			RankingViewHolder viewHolder = new RankingViewHolder(view);
			return viewHolder;
		}
	}
}
