/*
 * Court screen that lists court members as person cards, either for the user's own court or for
 * another player's. applyParams picks the request from model.getUserName: null asks for the own
 * court, anything else asks for the court of params' userId. refreshContent shows marry buttons
 * only on the own court and the emperor name row only on another player's. Tapping that name
 * requests the player's ranking profile, and onResult opens it in a RankingPlayerDialog whose
 * invite button and dismissal are handled by InviteCourtResultListener and CourtDismissListener.
 */
package app.meldenor.relatives;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import l.a.a.a.r.a.i0.familytree.CourtBundleCallback;
import l.a.a.a.r.a.i0.familytree.CourtCallback;
import l.a.a.a.r.a.i0.familytree.FamilyTreeSectionController;
import l.a.a.a.r.a.i0.familytree.MarriageBundleCallback;
import l.a.a.a.r.a.i0.familytree.UserIdFamilyTreeCallback;
import app.model.named.NamedItem;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class CourtFragment extends MeldeNorSetsFragment<CourtEntity, FamilyTreeSectionController> implements HoldingsController.HoldingListener {

	public TextView emperorText;
	public View emperorView;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle params) {
		// The loader is detached for every result, even one that isn't a ranking entity.
		detachLoader();
		if (data instanceof RankingPlayersDialogEntity) {
			RankingPlayersDialogEntity rankingDialogEntity = (RankingPlayersDialogEntity) data;
			RankingHost rnkCntrl = AppUtils.createDialogController(RankingPlayerDialog.class);
			rnkCntrl.callback = (ViewController.Callback) getActivity();
			BaseLoadingDialog rankDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingDialogEntity, rnkCntrl, params, null);
			ButtonDialog.DismissListener dismissListener = new CourtDismissListener(this);
			// Dismissing or cancelling the dialog re-enables this fragment's root view and layout.
			rankDialog.dismissListeners.add(dismissListener);
			// The button listener sends an invite for the player when the dialog's role-2 button
			// is pressed.
			rankDialog.listener = new InviteCourtResultListener(CourtFragment.this);
			rankDialog.show(getFragmentManager(), "playerDialog");

		}
	}

	@Override
	public void initUi(View view) {
		controller.updateListener = this;
		// rootView is set here directly because this override doesn't call super.initUi.
		rootView = view;
		columnLayout = view.findViewById(R.id.other_sets);
		emperorText = view.findViewById(R.id.other_emperor);
		emperorText.setPaintFlags(emperorText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		emperorText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without params, or with no positive userId, no request is sent and the views are
				// re-enabled at once.
				int userId = params != null ? params.getInt("userId") : 0;
				if (userId > 0) {
					RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdFamilyTreeCallback(controller, controller.callback, userId));
					rankingAsyncService.openPlayer(userId);
				} else {
					enableRootView();
					enableLayout();
				}
			}
		});
		emperorView = view.findViewById(R.id.other_emperor_view);
	}

	@Override
	public void refreshContent() {
		// Must be set before super.refreshContent, which decides from it whether each card gets a
		// marry button; only the own court (no user name) shows them.
		showActions = model.getUserName() == null;
		super.refreshContent();
		if (!showActions) {
			final String userName = model.getUserName();
			emperorView.setVisibility(View.VISIBLE);
			emperorText.setText(userName);
		} else {
			emperorView.setVisibility(View.GONE);
		}
	}

	@Override
	public String getActionText() {
		return getStringRes(R.string.great_people_marry);
	}

	@Override
	public void onActionClick(View view, NamedItem entity) {
		// A person on a mission can't be married; an error dialog is shown instead of a request.
		if (entity.isOnMission()) {
			showErrorDialogWithCallback(getStringRes(R.string.marry_person_on_mission_error), null);
		} else {
			FamilyTreeSectionController c = controller;
			int id = entity.getId();
			// The marriage request is sent for the tapped person's id, and the fragment's params
			// are passed on to the callback.
			MarryAsyncService service = AsyncServiceFactory.createAsyncService(MarryAsyncService.class, new MarriageBundleCallback(c, c.callback, params));
			service.openMarry(id);
		}
	}

	@Override
	public void showEmptyState() {
		super.showEmptyState();
		// With no members the columns are hidden by the base class and then the whole view is
		// dismissed.
		dismissView();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.great_people_court);
	}

	@Override
	public void applyParams(Bundle params) {
		super.applyParams(params);
		OtherSetsAsyncService otherSetsAsyncService;
		if (model.getUserName() == null) {//used for mine court
			otherSetsAsyncService = AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class, new CourtCallback(controller, controller.callback, this.params));
			otherSetsAsyncService.courtMembers();
		} else { //used for another player's court
			// Bundle.getInt gives 0 if userId is absent.
			int userId = this.params.getInt("userId");
			otherSetsAsyncService = AsyncServiceFactory.createAsyncService(OtherSetsAsyncService.class, new CourtBundleCallback(controller, controller.callback, this.params));
			otherSetsAsyncService.otherCourtMembers(userId);
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.great_people_other_setes;
	}
}
