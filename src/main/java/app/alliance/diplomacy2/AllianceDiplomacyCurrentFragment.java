/*
 * Shows the alliance's current diplomatic relations as one inflated row per alliance inside the
 * container, with a footer search button that is visible only when the model grants rights. initUi
 * must run first, because it creates the CountdownManager and the container that refreshContent,
 * pauseView and the visibility hooks use. Rows with relation id 4 show either a countdown or an
 * end date. Other rows get a change button when rights are held, which opens a picker through
 * SetStandingClickListener. A countdown ending, a parameter change or the view becoming visible
 * resets the timers and asks the controller to reload, so the whole list is rebuilt from fresh
 * data.
 */
package app.alliance.diplomacy2;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import alliance.diplomacy.AllianceDiplomacyPage;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.ranking.AllianceRankingDialog;
import tabs.BaseTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;

public class AllianceDiplomacyCurrentFragment extends BaseTabFragment<
        AllianceDiplomacyCurrentEntity, AllianceDiplomacyPage> implements CountdownManager.CountdownListener, HoldingsController.HoldingListener {

    /**
     * Holds one row per alliance and is cleared at the start of each refresh, so rows never pile
     * up across reloads.
     */
    public LinearLayout container;
    /**
     * Created once in the constructor and shared by every name link, which reads the alliance id
     * from the clicked view's tag.
     */
    public AbstractView<AllianceDiplomacyCurrentEntity, AllianceDiplomacyPage>.ViewClickListener allianceNameClickListener;
    /**
     * Drives the countdowns of inactive relation-4 rows. It stays null until initUi runs, which is
     * why the lifecycle hooks test it.
     */
    public CountdownManager timers;

    public AllianceDiplomacyCurrentFragment() {
        super();
        allianceNameClickListener = new AllianceNameClickListener(this);
    }

    @Override
    public <E extends Serializable, C extends ViewController>
    void onResult(Object result, Bundle params) {
        // Runs for any result, but only a ranking entity goes on to open the alliance ranking
        // dialog.
        onRequestRefresh();
        handleEntityMessage((BaseEntity) result);
        if (result instanceof RankingAlliancesDialogEntity){
            RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) result;
            RankingHostView rankingController =
                    (RankingHostView) AppUtils.createController(AllianceRankingDialog.class);
            // The activity is cast to the callback type, so it must implement
            // ViewController.Callback or this throws ClassCastException.
            rankingController.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog rankingDialog = AppUtils.createModelFragment(AllianceRankingDialog.class,
                    entity, rankingController, params, null);
            // Closing or cancelling the dialog calls enableRootView on this fragment.
            CurrentPlayerDialogDismissListener dismissListener = new CurrentPlayerDialogDismissListener(this);
            rankingDialog.dismissListeners.add(dismissListener);
            rankingDialog.show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void onCountdownFinished(int index) {
        // Any one countdown finishing clears all of them and reloads, because the reload rebuilds
        // every row together with its timers.
        timers.reset();
        controller.loadDiplomacy();
    }

    @Override
    public void initUi(View view) {
        // Input stays disabled until refreshContent has drawn the rows.
        disableRootView();
        controller.updateListener = this;
        timers = new CountdownManager(this);
        container = (LinearLayout) view.findViewById(R.id.alliance_diplomacy_current);
        // The footer holds a single search button placed in a two-column layout.
        TwoColumnsLayout buttons = new TwoColumnsLayout(getActivity(), null);
        List<View> views = new ArrayList<>();
        IOButton searchAlliances = new IOButton(getActivity());
        searchAlliances.setText(getStringRes(R.string.alliance_diplomacy_search));
        searchAlliances.setOnClickListener(new SearchAlliancesClickListener(this));
        views.add(searchAlliances);
        buttons.setViews(views);
        setFooterView(buttons);
    }

    @Override
    public void pauseView() {
        // Guarded because timers only exists after initUi has run.
        if(timers != null) {
            timers.reset();
        }
        super.pauseView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_alliance_diplomacy_current;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void refreshContent() {
        // Without a loaded entity, this disables input, asks the controller for diplomacy data and
        // draws nothing.
        if(!(model instanceof AllianceDiplomacyCurrentEntity)){
            disableRootView();
            controller.loadDiplomacy();
            return;
        }
        // Old countdowns and rows are dropped first, so a rebuild does not leave timers bound to
        // views that have been removed.
        timers.reset();
        container.removeAllViews();
        // The search footer follows the same rights flag that shows the per-row change buttons.
        if (model.hasRights()){
            showFooter();
        } else {
            hideFooter();
        }
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AllianceDiplomacyCurrentEntity.AlliancesItem[] alliances =
                model.getAlliances();
        // A null list shows only the centred placeholder text. Both it and an empty array, which
        // builds no rows, re-enable input.
        if(alliances == null) {
            TextView text = new TextView(getActivity());
            text.setText(getStringRes(R.string.alliance_diplomacy_no_relations));
            text.setGravity(Gravity.CENTER);
            container.addView(text);
            container.setGravity(Gravity.CENTER);
            enableRootView();
            return;
        }
        for (int i = 0; i < alliances.length; i++) {
            View currentTab = inflater.inflate(R.layout.list_item_diplomacy_current, null);
            AllianceDiplomacyCurrentEntity.AlliancesItem alliance = alliances[i];
            TextView allianceNameTv = (TextView) currentTab.findViewById(R.id.diplomacy_current_alliance_name);
            allianceNameTv.setText(alliance.getName());
            allianceNameTv.setTag(alliance.getId());
            ViewUtils.makeClickableLink(getActivity(), allianceNameTv, allianceNameClickListener, false);
            TextView standingTv = (TextView) currentTab.findViewById(R.id.diplomacy_current_standing_tv);
            String standingText = ViewUtils.getAllianceRelationText(
                    alliance.getRelationId(), getActivity(), alliance.isActive());
            int standingColor = ViewUtils.getAllianceRelationColor(
                    alliance.getRelationId(), getActivity());
            standingTv.setText(standingText);
            standingTv.setTextColor(standingColor);
            boolean hasRights = model.hasRights();

            TextView timeTv = (TextView)currentTab.findViewById(R.id.diplomacy_current_time);
            Button changeButton = (Button)currentTab.findViewById(R.id.diplomacy_current_set_standing);

            // The 1000l literal makes the product a long, so a start-in of 90 becomes 90000
            // without int overflow.
            long timeInSecond = alliance.getStartIn() * 1000l;
            int standing = alliance.getRelationId();
            boolean active = alliance.isActive();

            // Relation id 4 never gets a change button. It shows the end date when active, or a
            // countdown when inactive.
            if (standing == 4) {
                changeButton.setVisibility(View.GONE);
                timeTv.setVisibility(View.VISIBLE);
                if (!active) {
                    // Any timer left at this row's index from an earlier pass is removed before a
                    // new one may be added.
                    timers.entries.remove(i);
                    timers.lastMillisLeft.remove(i);
                    // A start-in of zero or less adds no countdown, so the time view keeps its
                    // layout text.
                    if (timeInSecond > 0) {
                        CountdownManager.Entry2 entry = new CountdownManager.Entry2(timeInSecond, i, timeTv);
                        timers.addEntry(entry);
                    }
                } else {
                    timeTv.setText(alliance.getEndDate());
                }
            } else if (hasRights) {
                timeTv.setVisibility(View.GONE);
                changeButton.setVisibility(View.VISIBLE);
                String name = alliance.getName();
                int standingA = alliance.getRelationId();
                // toStanding holds the alliance id, which the listener receives as its allianceId
                // argument.
                int toStanding = alliance.getId();
                changeButton.setOnClickListener(new SetStandingClickListener(this, toStanding, name, standingA));
            }
            container.addView(currentTab);
        }
        // Input is re-enabled only after every row has been added.
        enableRootView();
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Timers may not exist yet, but the reload is requested either way.
        if (timers != null) {
            timers.reset();
        }
        controller.loadDiplomacy();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Becoming visible triggers a reload only once initUi has created the timers.
        if (timers != null) {
            timers.reset();
            controller.loadDiplomacy();
        }
    }
}
