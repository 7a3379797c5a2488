/*
 * Runs the scouting tab: a summary of the last full scouting, a countdown to the next report, and
 * controls to send spies out or recall them. initUi binds the views and starts a CountdownManager.
 * refreshContent rebuilds every section from the model each time it runs. An arrow click opens the
 * footer and, through setMissionMode, sets a mode and slider limit that the move button later
 * sends to the scouting service. When the report countdown ends, the tab reloads at once if
 * visible; otherwise it sets pendingReload so onViewVisible reloads it later.
 */
package app.commandcenter.espionage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.countdown.CountdownManager;
import app.ui.helpers.BitmapUtils;
import app.spy.EspionageScoutingAction;
import app.spy.ScoutingResultCallback;
import app.spy.SpyOverviewTabCallback;
import tabs.BaseTabFragment;
import app.premium.base.PremiumBaseController;
import ui.animation.RecycleAwareDrawable;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageScoutingEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.annotation.ControllerForked;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchTabScoutingService;

@ControllerForked(PremiumBaseController.class)
public class ScoutingTabFragment extends BaseTabFragment<EspionageScoutingEntity, EspionageScoutingAction> implements CountdownManager.CountdownListener, View.OnClickListener {
    public Button globalMapSearchButton;
    public TextView existingMissionText;
    public RelativeLayout deploymentLayout;
    public ImageView unitsOnFieldArrow;
    public TextView unitsOnFieldText;
    public ImageView unitsArrow;
    public TextView unitsText;
    public CustomSlider unitsSlider;
    public Button moveButton;
    public RelativeLayout lastScoutingLayout;
    public TextView lastFullScoutingText;
    public RelativeLayout newReportLayout;
    public TextView newReportText;
    public LinearLayout infoLayout;
    /**
     * Holds "in_mission" or "out_mission" once setMissionMode has run, and null before that. The
     * move button passes it to deploySpies.
     */
    public String scoutingMode;
    /**
     * Owns the new-report countdown, entry id 1. initUi creates and starts it, so refreshContent
     * must not run before initUi.
     */
    public CountdownManager scoutingTimer;
    /**
     * Set when a countdown ends while the isVisible flag is false. onViewVisible consumes it and
     * reloads once.
     */
    public boolean pendingReload;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseFooterLayout = R.layout.footer_espionage_scouting;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_espionage_scouting;
    }

    @Override
    public void initUi(View view) {
        ImageView unitIcon = (ImageView) view.findViewById(R.id.scouting_unit_iv);
        Bitmap bgBitmap = BitmapUtils.getUnitBackground(getActivity(), "ks", false);
        unitIcon.setImageDrawable(new RecycleAwareDrawable(getResources(), bgBitmap));
        infoLayout = (LinearLayout) view.findViewById(R.id.scouting_info_layout);
        lastScoutingLayout = (RelativeLayout) view.findViewById(R.id.scouting_last_scouting_layout);
        lastFullScoutingText = (TextView) view.findViewById(R.id.scouting_last_full_scouting);
        newReportLayout = (RelativeLayout) view.findViewById(R.id.scouting_new_report_layout);
        newReportText = (TextView) view.findViewById(R.id.scouting_new_report);
        // The timer starts ticking before it has any entry. refreshContent adds the report
        // countdown later.
        scoutingTimer = new CountdownManager(this);
        scoutingTimer.scheduleTick();
        existingMissionText = (TextView) view.findViewById(R.id.scouting_existing_mission_msg);
        deploymentLayout = (RelativeLayout) view.findViewById(R.id.scouting_deployment_layout);
        unitsOnFieldText = (TextView) view.findViewById(R.id.scouting_units_on_field);
        unitsText = (TextView) view.findViewById(R.id.scouting_units);
        unitsOnFieldArrow = (ImageView) view.findViewById(R.id.scouting_units_on_field_arrow);
        // Both arrows, map search, move and cancel all route to onClick below.
        unitsOnFieldArrow.setOnClickListener(this);
        unitsArrow = (ImageView) view.findViewById(R.id.scouting_units_arrow);
        unitsArrow.setOnClickListener(this);
        globalMapSearchButton = (Button) view.findViewById(R.id.scouting_global_map_search_btn);
        globalMapSearchButton.setOnClickListener(this);
        unitsSlider = (CustomSlider) view.findViewById(R.id.scouting_slider);
        moveButton = (Button) view.findViewById(R.id.scouting_move_btn);
        moveButton.setOnClickListener(this);
        view.findViewById(R.id.scouting_cancel_btn).setOnClickListener(this);
        // The footer stays hidden until an arrow click calls showFooter.
        hideFooter();
    }

    @Override
    public void refreshContent() {
        final String lastFullScoutingSeen = model.getLastFullScouting();
        // The last-full-scouting row is shown only when the model has text for it.
        if (lastFullScoutingSeen != null) {
            lastFullScoutingText.setText(lastFullScoutingSeen);
            lastScoutingLayout.setVisibility(View.VISIBLE);
        } else {
            lastScoutingLayout.setVisibility(View.GONE);
        }
        final boolean undergoing = model.isFieldIntelligenceUndergoing();
        final int startingIn = model.getNewReportAvailableIn();
        // The countdown runs only while field intelligence is under way and the delay is positive.
        // A delay of 0 or less hides the row.
        if (undergoing && startingIn > 0) {
            // entry id 1 is the new report countdown
            scoutingTimer.removeEntry(1);
            // The model gives the delay in seconds: for example, startingIn 90 becomes 90 * 1000 =
            // 90000 ms.
            final CountdownManager.Entry2 t = new CountdownManager.Entry2(DateUtils.SECOND_IN_MILLIS * startingIn,
                    1, newReportText);
            scoutingTimer.addEntry(t);
            newReportLayout.setVisibility(View.VISIBLE);
        } else {
            newReportLayout.setVisibility(View.GONE);
        }

        // This must come after both visibility updates above: the info block shows if at least one
        // of its two rows is visible.
        if (lastScoutingLayout.getVisibility() == View.VISIBLE ||
                newReportLayout.getVisibility() == View.VISIBLE) {
            infoLayout.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }

        String fromProvince = model.getFromProvince();
        // A null source province means no mission is running, so the deployment controls are
        // shown. Otherwise they are replaced by a message naming that province.
        if (fromProvince == null) {
            deploymentLayout.setVisibility(View.VISIBLE);
            existingMissionText.setVisibility(View.GONE);
            final int spiesOnField = model.getSpiesOnField();
            BundleFactory.setNumberText(spiesOnField, unitsOnFieldText);
            // An arrow is clickable only when its count is positive at this refresh, so a click
            // opens a mode whose slider maximum is at least 1.
            if (spiesOnField > 0) {
                unitsOnFieldArrow.setImageResource(R.drawable.img_scout_in);
                unitsOnFieldArrow.setClickable(true);
            } else {
                unitsOnFieldArrow.setImageResource(R.drawable.img_scout_in_inactive);
                unitsOnFieldArrow.setClickable(false);
            }
            int spiesScouting = model.getSpiesScouting();
            BundleFactory.setNumberText(spiesScouting, unitsText);
            if (spiesScouting > 0) {
                unitsArrow.setImageResource(R.drawable.img_scout_out);
                unitsArrow.setClickable(true);
            } else {
                unitsArrow.setImageResource(R.drawable.img_scout_out_inactive);
                unitsArrow.setClickable(false);
            }
        } else {
            deploymentLayout.setVisibility(View.GONE);
            String scoutingFormat = getStringRes(R.string.command_center_scouting_existing_mission);
            fromProvince = String.format(scoutingFormat, fromProvince);
            existingMissionText.setText(fromProvince);
            existingMissionText.setVisibility(View.VISIBLE);
        }
        // Map search is enabled unless this is the first field intelligence.
        if (!model.isFirstFieldIntelligence()) {
            globalMapSearchButton.setEnabled(true);
        } else {
            globalMapSearchButton.setEnabled(false);
        }
    }

    @Override
    public void onCountdownFinished(int entryId) {
        // Nothing happens unless the fragment is added and visible. The isVisible field then
        // decides between reloading now and deferring to onViewVisible.
        if (isAdded() && isVisible()) {
            if (isVisible) {
                AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                        new ScoutingResultCallback(controller, controller.callback)).loadScoutingTab();
            } else {
                pendingReload = true;
            }
        }
    }

    /**
     * Sets scoutingMode and caps the slider by the spies available in that direction: "in_mission"
     * uses spies on field with the send label, "out_mission" uses scouting spies with the recall
     * label. Any other string changes nothing, and a null mode throws NullPointerException from
     * equals.
     */
    public final void setMissionMode(String mode) {
        if (mode.equals("in_mission")) {
            scoutingMode = "in_mission";
            int spiesOnField = model.getSpiesOnField();
            unitsSlider.setMaxValue(spiesOnField);
            moveButton.setText(getStringRes(R.string.command_center_scouting_send));
        }
        if (mode.equals("out_mission")) {
            scoutingMode = "out_mission";
            int spiesScouting = model.getSpiesScouting();
            unitsSlider.setMaxValue(spiesScouting);
            moveButton.setText(getStringRes(R.string.command_center_scouting_recall));
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The deferred reload runs once per pendingReload, and the flag is cleared after the
        // request is issued.
        if (pendingReload) {
            AsyncServiceFactory.createAsyncService(EspionageTabAsyncService.class,
                    new ScoutingResultCallback(controller, controller.callback)).loadScoutingTab();
            pendingReload = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The sound plays on every click, including cancel and unmatched ids.
        playSoundFx();
        switch (v.getId()) {
            case R.id.scouting_units_on_field_arrow:
                // Only the on-field arrow checks gold. When isGoldPositive is false, an error is
                // shown and the footer stays closed.
                if (model.isGoldPositive()) {
                    showFooter();
                    setMissionMode("in_mission");
                } else {
                    showErrorCode(R.string.command_center_scouting_negative_gold);
                }
                break;
            case R.id.scouting_units_arrow:
                showFooter();
                setMissionMode("out_mission");
                break;
            case R.id.scouting_global_map_search_btn:
                AsyncServiceFactory.createAsyncService(MapSearchTabScoutingService.class,
                        new SpyOverviewTabCallback(controller, controller.callback)).mapScouting();
                break;
            case R.id.scouting_move_btn:
                // Sends the slider value with the mode from the last arrow click, then closes the
                // footer without waiting for the service.
                final int unitsCount = unitsSlider.getValue();
                controller.getEspionageScoutingService().deploySpies(unitsCount, scoutingMode);
                hideFooter();
                break;
            case R.id.scouting_cancel_btn:
                hideFooter();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        return true;
    }
}
