/*
 * Shows one alliance's castles on a grid of up to nine positions, lets the player pick a number of
 * spies with a slider, sends them to the current castle, and lists spy missions with retreat,
 * infiltrate, report and map actions. sendSpies requests the screen data for the holdingId and x/y
 * taken from params in initUi, so initUi must run first; refreshContent then draws the model.
 * Clicks start async service requests, and onResult branches on the type of the entity it
 * receives. selectedSpies decides whether the footer shows the slider or the chosen-mission
 * summary, busy keeps countdown expiries from stacking reloads, and reloadPending lets the first
 * redraw after a page swipe animate.
 */
package app.commandcenter.espionage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import java.io.Serializable;
import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ranking.AllianceRankingDialog;
import app.spy.ZennoVoAllianceIdCallback;
import app.spy.CastleBundleCallback;
import app.spy.HoldingEspionageCallback;
import app.spy.SpyCastleRetreatCallback;
import app.spy.SpyMissionTabCallback;
import app.spy.ZennoVoController;
import app.spy.TabForwardCallback;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHostView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.IconMapper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.HoldingImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageCastleEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.InfiltrateSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.RetreatSpiesEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;
import org.pelrirel.android.v6.mvc.entity.map.MessageEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingAlliancesDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyFooterLevelsView;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyHeaderView;
import org.pelrirel.android.v6.util.NumberUtils;

public class SpyCastleFragment extends AbstractView<EspionageCastleEntity, ZennoVoController> implements CustomSlider.ValueChangedListener, View.OnClickListener, HoldingsController.HoldingListener, CountdownManager.CountdownListener {
    public ConstraintLayout castlesGroup;
    public ViewGroup scrollRoot;
    public SpyHeaderView spyHeader;
    public View currentMission;
    public HoldingImageView holdingImage;
    public TextView selectedSpiesLabel;
    public SpyFooterLevelsView footerLevels;
    public CustomSlider slider;
    public ViewGroup selectButtonGroup;
    public ViewGroup currentMissionFooter;
    public View missionsListHeader;
    public RecyclerView missionsRecycler;
    public IOButton selectButton;
    public IOButton cancelButton;
    public IOButton resetButton;
    public IOButton sendButton;
    public TextView ownSpiesCount;
    public View emptyView;
    public ImageView stateImage;
    public SpyMissionAdapter adapter;
    /**
     * Set by page swipes and consumed by refreshContent, so only the first redraw after a swipe
     * animates the selection change.
     */
    public boolean reloadPending;
    /**
     * Count committed with the Select button; 0 means slider mode, and any positive value switches
     * the footer to the summary that Send uses.
     */
    public int selectedSpies;
    /**
     * Target fields read from params with a default of -1, which sendSpies treats as missing; if
     * params is null they keep 0, which does not count as missing.
     */
    public int holdingId;
    public int targetX;
    public int targetY;
    /**
     * Its width stands for the grid state: 0 means the grid is collapsed to the current castle.
     */
    public View widthKeeper;
    /**
     * Countdown manager shared with the mission adapter; it reports to onCountdownFinished and is
     * reset on pause and destroy.
     */
    public CountdownManager helper;
    /**
     * True while a countdown-triggered reload is in flight; onResult and refreshContent clear it.
     */
    public boolean busy;

    @Override
    public int getLayoutId() {
        return R.layout.spy_castle;
    }

    @Override
    public <T extends Serializable, V extends ViewController> void onResult(Object t, Bundle bundle) {
        // Cleared before the null checks, so even an empty result lets a later countdown reload
        // again.
        busy = false;
        if (t == null) {
            return;
        }
        if (model == null) {
            return;
        }
        BaseEntity result = (BaseEntity) t;
        // The message is shown for every non-null result; if it blocks the screen, the whole
        // screen is requested again and no type-specific handling runs.
        handleEntityMessage(result);
        if (hasBlockingMessage(result)) {
            sendSpies();
            return;
        }
        if (t instanceof MessageEntity) {
            // A MessageEntity drops the selection back to 0, returns the footer to slider mode
            // with animation, and reloads the alliance espionage data, passing the current holding
            // id to the callback.
            detachLoader();
            handleEntityMessage((MessageEntity) t);
            selectedSpies = 0;
            updateSelectionView(model.getHolding(), true);
            Class<EspionageAsyncService> clazz = EspionageAsyncService.class;
            ZennoVoController zennoVoController = controller;
            AsyncServiceFactory.createAsyncService(clazz, new HoldingEspionageCallback(zennoVoController, zennoVoController.callback, model.getHolding().getId())).loadEspionageAlliance(model.getAllianceId());
        } else if (t instanceof RankingAlliancesDialogEntity) {
            RankingAlliancesDialogEntity entity = (RankingAlliancesDialogEntity) t;
            RankingHostView rankingDialogController = AppUtils.createDialogController(AllianceRankingDialog.class);
            // The hosting activity must implement ViewController.Callback, or this cast throws
            // ClassCastException.
            rankingDialogController.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(AllianceRankingDialog.class, entity, rankingDialogController, bundle, null).show(getCallbackFragmentManager(), "playerDialog");
            enableLayout();
            enableRootView();
        } else if (t instanceof RetreatSpiesEntity) {
            RetreatSpiesEntity retreatEntity = (RetreatSpiesEntity) t;
            // The bundle must carry the affected SpyMission under its simple class name; the
            // mission's travel time becomes the returning time and its state becomes 2 before its
            // row is replaced.
            SpyMission spyMission = (SpyMission) bundle.getSerializable(SpyMission.class.getSimpleName());
            spyMission.setTravelTime(retreatEntity.getReturningIn());
            spyMission.setSpyState(2);
            adapter.replaceMission(spyMission);
            enableLayout();
            enableRootView();
        } else if (t instanceof InfiltrateSpiesEntity) {
            InfiltrateSpiesEntity infiltrateSpiesEntity = (InfiltrateSpiesEntity) t;
            // On success the mission moves to state 1 and its details are loaded with a new Bundle
            // filled from params; on failure the whole screen is requested again.
            if (infiltrateSpiesEntity.isSuccessfull()) {
                SpyMission spyMission = (SpyMission) bundle.getSerializable(SpyMission.class.getSimpleName());
                spyMission.setSpyState(1);
                adapter.replaceMission(spyMission);
                Bundle arguments = new Bundle();
                if (params != null) {
                    arguments.putAll(params);
                }
                controller.loadZennoVo(spyMission.getMissionId(), false, arguments);
            } else {
                sendSpies();
            }
        }
    }

    @Override
    public void onCountdownFinished(int finishCause) {
        // Several countdowns expiring together cause one reload, because busy stays set until a
        // result or redraw clears it.
        if (!busy) {
            busy = true;
            sendSpies();
        }
    }

    /**
     * Maps grid positions 1 to 9, read row by row from north-west to south-east, to castle view
     * ids; for example 5 gives the centre view and 9 the south-east one, and any other value gives
     * 0.
     */
    public final int getCastleViewId(int positionId) {
        switch (positionId) {
            case 1:
                return R.id.nw_castle;
            case 2:
                return R.id.n_castle;
            case 3:
                return R.id.ne_castle;
            case 4:
                return R.id.w_castle;
            case 5:
                return R.id.c_castle;
            case 6:
                return R.id.e_castle;
            case 7:
                return R.id.sw_castle;
            case 8:
                return R.id.s_castle;
            case 9:
                return R.id.se_castle;
        }
        return 0;
    }

    @Override
    public void onNextPageSwiped() {
        // Flags the next redraw to animate and drops the chosen count before the parent handles
        // the swipe; onPreviousPageSwiped does the same.
        reloadPending = true;
        selectedSpies = 0;
        super.onNextPageSwiped();
    }

    @Override
    public boolean isTelviDexView() {
        return true;
    }

    @Override
    public void initUi(View v) {
        // The footer is inflated against baseViewFooter for its layout params but attached later
        // with addView, after all its views are bound.
        View innerView = LayoutInflater.from(getActivity()).inflate(R.layout.spy_castle_footer, baseViewFooter, false);
        ViewUtils.setMarginsKeepDefaults(baseViewFooter.findViewById(R.id.footer_top_divider), 0, 0, 0, 0);
        footerLevels = innerView.findViewById(R.id.spy_footer_levels);
        slider = innerView.findViewById(R.id.slider);
        slider.setInputInfoText(getString(R.string.command_center_send_spies_footer_spies_lbl));
        slider.setOnSliderValueChangedListener(this);
        selectButtonGroup = innerView.findViewById(R.id.select_button_group);
        currentMissionFooter = innerView.findViewById(R.id.current_mission_footer);
        selectButton = innerView.findViewById(R.id.select);
        selectButton.setOnClickListener(this);
        cancelButton = innerView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        resetButton = innerView.findViewById(R.id.reset);
        resetButton.setOnClickListener(this);
        sendButton = innerView.findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        ownSpiesCount = innerView.findViewById(R.id.own_spies_count);
        baseViewFooter.addView(innerView);
        showFooter();

        // Missing keys default to -1 so sendSpies can tell that no target was given.
        if (params != null) {
            holdingId = params.getInt("holdingId", -1);
            targetX = params.getInt("x", -1);
            targetY = params.getInt("y", -1);
        }

        castlesGroup = v.findViewById(R.id.castles_group);
        castlesGroup.setOnClickListener(this);
        widthKeeper = v.findViewById(R.id.width_keeper);
        scrollRoot = v.findViewById(R.id.scroll_root);

        spyHeader = v.findViewById(R.id.spy_header);

        currentMission = v.findViewById(R.id.current_mission);
        holdingImage = v.findViewById(R.id.holding_image);
        selectedSpiesLabel = v.findViewById(R.id.selected_spies);

        missionsListHeader = v.findViewById(R.id.missions_list_header);
        missionsRecycler = v.findViewById(R.id.missions_recycler);
        // With nested scrolling off, the mission list scrolls along with the enclosing scroll root
        // instead of on its own.
        missionsRecycler.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager missionsListLayoutManager = new WrapContentLinearLayoutManager(v.getContext(),
                RecyclerView.VERTICAL, false);
        missionsRecycler.setLayoutManager(missionsListLayoutManager);
        // The countdown manager has to exist before the adapter, which receives it in its
        // constructor.
        helper = new CountdownManager(this);
        adapter = new SpyMissionAdapter(helper, this, false);
        missionsRecycler.setAdapter(adapter);
        emptyView = v.findViewById(R.id.empty);
        stateImage = v.findViewById(R.id.state_image);

        controller.updateListener = this;
    }

    @Override
    public void pauseView() {
        super.pauseView();
        // Stops running countdowns while the view is paused.
        if (helper != null) {
            helper.reset();
        }
    }

    @Override
    public void refreshContent() {
        // A blocking message skips the whole redraw, and busy stays unchanged.
        if (hasBlockingMessage(model)) {
            return;
        }
        busy = false;
        // Read and cleared in one step, so only the first redraw after a swipe animates.
        boolean isAnimationAllowed = reloadPending;
        reloadPending = false;
        HoldingItem castle = model.getHolding();
        boolean hasSpies = true;
        // Without a castle, the redirect dialog shows the empty-screen text when the spy count is
        // 0 and a generic error otherwise, the content and footer are hidden, and hasSpies only
        // records that the rest of the redraw must be skipped.
        if (castle == null) {
            if (model.getSpyCount() == 0) {
                showRedirectDialog(getString(R.string.espionage_send_spies_empty_screen));
            } else {
                showRedirectDialog(getString(R.string.ui_unexpected_error));
            }
            if (childLayout != null) {
                childLayout.setVisibility(View.GONE);
            }
            hideFooter();
            hasSpies = false;
        }

        if (hasSpies) {
            spyHeader.setSpyTarget(model.getAllianceName(), false, model.getAlliancePoints(), this);
            SpyHeaderView header = spyHeader;
            String castleName = castle.getName();
            int amount = castle.getPopulation();
            header.castleName.setText(castleName);
            String formattedAmount;
            // A population of 0 or below hides its label with INVISIBLE, which keeps the space,
            // and empties the number.
            if (amount > 0) {
                formattedAmount = NumberUtils.formatObject(amount);
                header.populationText.setVisibility(View.VISIBLE);
            } else {
                header.populationText.setVisibility(View.INVISIBLE);
                formattedAmount = "";
            }
            header.population.setText(formattedAmount);

            // Each castle in the model is drawn at its grid position: fully opaque when it is the
            // current holding and at 0.4 alpha otherwise, labelled with its position name, and
            // given its alliance name on a background parsed from its colour, so "336699" becomes
            // "#336699"; a colour string that Color.parseColor cannot read throws
            // IllegalArgumentException.
            for (EspionageCastleEntity.Castle holdingCastle : model.getCastles()) {
                int viewId = getCastleViewId(holdingCastle.getId());
                View holdingView = castlesGroup.findViewById(viewId);
                holdingView.setAlpha(holdingCastle.getId() == castle.getId() ? 1f : .4f);
                ((TextView) holdingView.findViewById(R.id.grid_item_image)).setText(getCastleName(holdingCastle.getId()));

                TextView nameText = holdingView.findViewById(R.id.castle_name);
                nameText.setText(holdingCastle.getAllianceName());
                nameText.setBackgroundColor(Color.parseColor(String.format("#%s", holdingCastle.getColor())));
            }

            updateSelectionView(castle, isAnimationAllowed);
            updateMissionList(castle);
            // The middle espionage level passed to the footer is always 0.
            footerLevels.updateLevels(model.getEspionageLevelOwn(), 0, model.getEspionageLevelAlliance());

            // The empty view appears only when the player has no spies.
            emptyView.setVisibility(model.getSpyCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPreviousPageSwiped() {
        reloadPending = true;
        selectedSpies = 0;
        super.onPreviousPageSwiped();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_send_spies_title);
    }

    /**
     * After the parent applies the new arguments, the screen data is requested again.
     */
    @Override
    public void applyParams(Bundle args) {
        super.applyParams(args);
        sendSpies();
    }

    @Override
    public void onValueChanged(int newValue) {
        // The own-spies count turns red once the slider reaches its maximum, meaning all available
        // spies are chosen.
        if (newValue == slider.getMaxValue()) {
            ownSpiesCount.setTextColor(getResources().getColor(R.color.TextColorRed));
        } else {
            ownSpiesCount.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        }
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // Redraws the mission list each time the view becomes visible, if a model and holding are
        // loaded.
        if (model != null && model.getHolding() != null) {
            updateMissionList(model.getHolding());
        }
    }

    @Override
    public void onClick(View view) {
        playSoundFx();

        int viewId = view.getId();
        switch (viewId) {
            // Toggles the grid: when collapsed, widthKeeper is stretched to full width and all
            // nine castle views become visible with width 0, which in ConstraintSet means
            // match-constraint; when expanded, each model castle except the current one is hidden,
            // and the current one is pinned to the pixel width it has before the change, so it
            // does not resize as the grid shrinks. The change runs as a 170 ms transition on
            // scrollRoot.
            case R.id.castles_group: {
                ConstraintSet constraints = new ConstraintSet();
                constraints.clone(castlesGroup);
                if (widthKeeper.getWidth() == 0) {
                    constraints.constrainWidth(R.id.width_keeper, ViewGroup.LayoutParams.MATCH_PARENT);
                    int i = 1;
                    while (i <= 9) {
                        int castleViewId = getCastleViewId(i);
                        constraints.setVisibility(castleViewId, View.VISIBLE);
                        constraints.constrainWidth(castleViewId, 0);
                        i++;
                    }
                    stateImage.setImageResource(R.drawable.img_shrink);
                } else {
                    constraints.constrainWidth(R.id.width_keeper, 0);
                    for (EspionageCastleEntity.Castle castle : model.getCastles()) {
                        int castleViewId = getCastleViewId(castle.getId());
                        if (castle.getId() == model.getHolding().getId()) {
                            int width = castlesGroup.findViewById(castleViewId).getWidth();
                            constraints.setVisibility(castleViewId, View.VISIBLE);
                            constraints.constrainWidth(castleViewId, width);
                        } else {
                            constraints.setVisibility(castleViewId, View.GONE);
                        }
                    }
                    stateImage.setImageResource(R.drawable.img_expand);
                }
                TransitionSet autoTransition = new AutoTransition();
                autoTransition.setDuration(170L);
                TransitionManager.beginDelayedTransition(scrollRoot, autoTransition);
                constraints.applyTo(castlesGroup);
                break;
            }
            case R.id.reset: {
                // The old count is kept so that, after the footer returns to slider mode (which
                // sets the slider to 0), the slider is set back to it; for example, 120 chosen
                // spies leave the slider at 120, ready to adjust.
                int lastSelected = selectedSpies;
                selectedSpies = 0;
                updateSelectionView(model.getHolding(), true);
                slider.setValue(lastSelected);
                break;
            }
            // Layout and root view stay disabled until onResult receives the ranking entity and
            // enables them again.
            case R.id.alliance_name:
                disableRootView();
                disableLayout();
                Class<RankingAsyncService> rankingServiceClass = RankingAsyncService.class;
                ZennoVoController rankingController = controller;
                AsyncServiceFactory.createAsyncService(rankingServiceClass, new ZennoVoAllianceIdCallback(rankingController,
                        rankingController.callback, model.getAllianceId())).openAlliance(model.getAllianceId());
                break;
            // The mission comes from the tapped view's tag and is handed to the retreat callback;
            // the layout stays disabled until onResult handles a RetreatSpiesEntity.
            case R.id.retreat:
                disableRootView();
                disableLayout();
                Class<EspionageAsyncService> retreatServiceClass = EspionageAsyncService.class;
                SpyMission spyMission = (SpyMission) view.getTag();
                ZennoVoController retreatController = controller;
                AsyncServiceFactory.createAsyncService(retreatServiceClass, new SpyCastleRetreatCallback(retreatController,
                        retreatController.callback, spyMission)).retreatSpies(spyMission.getMissionId());
                break;
            // Cancel only clears the slider; selectedSpies is left unchanged.
            case R.id.cancel:
                slider.setValue(0);
                hideKeyboard(slider.getNumberInput());
                break;
            // Opens the current holding's last report, passing true where the mission actions pass
            // false.
            case R.id.last_report:
                disableRootView();
                disableLayout();
                Bundle arguments = new Bundle();
                if (params != null) {
                    arguments.putAll(params);
                }
                controller.loadZennoVo(model.getHolding().getLastReportId(), true, arguments);
                break;
            case R.id.spy_infiltrate:
                disableRootView();
                disableLayout();
                SpyMission posMission = (SpyMission) view.getTag();
                // A mission in state 0 gets an infiltrate request; any other state opens its
                // details directly.
                if (posMission.getSpyState() == 0) {
                    Class<EspionageAsyncService> infiltrateServiceClass = EspionageAsyncService.class;
                    ZennoVoController infiltrateController = controller;
                    AsyncServiceFactory.createAsyncService(infiltrateServiceClass, new SpyMissionTabCallback(infiltrateController,
                            infiltrateController.callback, posMission)).infiltrateSpies(posMission.getMissionId());
                } else {
                    Bundle loadArguments = new Bundle();
                    if (params != null) {
                        loadArguments.putAll(params);
                    }
                    controller.loadZennoVo(posMission.getMissionId(), false, loadArguments);
                }
                break;

            // Having no break, this case falls through to default, so the layout is enabled again
            // after the map opens; default does the same for any other clicked id.
            case R.id.show_on_map:
                SpyMission mission = (SpyMission) view.getTag();
                controller.openCoordinates(mission.getPosX(), mission.getPosY());
            default:
                enableLayout();
                enableRootView();
                break;

            case R.id.select:
                // A count of 0 keeps slider mode and shows a notice instead of switching the
                // footer.
                selectedSpies = slider.getValue();
                if (selectedSpies > 0) {
                    updateSelectionView(model.getHolding(), true);
                } else {
                    showNoticeDialog(getStringRes(R.string.spy_castle_no_spies_selected));
                }
                hideKeyboard(slider.getNumberInput());
                break;
            // Only the root view is disabled here; one Holdings entry is sent, pairing the current
            // holding's id with selectedSpies, together with the alliance id and the constant 4.
            case R.id.send:
                disableRootView();
                ArrayList<SendSpiesAsyncService.Holdings> selectedHoldingsList = new ArrayList<>();
                selectedHoldingsList.add(new SendSpiesAsyncService.Holdings(model.getHolding().getId(), selectedSpies));
                ZennoVoController sendController = controller;
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new TabForwardCallback(sendController,
                        sendController.callback)).sendSpiesAllianceCastle(model.getAllianceId(), 4, selectedHoldingsList);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter's callback and stops and drops the countdown manager before the
        // parent destroys the view.
        if (adapter != null) {
            adapter.callback = null;
        }
        if (helper != null) {
            helper.reset();
            helper = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showErrorText(String error) {
        showRedirectDialog(error);
    }

    @Override
    public void showErrorDialogNoAction(String message) {
        showRedirectDialog(message);
    }

    @Override
    public boolean canGoBack() {
        return true;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    /**
     * Requests the send-spies screen data for the target in holdingId, targetX and targetY; if any
     * of them is -1, it only enables the layout and returns. While the request runs, the layout is
     * disabled but the root view stays enabled, and params goes to the callback.
     */
    public final void sendSpies() {
        if (holdingId == -1
                || targetX == -1
                || targetY == -1) {
            enableLayout();
            enableRootView();
            return;
        }

        disableLayout();
        enableRootView();
        Class<SendSpiesAsyncService> clazz = SendSpiesAsyncService.class;
        ZennoVoController zennoVoController = controller;
        AsyncServiceFactory.createAsyncService(clazz, new CastleBundleCallback(zennoVoController, zennoVoController.callback, params)).loadSendSpiesCastle(holdingId, targetX, targetY);
    }

    /**
     * Switches the footer between two modes: a positive selectedSpies shows the mission summary
     * with the holding icon, castle name and count, and hides the slider and select buttons; 0
     * hides the summary and shows the slider and buttons only if the player owns spies. In both
     * modes the own-spies count and the slider's maximum come from the spy count, and the slider
     * value is set to selectedSpies; for example, with 50 spies and none chosen, the slider is
     * shown with maximum 50 and value 0.
     */
    public final void updateSelectionView(HoldingItem castle, boolean isAnimationAllowed) {
        if (selectedSpies > 0) {
            int iconResource = IconMapper.getProvinceIconSelector(castle.getHoldingType());
            holdingImage.setPositionByHoldingType(castle.getHoldingType());
            holdingImage.setImageResource(iconResource);
            holdingImage.setText(getCastleName(castle.getId()));
            BundleFactory.setNumber(selectedSpies, selectedSpiesLabel);

            if (isAnimationAllowed) {
                TransitionSet autoTransition = new AutoTransition();
                autoTransition.setDuration(170L);
                TransitionManager.beginDelayedTransition(viewRoot, autoTransition);
            }
            currentMission.setVisibility(View.VISIBLE);
            slider.setVisibility(View.GONE);
            selectButtonGroup.setVisibility(View.GONE);
            currentMissionFooter.setVisibility(View.VISIBLE);
        } else { // No spies selected
            if (isAnimationAllowed) {
                TransitionSet autoTransition = new AutoTransition();
                autoTransition.setDuration(170L);
                TransitionManager.beginDelayedTransition(viewRoot, autoTransition);
            }
            currentMission.setVisibility(View.GONE);
            if (model.getSpyCount() > 0) {
                slider.setVisibility(View.VISIBLE);
                selectButtonGroup.setVisibility(View.VISIBLE);
            } else {
                slider.setVisibility(View.GONE);
                selectButtonGroup.setVisibility(View.GONE);
            }
            currentMissionFooter.setVisibility(View.GONE);
        }

        ownSpiesCount.setText(NumberUtils.formatObject(model.getSpyCount()));
        slider.setMaxValue(model.getSpyCount());
        slider.setValue(selectedSpies);
    }

    public final void updateMissionList(HoldingItem castle) {
        ArrayList<SpyMission> spyMissionList = model.getMissions();
        // A null or empty list hides the header and the list, but the adapter still receives it
        // below and is redrawn.
        if (spyMissionList == null || spyMissionList.size() <= 0) {
            missionsListHeader.setVisibility(View.GONE);
            missionsRecycler.setVisibility(View.GONE);
        } else {
            missionsListHeader.setVisibility(View.VISIBLE);
            missionsRecycler.setVisibility(View.VISIBLE);
        }
        String castleName = getCastleName(castle.getId());
        int holdingType = castle.getHoldingType();
        int lastReportId = castle.getLastReportId();
        adapter.missions = spyMissionList;
        adapter.title = castleName;
        adapter.holdingType = holdingType;
        // availableCount is filled with the castle's last report id as it stands.
        adapter.availableCount = lastReportId;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the localised name for grid positions 1 to 9 in the same order as getCastleViewId,
     * and an empty string for any other id.
     */
    public final String getCastleName(int castleId) {
        switch (castleId) {
            case 1:
                return getStringRes(R.string.spy_castle_nw);
            case 2:
                return getStringRes(R.string.spy_castle_n);
            case 3:
                return getStringRes(R.string.spy_castle_ne);
            case 4:
                return getStringRes(R.string.spy_castle_w);
            case 5:
                return getStringRes(R.string.spy_castle_c);
            case 6:
                return getStringRes(R.string.spy_castle_e);
            case 7:
                return getStringRes(R.string.spy_castle_sw);
            case 8:
                return getStringRes(R.string.spy_castle_s);
            case 9:
                return getStringRes(R.string.spy_castle_se);
            default:
                return "";
        }
    }
}
