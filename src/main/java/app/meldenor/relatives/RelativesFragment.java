/*
 * Shows relatives in a three-column layout, with an underlined name row that, when tapped,
 * requests the player whose userId is in params. applyParams loads the own relatives while the
 * model has no user name, and otherwise loads another player's relatives by that userId.
 * refreshContent then builds one person view per relative. onResult opens the returned player
 * entity in a RankingPlayerDialog whose listeners send invites and restore the screen on close.
 */
package app.meldenor.relatives;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import l.a.a.a.r.a.callbacks.RankingHost;
import app.animation.flash.AppUtils;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.i0.familytree.RelativesArgumentsCallback;
import l.a.a.a.r.a.i0.familytree.RelativesCallback;
import l.a.a.a.r.a.i0.familytree.RelativesSectionController;
import l.a.a.a.r.a.i0.familytree.UserIdRelativesCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.MeldeNorView;
import org.pelrirel.android.v6.custom.view.ThreeColumnLayout;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.RelativesEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.OtherSetsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class RelativesFragment extends AbstractView<RelativesEntity,RelativesSectionController> implements HoldingsController.HoldingListener {

	public View rootView;
	public ThreeColumnLayout otherSetsLayout;
	public TextView emperorText;
	public View emperorView;

	/**
	 * The loader is detached for any result, but only a RankingPlayersDialogEntity opens a dialog,
	 * and other results are ignored. The activity must implement ViewController.Callback for the
	 * cast.
	 */
	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
		detachLoader();
		if(result instanceof RankingPlayersDialogEntity){
			String callbackFragmentType = "playerDialog";
			RankingPlayersDialogEntity model = (RankingPlayersDialogEntity) result;
			RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
			controller.callback = (ViewController.Callback) getActivity();
			BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, model,
					controller, params, null);
			// Closing the dialog by any route restores this screen. inviteResultListener handles the dialog's
			// buttons.
			ButtonDialog.DismissListener dismissListener = new RelativesDismissListener(RelativesFragment.this);
			dialog.dismissListeners.add(dismissListener);
			InviteResultListener inviteResultListener = new InviteResultListener(RelativesFragment.this);
			// The dialog holds a single button listener, so it is assigned, while dismiss
			// listeners are added to a list.
			dialog.listener =inviteResultListener;
			dialog.show(getFragmentManager(), callbackFragmentType);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.great_people_other_setes;
	}

	@Override
	public void initUi(View view) {
		// Registers this fragment as the controller's update listener, in its role as a
		// HoldingListener.
		controller.updateListener = this;
		rootView = view;
		otherSetsLayout = (ThreeColumnLayout) view.findViewById(R.id.other_sets);
		emperorText = (TextView) view.findViewById(R.id.other_emperor);
		// OR-ing keeps the text's existing paint flags and adds only the underline.
		emperorText.setPaintFlags(emperorText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		emperorText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// userId stays 0 when params is null or lacks the key, since Bundle.getInt
				// defaults to 0. Only a positive id is requested; otherwise the screen is restored
				// at once.
				int userId = 0;
				if (params != null) {
					userId = params.getInt("userId");
				}
				if (userId > 0) {
					RankingAsyncService service = AsyncServiceFactory
							.createAsyncService(RankingAsyncService.class, new UserIdRelativesCallback(controller, controller.callback, userId));
					service.openPlayer(userId);
				} else {
					hideLoading();
					enableLayout();
				}
			}

		});
		emperorView = view.findViewById(R.id.other_emperor_view);
	}


	@Override
	public void refreshContent() {
		List<View> views = new ArrayList<>();
		RelativesEntity.RelativesItem[] relatives = model.getRelatives();
		for (int i = 0; i < relatives.length; i++) {
			MeldeNorView view = new MeldeNorView(getActivity(),null);
			// Each relative is marked alive on the model item itself before binding, so all are
			// drawn as living.
			relatives[i].setAlive(true);
			view.setPerson(relatives[i],false);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			view.setGravity(Gravity.CENTER_HORIZONTAL);
			view.setOnGreatPersonClickController(controller);
			views.add(view);
		}
		// The views are built anew on each refresh and handed over as one list.
		otherSetsLayout.layoutViews(views);
		if(model.getUserName() != null){
			String name = model.getUserName();
			emperorView.setVisibility(View.VISIBLE);
			emperorText.setText(name);
		} else {
			emperorView.setVisibility(View.GONE);
		}
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.great_people_relatives);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}
	@Override
	public void applyParams(final Bundle params) {
		super.applyParams(params);
		// The branch taken depends on the model's state at this point. The other-player branch
		// reads userId from this.params, which must then be non-null.
		if (model.getUserName() == null) {
			OtherSetsAsyncService service = AsyncServiceFactory
					.createAsyncService(OtherSetsAsyncService.class, new RelativesCallback(controller, controller.callback));
			service.relatives();
		} else {
			int userId = this.params.getInt("userId");
			OtherSetsAsyncService service = AsyncServiceFactory
					.createAsyncService(OtherSetsAsyncService.class, new RelativesArgumentsCallback(controller, controller.callback, this.params));
			service.otherRelatives(userId);
		}
	}
}
