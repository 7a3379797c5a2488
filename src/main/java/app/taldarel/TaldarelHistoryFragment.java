/*
 * Shows the history tab: the user's own capitulations and the capitulations made to the user, each
 * under its header. refreshContent rebuilds the items list from the model, keeping both headers
 * even for empty sections, and tells a new TaldarelHistoryAdapter whether each section has
 * entries. Clicking a player name asks the ranking service for that player. onResult then opens
 * the player dialog, and InviteDialogListener and HistoryDismissListener handle its invite button
 * and its dismissal.
 */
package app.taldarel;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.taldarel.TaldarelScreen;
import app.ui.taldarel.TaldarelUserCallback;
import app.ui.controller.ViewController;
import app.ui.controller.ViewController.Callback;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog.DismissListener;
import app.ranking.RankingPlayerDialog;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity.CapitulatedToMeItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity.MyCapitulationsItem;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class TaldarelHistoryFragment extends BaseTabFragment<TaldarelHistoryEntity, TaldarelScreen> implements
        OnClickListener, HoldingListener {
	
	public ListView listView;
    /**
     * Holds header Strings and history entries in display order; it is created in initUi and
     * reused by every refresh.
     */
    public List<Serializable> items;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
	public int getLayoutId() {
		// This tab uses the same layout as the capitulate tab, including the taldarel_items list.
		return R.layout.taldarel_view;
	}
	
	@Override
	public void initUi(View v) {
        controller.setUpdateListener(this);

        items = new ArrayList<Serializable>();
		listView = (ListView) v.findViewById(R.id.taldarel_items);
		Drawable divider = new ColorDrawable(Color.TRANSPARENT);
        // With no divider and a transparent selector, rows show no separator and no press
        // highlight.
        listView.setDivider(null);
		listView.setSelector(divider);
	}

	@Override
    public void refreshContent() {
        // Clearing the list makes each refresh start empty.
        items.clear();

        MyCapitulationsItem[] myCapitulations = model.getMyCapitulations();
        CapitulatedToMeItem[] capitulatedToMeItems = model.getCapitulatedToMe();

        // A null array counts as empty, so the adapter shows that section's no-items text.
        boolean myCapitulationsExists = false;
        if (myCapitulations != null && myCapitulations.length != 0) {
            myCapitulationsExists = true;
		}

        boolean capitulatedToMeExists = false;
        if (capitulatedToMeItems != null && capitulatedToMeItems.length != 0) {
            capitulatedToMeExists = true;
        }

        // Both headers are always added, even for empty sections. Example: 2 own and 0 to me gives
        // [header, item, item, header], and the last header shows no_taldarel_to_me.
        String myCapitulationsText = getStringRes(R.string.my_capitulations);
        items.add(myCapitulationsText);
        if (myCapitulationsExists) {
            Collections.addAll(items, myCapitulations);
        }

        String capitulatedToMText = getStringRes(R.string.capitulated_to_me);
        items.add(capitulatedToMText);
        if (capitulatedToMeExists) {
            Collections.addAll(items, capitulatedToMeItems);
        }

        // The flags tell the adapter which headers show their list area and which show a no-items
        // message.
        TaldarelHistoryAdapter adapter = new TaldarelHistoryAdapter(getActivity(), items, myCapitulationsExists, capitulatedToMeExists, this);
        listView.setAdapter(adapter);
    }

    @Override
	public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle savedState) {

        // Each result drops the loader and triggers a refresh before the entity type is checked.
        detachLoader();

        onRequestRefresh();

        if (entity instanceof RankingPlayersDialogEntity) {

            RankingPlayersDialogEntity playerEntity = (RankingPlayersDialogEntity) entity;

            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            // This cast requires the hosting activity to implement ViewController.Callback.
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog modelFragment = AppUtils.createModelFragment(RankingPlayerDialog.class, playerEntity, controller, savedState, null);

            DismissListener dismissListener = new HistoryDismissListener(this);

            modelFragment.dismissListeners.add(dismissListener);

            // InviteDialogListener sends the invite on button 2 and closes the dialog.
            modelFragment.listener = new InviteDialogListener(this);
            modelFragment.show(getFragmentManager(), "playerDialog");

        }
    }

    @Override
    public void onClick(View v) {
        // Only player name links are handled; their tag is the user id set by
        // TaldarelHistoryAdapter.
        if (v.getId() == R.id.playerName) {
            int userId = (Integer) v.getTag();
            // The ranking service loads the player; TaldarelUserCallback is given the controller,
            // its callback and the user id.
            RankingAsyncService service = AsyncServiceFactory.createAsyncService(
                    RankingAsyncService.class,
                    new TaldarelUserCallback(controller,
                            controller.callback, userId));

            service.openPlayer(userId);
        }
    }
}
