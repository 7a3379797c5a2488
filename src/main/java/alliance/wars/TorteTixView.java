/*
 * Shows the alliance's wars in three stacked sections: pending, active and finished. On every
 * refreshContent the container is cleared and one row is inflated per war. Pending rows get
 * countdowns from a shared CountdownManager, and when any countdown finishes the wars are loaded
 * again through the wars service, just as they are whenever params are applied. Enemy names with a
 * positive id become links that open the alliance through the ranking service. onResult treats its
 * result as an alliance ranking entity and shows it in a dialog whose dismissal is passed back to
 * this view.
 */
package alliance.wars;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.ButtonDialog;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.k.wars.AllianceIdCallback;
import l.a.a.a.r.a.k.wars.TorteTixScreen;
import l.a.a.a.r.a.k.wars.WarResultCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import app.ranking.AllianceRankingDialog;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.wars.TorteTixAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class TorteTixView extends BaseTabFragment<TorteTixEntity, TorteTixScreen>
        implements CountdownManager.CountdownListener, HoldingsController.HoldingListener {

    /**
     * Every row, title, divider and empty message is added to this one vertical layout, which
     * refreshContent clears first.
     */
    public LinearLayout container;
    public LayoutInflater inflater;

    /**
     * Keys its entries by the pending row's position, so refreshing with the same rows replaces
     * timers instead of stacking them.
     */
    public CountdownManager countdownTimer;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_wars;
    }

    @Override
    public void initUi(View view) {
        container = (LinearLayout) view.findViewById(R.id.alliance_wars_view);
        // The inflater is fetched from the activity, so initUi needs an attached activity.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        countdownTimer = new CountdownManager(this);
    }

    public final void addDivider() {
        LinearLayout separator = new LinearLayout(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.dp4));
        separator.setLayoutParams(lp);
        separator.setBackgroundColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        container.addView(separator);
    }

    @Override
    public void pauseView() {
        super.pauseView();
        if (countdownTimer != null) {
            countdownTimer.reset();
        }
    }

    @Override
    public void refreshContent() {
        // Re-registered on every refresh, so the controller's update listener points at this view.
        controller.updateListener = this;
        // Clearing first means each refresh rebuilds all three sections from scratch, and no row
        // from an earlier model is kept.
        container.removeAllViews();

        TorteTixEntity.PendingWarsItem[] pendingWarsItems = model.getPendingWars();
        addSectionTitle(R.string.wars_approaching_wars);
        // A null array and an empty array give the same result: the section title followed by a
        // no-items message.
        if (pendingWarsItems != null && pendingWarsItems.length > 0) {
            for (int i = 0; i < pendingWarsItems.length; i++) {
                View view = inflater.inflate(R.layout.list_item_approaching_wars, null);
                TextView warName = (TextView) view.findViewById(R.id.wars_approaching_wars_alliance_name);
                warName.setText(pendingWarsItems[i].getEnemyAlliance().getName());
                bindAllianceLink(warName, pendingWarsItems[i].getEnemyAlliance().getId());

                TextView timer = (TextView) view.findViewById(R.id.wars_approaching_wars_timer);
                // The start delay is scaled by 1000 before it becomes a countdown entry; for
                // example, a startsIn of 90 becomes 90000.
                int time = pendingWarsItems[i].getWar().getStartsIn() * 1000;
                // Entries are keyed by row position i. The old entry for that position is removed
                // first, so a refresh does not leave two timers on one slot.
                countdownTimer.removeEntry(i);
                countdownTimer.addEntry(new CountdownManager.Entry2(time, i, timer));
                // Pending rows get no divider after them, unlike active and finished rows.
                container.addView(view);
            }
        } else {
            addEmptyMessage();
        }

        TorteTixEntity.ActiveWarsItem[] activeWarsItems = model.getActiveWars();
        addSectionTitle(R.string.wars_active_wars);
        if (activeWarsItems != null && activeWarsItems.length > 0) {
            for (int i = 0; i < activeWarsItems.length; i++) {
                View view = inflater.inflate(R.layout.list_item_active_finished_wars, null);
                TextView warName = (TextView) view.findViewById(R.id.wars_alliance_name);
                warName.setText(activeWarsItems[i].getEnemyAlliance().getName());
                bindAllianceLink(warName, activeWarsItems[i].getEnemyAlliance().getId());

                TextView warStart = (TextView) view.findViewById(R.id.wars_start_value);
                warStart.setText(activeWarsItems[i].getWar().getStartDate());

                TextView warEnd = (TextView) view.findViewById(R.id.wars_end_value);
                warEnd.setText(activeWarsItems[i].getWar().getEndDate());

                TextView alliesMp = (TextView) view.findViewById(R.id.wars_your_mp_value);
                alliesMp.setText(NumberUtils.formatObject(activeWarsItems[i].getMyAlliance().getMilitaryPoints()));

                TextView enemyMp = (TextView) view.findViewById(R.id.wars_enemy_mp_value);
                enemyMp.setText(NumberUtils.formatObject(activeWarsItems[i].getEnemyAlliance().getMilitaryPoints()));

                TextView alliesVm = (TextView) view.findViewById(R.id.wars_allies_in_vacation_mod_value);
                // The "%%" in the pattern prints a literal percent sign, so a share of 12 shows as
                // 12%.
                alliesVm.setText(LocaleHelper.format("%s%%", activeWarsItems[i].getMyAlliance().getMembersInVacationModePercent()));

                TextView enemyVm = (TextView) view.findViewById(R.id.wars_enemies_in_vm_value);
                enemyVm.setText(LocaleHelper.format("%s%%", activeWarsItems[i].getEnemyAlliance().getMembersInVacationModePercent()));

                ImageView warGo = (ImageView) view.findViewById(R.id.wars_active_go_image);
                // Only wars that have battles get the go arrow and become clickable, opening that
                // war's battle list through WarBattlesClickListener.
                if (activeWarsItems[i].getWar().getHasBattles()) {
                    warGo.setVisibility(View.VISIBLE);
                    int warId = activeWarsItems[i].getWar().getId();
                    view.setClickable(true);
                    view.setOnClickListener(new WarBattlesClickListener(this, warId));
                } else {
                    // Rows for wars without battles get no click listener, so tapping them does
                    // nothing.
                    warGo.setVisibility(View.GONE);
                }

                container.addView(view);
                addDivider();
            }
        } else {
            addEmptyMessage();
        }

        TorteTixEntity.FinishedWarsItem[] finishedWarsItems = model.getFinishedWars();
        addSectionTitle(R.string.wars_finished_wars);

        if (finishedWarsItems != null && finishedWarsItems.length > 0) {
            for (int i = 0; i < finishedWarsItems.length; i++) {
                View view = inflater.inflate(R.layout.list_item_active_finished_wars, null);

                // Finished rows reuse the active-war layout. The enemy vacation-mode line is
                // hidden, and the allies vacation-mode line is turned into a winner line.
                LinearLayout inVacationModLayout = (LinearLayout) view.findViewById(R.id.wars_enemy_in_vm_layout);
                inVacationModLayout.setVisibility(View.GONE);

                TextView warName = (TextView) view.findViewById(R.id.wars_alliance_name);
                warName.setText(finishedWarsItems[i].getEnemyAlliance().getName());
                bindAllianceLink(warName, finishedWarsItems[i].getEnemyAlliance().getId());

                TextView warStart = (TextView) view.findViewById(R.id.wars_start_value);
                warStart.setText(finishedWarsItems[i].getWar().getStartDate());

                TextView warEnd = (TextView) view.findViewById(R.id.wars_end_value);
                warEnd.setText(finishedWarsItems[i].getWar().getEndDate());

                TextView alliesMp = (TextView) view.findViewById(R.id.wars_your_mp_value);
                alliesMp.setText(NumberUtils.formatObject(finishedWarsItems[i].getMyAlliance().getMilitaryPoints()));

                TextView enemyMp = (TextView) view.findViewById(R.id.wars_enemy_mp_value);
                enemyMp.setText(NumberUtils.formatObject(finishedWarsItems[i].getEnemyAlliance().getMilitaryPoints()));

                TextView winner = (TextView) view.findViewById(R.id.wars_allies_in_vacation_mod_tv);
                winner.setText(getStringRes(R.string.wars_winner));

                TextView vs = (TextView) view.findViewById(R.id.wars_allies_in_vacation_mod_value);
                // The winner's name goes into the value slot that active rows use for the allies'
                // vacation-mode share.
                vs.setText(finishedWarsItems[i].getWar().getWinnerName());

                container.addView(view);
                addDivider();
            }
        } else {
            addEmptyMessage();
        }
    }

    public final void addEmptyMessage() {
        TextView empty = new TextView(getActivity());
        empty.setText(R.string.no_items);
        container.addView(empty);
    }

    public final void bindAllianceLink(TextView allianceLink, int allianceId) {
        // Ids of zero or below leave the name as plain text with no link or listener.
        if (allianceId > 0) {
            allianceLink.setPaintFlags(allianceLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            allianceLink.setTextColor(getResources().getColor(R.color.ClickableAllianceColor));
            allianceLink.setOnClickListener(new AllianceClickListener(allianceId));
        }
    }

    /**
     * Opens an alliance through the ranking service. Unlike OpenAllianceClickListener, it uses
     * AllianceIdCallback and this view's own controller.
     */
    private class AllianceClickListener implements View.OnClickListener {

        private final int allianceId;

        public AllianceClickListener(int allianceId) {
            this.allianceId = allianceId;
        }

        @Override
        public void onClick(View v) {
            playSoundFx();
            RankingAsyncService service = AsyncServiceFactory.createAsyncService(RankingAsyncService.class,
                    new AllianceIdCallback(controller, controller.callback, allianceId));
            service.openAlliance(allianceId);
        }
    }

    public final void addSectionTitle(int titleID) {
        String title = getStringRes(titleID);
        // Each section title is followed by a divider, so an empty section reads as title,
        // divider, then the no-items message.
        View sectionView = inflater.inflate(R.layout.component_list_title_alliance_wars, null);
        TextView sectionTitle = (TextView) sectionView.findViewById(R.id.wars_type_war);
        sectionTitle.setText(title);
        container.addView(sectionView);
        addDivider();
    }

    @Override
    public void onCountdownFinished(int itemTag) {
        TorteTixAsyncService service = AsyncServiceFactory.createAsyncService(TorteTixAsyncService.class,
                new WarResultCallback(controller, controller.callback));
        service.load();
    }

    @Override
    public void applyParams(Bundle savedInstanceState) {
        // Existing countdowns are reset before the load, whose result is handled by a
        // WarResultCallback built on the controller.
        super.applyParams(savedInstanceState);
        if (countdownTimer != null) {
            countdownTimer.reset();
        }
        TorteTixAsyncService service = AsyncServiceFactory.createAsyncService(TorteTixAsyncService.class,
                new WarResultCallback(controller, controller.callback));
        service.load();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extraData) {
        // A refresh is requested before the entity's message is handled and the dialog is shown.
        onRequestRefresh();
        super.handleEntityMessage((BaseEntity) result);
        // The result is cast without a check, so this method expects only alliance ranking
        // results.
        RankingAlliancesDialogEntity rankingDialogEntity = (RankingAlliancesDialogEntity) result;

        RankingHostView rankingController = AppUtils.createDialogController(AllianceRankingDialog.class);
        // The dialog controller reports to the activity, which must implement
        // ViewController.Callback or this cast fails.
        rankingController.callback = (ViewController.Callback) getActivity();
        BaseLoadingDialog rankingDialog = AppUtils.createModelFragment(AllianceRankingDialog.class,
                                                                           rankingDialogEntity,
                                                           rankingController,
                                                           extraData,
                                                           null
                                     );
        // Dismissing or cancelling the dialog calls back into this view's onDialogDismissed.
        ButtonDialog.DismissListener dismissListener = new WarsPlayerDialogDismissListener(this);
        rankingDialog.dismissListeners.add(dismissListener);
        rankingDialog.show(getFragmentManager(), "playerDialog");
    }


}
