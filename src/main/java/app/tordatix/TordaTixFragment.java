/*
 * Shows a tournament ranking tab. refreshContent binds the tournament header, restarts its
 * countdown, shows any inactive message, fills the ranking list through RankingAdapter, and
 * decides what the claim button and footer show. initUi must run first, since it finds the views
 * and creates the countdown. Taps on column titles show tooltips, and a tap on a linked player
 * name requests that player through RankingAsyncService. In onResult, a player entity opens a
 * RankingPlayerDialog wired with DialogDismissHandler and InviteButtonListener, while a
 * RequestResultEntity shows pending messages and closes the view, as the countdown ending also
 * does.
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

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ranking.RankingPlayerDialog;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.tournament.callbacks.AllianceCallbackHolder;
import app.tournament.callbacks.UserIdCallback;
import app.tournament.callbacks.ViewHolderForwardCallback;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewUtils;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.common.RequestResultEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TordaTixEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.service.tournaments.TournamentsService;
import org.pelrirel.android.v6.util.NumberUtils;

public class TordaTixFragment extends	BaseTabFragment<TordaTixEntity, AllianceCallbackHolder>
		implements CountdownManager.CountdownListener, View.OnClickListener, HoldingsController.HoldingListener {

	public View titleGroup;
	public TextView timerText;
	public CountdownManager countdown;
	public View errorGroup;
	public TextView errorText;
	public ImageView firstColumnTitle;
	public ImageView secondColumnTitle;
	public ImageView thirdColumnTitle;
	public RecyclerView rankingList;
	public IOButton claimButton;
	public TextView updateText;
	/**
	 * Copied once in initUi from a parent TournamentTabsFragment and left false under any other
	 * parent. It chooses the claim or ok label for a finished tournament.
	 */
	public boolean canClaim;

	public static class RankingViewHolder extends RecyclerView.ViewHolder {
		public TextView firstColumn;
		public TextView secondColumn;
		public TextView thirdColumn;
		public RankingViewHolder(View itemView) {
			super(itemView);
			firstColumn = (TextView) itemView.findViewById(R.id.ranking_first_column);
			secondColumn = (TextView) itemView.findViewById(R.id.ranking_second_column);
			thirdColumn = (TextView) itemView.findViewById(R.id.ranking_third_column);
		}
	}

	/**
	 * Binds each ranking item to a row, and a null array shows an empty list.
	 */
	public static class RankingAdapter extends RecyclerView.Adapter {

		public TordaTixEntity.RankingItem[] rankings;
		public View.OnClickListener clickListener;
		public int currentUserId;

		public RankingAdapter(TordaTixEntity.RankingItem[] rankings, int currentUserId, View.OnClickListener clickListener) {
			this.rankings = rankings;
			this.clickListener = clickListener;
			this.currentUserId = currentUserId;
		}

		@Override
		public int getItemCount() {
			if (rankings == null) return 0;

			return rankings.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			RankingViewHolder vh = (RankingViewHolder) holder;

			// Rows alternate, dark on even positions and light on odd ones, so row 0 is dark and
			// row 1 light. The current user's row then overrides either colour.
			if(position % 2 == 0) {
				vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.RankingDarkBackground));
			} else {
				vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.RankingLigthBackground));
			}

			TordaTixEntity.RankingItem ranking = rankings[position];

			if(ranking.getId() == currentUserId){
				vh.itemView.setBackgroundColor(ContextCompat.getColor(vh.itemView.getContext(), R.color.RankingCurrentUserBackground));
			}

			vh.firstColumn.setText(NumberUtils.formatObject(ranking.getRank()));

			TextView secondColumn = vh.secondColumn;
			int userId = ranking.getId();
			secondColumn.setText(ranking.getName());
			// The tag holds the user id as an Integer, which onClick reads back with an int cast
			// when the name is tapped.
			secondColumn.setTag(userId);

			// Only ids above zero become links. Other rows get the link style reset and the plain
			// text colour, which also clears styling left on a recycled row.
			if(userId > 0){
				ViewUtils.makeClickableLink(secondColumn.getContext(), secondColumn, clickListener, true);
			} else {
				ViewUtils.resetLinkStyle(secondColumn);
				secondColumn.setTextColor(ContextCompat.getColor(secondColumn.getContext(), R.color.TextColorInDefaultBackground));
			}

			vh.thirdColumn.setText(NumberUtils.formatObject(ranking.getPoints()));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.tournament_alliance_ranking_item, viewGroup, false);
			return new RankingViewHolder(view);
		}
	}

	public TordaTixFragment() {
		// Sets the footer layout that the base class uses for this tab.
		this.baseFooterLayout = R.layout.tournament_ranking_footer;
	}

	@Override
	public void onResult(Object result, Bundle params) {
		// The UI is re-enabled and the loader detached for every result, even one with a blocking
		// message, so a failed request does not leave the screen disabled.
		enableLayout();
		enableRootView();
		detachLoader();
		BaseEntity entity = (BaseEntity) result;
		handleEntityMessage(entity);
		if (!hasBlockingMessage(entity)) {
			if (result instanceof RankingPlayersDialogEntity) {
				RankingPlayersDialogEntity model = (RankingPlayersDialogEntity) result;

				// The dialog controller's callback is the hosting activity, which must implement
				// ViewController.Callback for this cast to succeed.
				RankingHost controller = (RankingHost) AppUtils.createController(RankingPlayerDialog.class);
				controller.callback = (ViewController.Callback) getActivity();

				BaseLoadingDialog dialog = AppUtils.createModelFragment
						(RankingPlayerDialog.class, model, controller, params, null);

				// Closing the dialog re-enables the root view, and the dialog's button 2 sends an
				// invite through InviteButtonListener.
				DialogDismissHandler ddl = new DialogDismissHandler(this);
				dialog.dismissListeners.add(ddl);
				dialog.listener = new InviteButtonListener(this);
				dialog.show(getCallbackFragmentManager(), "playerDialog");

			} else if (result instanceof RequestResultEntity) {
				// For a RequestResultEntity, pending messages are shown before the view is
				// dismissed. Results of any other type get no handling beyond the steps above.
				showPendingMessages();
				dismissView();
			}
		}
	}

	@Override
	public void onCountdownFinished(int id) {
		// The tournament timer ending closes this view; the entry id is not checked.
		dismissView();
	}

	@Override
	public void initUi(View fragmentView) {
		hideFooter();
		controller.setUpdateListener(this);

		titleGroup = fragmentView.findViewById(R.id.tournament_title_group);

		timerText = (TextView) fragmentView.findViewById(R.id.timer);

		// A new countdown is created each time the view is built, and onDestroyView resets and
		// drops it. refreshContent relies on it, so initUi must run before refreshContent.
		countdown = new CountdownManager(this);
		countdown.useShortFormat = false;

		errorGroup = fragmentView.findViewById(R.id.error_group);
		errorText = (TextView) fragmentView.findViewById(R.id.error_message);

		firstColumnTitle = (ImageView) fragmentView.findViewById(R.id.ranking_first_column_title);
		firstColumnTitle.setOnClickListener(this);

		secondColumnTitle = (ImageView) fragmentView.findViewById(R.id.ranking_second_column_title);
		secondColumnTitle.setOnClickListener(this);

		thirdColumnTitle = (ImageView) fragmentView.findViewById(R.id.ranking_third_column_title);
		thirdColumnTitle.setOnClickListener(this);

		rankingList = (RecyclerView) fragmentView.findViewById(R.id.recycler);
		rankingList.setLayoutManager(new LinearLayoutManager(getContext()));

		updateText = (TextView) fragmentView.findViewById(R.id.update_message);

		claimButton = (IOButton) fragmentView.findViewById(R.id.claim_btn);
		// Claiming disables the root view and the layout until a result re-enables them, and it
		// sends the tournament id and token from the current model.
		claimButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				disableRootView();
				disableLayout();

				AllianceCallbackHolder controller = TordaTixFragment.this.controller;
				int id = model.getTournament().getId();
				String token = model.getTournament().getToken();
				TournamentsService service = AsyncServiceFactory.createAsyncService(
						TournamentsService.class,
						new ViewHolderForwardCallback(controller, controller.callback,
								TournamentTabsFragment.class));
				service.claimTournament(id, token);
			}
		});

		// canClaim is read only here, so a later change in the parent shows only after the view is
		// built again.
		Fragment parentFragment = getParentFragment();
		if (parentFragment != null && parentFragment instanceof TournamentTabsFragment) {
			canClaim = ((TournamentTabsFragment) parentFragment).canClaim;
		}
	}

	@Override
	public void refreshContent() {
		TournamentsEntity.Tournament tournament = model.getTournament();
		AppUtils.bindTournamentView(titleGroup, tournament);

		// The old entry is removed first so that repeated refreshes do not stack timers on the
		// same view. Time left is multiplied by 1000 as a long, so 90 becomes 90000 without int
		// overflow.
		countdown.removeEntry(timerText.getId());
		countdown.addEntry(new CountdownManager.Entry2(tournament.getTimeLeft() * 1000L, timerText.getId(), timerText));

		boolean showFooter = false;

		// A null or empty inactive message hides the error group.
		if (model.getInactiveMessage() != null && !model.getInactiveMessage().equals("")) {
			errorText.setText(model.getInactiveMessage());
			errorGroup.setVisibility(View.VISIBLE);
		} else {
			errorGroup.setVisibility(View.GONE);
		}

		// Each refresh builds a new adapter with the current ranking and the user's own id, which
		// is used for highlighting.
		RankingAdapter adapter = new RankingAdapter(model.getRanking(), model.getMyId(), this);
		rankingList.setAdapter(adapter);

		// A finished tournament always shows the button, labelled claim when canClaim is true and
		// ok otherwise, and it needs the footer.
		if (model.getTournament().getFinished()) {
			claimButton.setVisibility(View.VISIBLE);

			if (canClaim) {
				claimButton.setText(R.string.claim);
			} else {
				claimButton.setText(R.string.ok);
			}

			claimButton.setBackgroundResource(R.drawable.button_default_selector);
			showFooter = true;
		} else {
			claimButton.setVisibility(View.GONE);
		}

		// Any non-null update message, even an empty one, shows the text and the footer.
		if (model.getUpdateMessage() != null) {
			updateText.setText(model.getUpdateMessage());
			updateText.setVisibility(View.VISIBLE);
			showFooter = true;
		} else {
			updateText.setVisibility(View.GONE);
		}

		// The footer shows when the claim button or the update text is visible, and is hidden
		// otherwise.
		if (showFooter) {
			showFooter();
		} else {
			hideFooter();
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()) {
			case R.id.ranking_first_column_title:
				showTooltip(getString(R.string.profile_military_rank), view);
				break;
			case R.id.ranking_second_column_title:
				showTooltip(getString(R.string.ui_label_name), view);
				break;
			case R.id.ranking_third_column_title:
				showTooltip(getString(R.string.points), view);
				break;
			// Handles a tap on a linked player name. The id comes from the tag set in
			// onBindViewHolder, and the layout is disabled while the player request runs.
			case R.id.ranking_second_column:
				int userId = (int) view.getTag();

				disableLayout();

				RankingAsyncService service = AsyncServiceFactory.createAsyncService(
						RankingAsyncService.class,
						new UserIdCallback(controller, controller.callback,
								userId));
				service.openPlayer(userId);
				break;
		}
	}

	@Override
	public void onDestroyView() {
		// The countdown is reset and set to null before the base teardown. The null check covers a
		// view destroyed before initUi ran.
		if (countdown != null){
			countdown.reset();
			countdown = null;
		}
		super.onDestroyView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.tournament_alliance_tab;
	}

	@Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

}
