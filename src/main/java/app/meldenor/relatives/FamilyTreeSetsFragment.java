/*
 * Abstract base for family-tree screens that list pending entities as person cards. It follows the
 * same scheme as CourtFragment: an emperor name row appears only when the model has a user name,
 * tapping it requests that player's ranking profile, and the result opens a RankingPlayerDialog.
 * That dialog's invite button is handled by InvitePlayerResultListener and its dismissal by
 * PlayerDialogDismissListener. Subclasses supply the action text, the action handling and the data
 * request.
 */
package app.meldenor.relatives;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import l.a.a.a.r.a.i0.familytree.MarriageSectionController;
import l.a.a.a.r.a.i0.familytree.UserIdPendingForwarder;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public abstract class FamilyTreeSetsFragment extends MeldeNorSetsFragment<PendingEntity, MarriageSectionController> implements HoldingsController.HoldingListener {

	public TextView emperorText;
	public View emperorView;

	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object data, Bundle params) {
		// The loader is detached for any result; only a ranking entity opens the dialog.
		detachLoader();
		if (data instanceof RankingPlayersDialogEntity) {
			RankingPlayersDialogEntity rankingDialogEntity = (RankingPlayersDialogEntity) data;
			RankingHost rnkCntrl = AppUtils.createDialogController(RankingPlayerDialog.class);
			rnkCntrl.callback = (ViewController.Callback) getActivity();
			BaseLoadingDialog rankDialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingDialogEntity, rnkCntrl, params, null);
			// Dismissing or cancelling the dialog re-enables this fragment's root view and layout.
			ButtonDialog.DismissListener dismissListener = new PlayerDialogDismissListener(this);
			rankDialog.dismissListeners.add(dismissListener);
			rankDialog.listener = new InvitePlayerResultListener(FamilyTreeSetsFragment.this);
			rankDialog.show(getFragmentManager(), "playerDialog");

		}
	}

	@Override
	public void initUi(View view) {
		// This fragment registers as the controller's update listener before the views are looked
		// up.
		controller.updateListener = this;
		columnLayout = view.findViewById(R.id.other_sets);
		emperorText = view.findViewById(R.id.other_emperor);
		emperorText.setPaintFlags(emperorText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		emperorText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing params bundle or a non-positive userId sends nothing and re-enables
				// the views.
				int userId = params != null ? params.getInt("userId") : 0;
				if (userId > 0) {
					RankingAsyncService rankingAsyncService = AsyncServiceFactory.createAsyncService(RankingAsyncService.class, new UserIdPendingForwarder(controller, controller.callback, userId));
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
		// Must come before super.refreshContent so action buttons appear only when there is no
		// user name.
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
	public void showEmptyState() {
		super.showEmptyState();
		// An empty list hides the columns in the base class and then dismisses the whole view.
		dismissView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.great_people_other_setes;
	}
}
