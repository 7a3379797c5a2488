/*
 * Shows the capitulate tab: a header row with cost, duration and time condition, then one row per
 * player, each with a capitulate button that costs diamonds. refreshContent rebuilds the shared
 * items list from the model and sets a new TaldarelListAdapter, which sends name and capitulate
 * clicks back to onClick. A name click asks the ranking service for the player, and onResult then
 * shows the player dialog with invite and dismiss listeners. A capitulate click compares the
 * available diamonds with the row's cost and then shows the not-enough-diamonds dialog, asks for
 * confirmation, or calls controller.capitulate directly.
 */
package app.taldarel;

import android.content.DialogInterface;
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
import app.premium.diamonds.NotEnoughDiamondsDialog;
import app.ranking.RankingPlayerDialog;
import app.ui.taldarel.TaldarelScreen;
import app.ui.taldarel.TaldarelUserCallback;
import app.ui.controller.ViewController;
import app.ui.controller.ViewController.Callback;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.ButtonDialog.ButtonListener;
import app.ui.dialog.ButtonDialog.DismissListener;
import app.ui.helpers.LocaleHelper;
import app.ui.settings.OtherSettingsFragment;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelEntity.PlayersItem;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

public class TaldarelFragment extends BaseTabFragment<TaldarelEntity, TaldarelScreen> implements OnClickListener, HoldingListener {

    /**
     * Rows for the list: index 0 is a String[] header and the rest are PlayersItem entries. The
     * list is created in initUi, so refreshContent must run after initUi.
     */
    public List<Serializable> items;
    public ListView listView;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.taldarel_view;
    }

    @Override
    public void initUi(View v) {
        controller.setUpdateListener(this);
        items = new ArrayList<Serializable>();
        listView = (ListView) v.findViewById(R.id.taldarel_items);
        // A transparent selector hides the highlight when a row is pressed.
        Drawable divider = new ColorDrawable(Color.TRANSPARENT);
        listView.setSelector(divider);
    }

    @Override
    public void refreshContent() {
        // Clearing first keeps repeated refreshes from stacking old rows.
        items.clear();

        int durationTaldarel = model.getHoursTaldarelLasts();
        String durationText = LocaleHelper.format(getStringRes(R.string.taldarel_duration), durationTaldarel);

        int conditionTime = model.getHoursCantCapitulate();
        String timeConditionText = LocaleHelper.format(getStringRes(R.string.taldarel_time_condition), conditionTime);

        String costText = String.format(getStringRes(R.string.taldarel_cost));
        // Order matters: TaldarelListAdapter reads index 0 as cost, 1 as duration and 2 as the
        // time condition.
        String conditionsHeaders[] = new String[] { costText, durationText, timeConditionText };
        items.add(conditionsHeaders);

        PlayersItem[] players = model.getPlayers();
        // A null or empty player array leaves only the header, and the adapter then shows its
        // no-items text.
        if (players != null && players.length > 0) {
            Collections.addAll(items, players);
        }

        // A new adapter is built on each refresh over the same items list.
        TaldarelListAdapter adapter = new TaldarelListAdapter(getActivity(), items, this);
        listView.setAdapter(adapter);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(
            Object entity, Bundle savedState) {

        // Every result first drops the loader and requests a refresh, whatever entity arrived.
        detachLoader();

        onRequestRefresh();

        if (entity instanceof RankingPlayersDialogEntity) {

            RankingPlayersDialogEntity playerEntity = (RankingPlayersDialogEntity) entity;

            // The dialog controller's callback is the hosting activity, so the activity must
            // implement ViewController.Callback or the cast fails.
            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog modelFragment = AppUtils.createModelFragment(RankingPlayerDialog.class, playerEntity, controller, savedState, null);

            DismissListener dismissListener = new PlayerDialogDismissListener(this);

            modelFragment.dismissListeners.add(dismissListener);

            // Button presses in the player dialog go to InvitePlayerListener, which sends an
            // invite on button 2.
            modelFragment.listener = new InvitePlayerListener(this);
            modelFragment.show(getFragmentManager(), "playerDialog");

        }
    }

    @Override
    public void onClick(View v) {
        // Each click plays the sound effect before it is routed.
        playSoundFx();
        // Player name links carry the user id as their tag, set by TaldarelListAdapter.
        if (v.getId() == R.id.taldarelName) {
            int userId = (Integer) v.getTag();
            // The ranking service fetches the player; TaldarelUserCallback is given the
            // controller, its callback and the user id.
            RankingAsyncService service = AsyncServiceFactory.createAsyncService(
                    RankingAsyncService.class,
                    new TaldarelUserCallback(controller,
                            controller.callback, userId));

            service.openPlayer(userId);
        } else {

            // Any click that is not on a name link is taken as a capitulate button, whose tag is a
            // CapitulateTag.
            TaldarelListAdapter.CapitulateTag tag = (TaldarelListAdapter.CapitulateTag) v.getTag();
            DismissListener dismissListener;
            int coins = model.getAvailableDiamonds();
            int price = tag.cost;
            // The test is strictly less than: with 5 diamonds and a cost of 10 the dialog appears,
            // while 10 diamonds and a cost of 10 go on to capitulate.
            if (coins < price) {
                // The dialog's button leads to the diamond shop, and dismissing the dialog calls
                // onDialogDismissed.
                ButtonListener listener = new DiamondsCancelListener(this);
                Bundle ownershipsBundle = NotEnoughDiamondsDialog.newArguments(coins, price);
                ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, ownershipsBundle, listener);
                DiamondsDialogDismissListener diamondsDismiss = new DiamondsDialogDismissListener(this);
                dialog.dismissListeners.add(diamondsDismiss);
                dialog.show(getFragmentManager(), "not_enough_diamonds");
            } else {

                // These are copied into finals so the anonymous listener can use them after
                // onClick returns.
                final int itemId = tag.itemId;
                final String name = tag.name;

                // With confirmations turned off in settings, the taldarel is sent at once.
                if (OtherSettingsFragment.isConfirmationsEnabled()) {
                    // The message uses the name with alliance, as the adapter built it.
                    final String confirmationMessage = LocaleHelper.format(
                            getStringRes(R.string.confirm_taldarel), name);
                    ButtonListener listener = new ButtonListener() {
                        @Override
                        public void onButtonClick(ButtonDialog dialog,
                                                  Bundle bundle, int which) {
                            // 111 is the confirming button
                            if (which == 111) {
                                controller.capitulate(itemId);
                            }

                        }
                    };
                    ButtonDialog dialog = AppUtils.newInfoMessageDialog(confirmationMessage, listener);
                    // Dismissing or cancelling the confirmation calls onDialogDismissed, as the
                    // other dialogs do.
                    dismissListener = new DismissListener() {

                        @Override
                        public void onDismissOrCancel(DialogInterface dialog) {
                            onDialogDismissed();

                        }
                    };
                    dialog.dismissListeners.add(dismissListener);
                    dialog.show(getFragmentManager(), "PersonalBookmarksView");
                } else {
                    controller.capitulate(itemId);
                }
            }
        }
    }
}
