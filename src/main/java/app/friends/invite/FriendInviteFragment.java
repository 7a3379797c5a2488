/*
 * Drives the invite-friends screen: a recycler whose adapter renders the invite model and reports
 * copy, share and ranking-row clicks back to this fragment. initUi must run before refreshContent,
 * because refreshContent hands the current model to the adapter that initUi creates. A ranking
 * click disables the root view and asks RankingAsyncService for that player. The answer comes back
 * to onResult, which either shows the player dialog or shows the entity's messages and re-enables
 * the screen.
 */
package app.friends.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import app.alliance2.InviteScreenBase;
import app.animation.flash.AppUtils;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.ViewController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.list.AbstractView;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.entity.settings.invite.FriendInviteEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

/**
 * Invite friends screen: the invite link with copy and share buttons, then the ranking of the
 * players who joined through it. A ranking row opens that player's dialog.
 */
public class FriendInviteFragment extends AbstractView<FriendInviteEntity, InviteScreenBase>
		implements FriendInviteAdapter.FriendInviteListener, HoldingsController.HoldingListener {
	/**
	 * Read by DialogDismissNoOpListener; the two share no other state.
	 */
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Created in initUi. Until then, refreshContent would fail on it.
	 */
	public FriendInviteAdapter adapter;

	@Override
	public void initUi(View view) {
		RecyclerView recyclerView = view.findViewById(R.id.recycler);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new FriendInviteAdapter(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void refreshContent() {
		// The adapter reads the same model object. notifyDataSetChanged rebinds every row, since
		// no per-item change is tracked.
		adapter.invite = model;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCopyClicked() {
		playSoundFx();
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// The link goes to the clipboard as plain text with an empty label.
		clipboard.setPrimaryClip(ClipData.newPlainText("", model.getInviteLink()));
	}

	@Override
	public void onShareClicked() {
		playSoundFx();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The chooser offers any app that accepts plain text and uses the screen's own title
		// string as its heading.
		intent.putExtra(Intent.EXTRA_TEXT, model.getInviteLink());
		startActivity(Intent.createChooser(intent, getStringRes(R.string.title_invite_friend)));
	}

	@Override
	public void onRankingClicked(int userId) {
		playSoundFx();
		// The root stays disabled until a result arrives, so further taps cannot send more player
		// requests meanwhile.
		disableRootView();
		AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
				new UpdateAsyncServiceCallback(controller.callback, this)).openPlayer(userId);
	}

	/**
	 * A ranking player's profile arrives here and opens in the player dialog; closing it gives the
	 * screen back through DialogCancelListener.
	 */
	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle bundle) {
		// The loader is removed first, so it goes away in both branches and also when the result
		// matches neither type.
		detachLoader();
		if (result instanceof RankingPlayersDialogEntity) {
			RankingHost rankingController = AppUtils.createDialogController(RankingPlayerDialog.class);
			rankingController.callback = (ViewController.Callback) getActivity();
			BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class,
					(RankingPlayersDialogEntity) result, rankingController, params, null);
			dialog.dismissListeners.add(new DialogCancelListener(this));
			dialog.show(getFragmentManager(), "playerDialog");
		} else if (result instanceof BaseEntity) {
			handleEntityMessage((BaseEntity) result);
			resetView();
			enableLayout();
		}
	}

	/**
	 * Undoes the disableRootView from onRankingClicked.
	 */
	public void resetView() {
		enableRootView();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.title_invite_friend);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_friend_invite;
	}
}
