/*
 * Shows the second attack step, with the target player, the chosen holding, distance, travel
 * times, morale, honor and carried items taken from an AttackStep2Entity, and lets the player pick
 * an attack type. initUi binds the widgets and gives each clickable one an integer tag, and
 * ButtonClickListener switches on that tag. refreshContent then fills the widgets from the model
 * and from the params Bundle, which carries arguments between screens. A click either opens a
 * confirmation dialog or calls performAttack, which writes the choice into params and sends it
 * through AttackStep2AsyncService. onResult handles the reply, and dismissView picks the way back
 * by where the attack began.
 */
package app.attack.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import app.util.BundleFactory;
import app.ui.list.AbstractView;
import app.ui.attack.AttackScreen;
import app.ui.attack.AttackParentCallback;
import app.ui.attack.AttackResultViewCallback;
import app.ui.attack.AttackTabParentCallback;
import app.ui.attack.AttackStep1Callback;
import app.ui.controller.ViewController;
import app.ui.adapter.ImperialItemAdapter;
import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.MaskImage;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackStep2AsyncService;
import org.pelrirel.android.v6.mvc.service.missions.details.MissionsPersonalService;

/**
 * Registers itself as the controller's updateListener in initUi so holding updates reach this
 * view.
 */
public class AttackStep2View extends AbstractView<AttackStep2Entity, AttackScreen> implements HoldingsController.HoldingListener {

    public Button siegeButton;
    public Button fieldBattleButton;
    public Button pillageButton;
    public EditText playerNameEdit;
    public EditText locationEdit;
    /**
     * One listener instance serves every tagged widget, and it is created at field initialization
     * so it exists before initUi attaches it.
     */
    public android.view.View.OnClickListener buttonClickListener = new ButtonClickListener(this);
    /**
     * Chosen in refreshContent, either by matching attack_target_id or by falling back to the
     * first holding, and kept across refreshes; performAttack dereferences it, so it must be
     * non-null before an attack is sent.
     */
    public AttackStep2Entity.HoldingsItem selectedHolding;
    public TextView distanceValue;
    public TextView travelTimeValue;
    public TextView travelTimeReturnValue;
    public TextView honorValue;
    public TextView inWarValue;
    public TextView armyMoraleValue;
    public TextView attackValue;
    public TextView pointsRangeValue;
    public TextView pillageHonorValue;
    public TextView militaryPointsValue;
    public TextView militaryPointsLabel;
    public View pillageHonorLabel;
    public View attackLabel;
    public View honorLabel;
    public View pointsRangeLabel;
    public View itemsGroup;

    public URLImageView avatarView;
    public ImperialItemAdapter itemsAdapter;

    /**
     * Both flags are recomputed on every refresh from the attack_holding_type entry in params.
     */
    public boolean isHoldingType21;
    public boolean isHoldingType22;
    /**
     * True when the app's current entity type is 21 or 22; it switches the name search to
     * alliances and the mission reload in onResult to alliance missions.
     */
    public boolean isAllianceAttack;
    public boolean fromGlobalMap;
    /**
     * When true, refreshContent skips matching attack_target_id, so the holding already selected
     * is kept.
     */
    public boolean holdingLocked;
    public boolean holdingChanged;

    @Override
    public String getTitle() {
        return getStringRes(R.string.attack);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_attack_step_2;
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup footerContainer) {
        // The footer layout must be assigned before the super call, because the base class
        // inflates whatever baseFooterLayout holds.
        baseFooterLayout = R.layout.footer_attack_step_2;
        super.setupFooter(inflater, footerContainer);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(
            Object result, Bundle args) {
        detachLoader();
        if (result instanceof AttackStep2Entity) {
            handleEntityMessage((AttackStep2Entity) result);
            // A blocking message means the attack did not go through, so the three buttons that
            // ButtonClickListener disabled on click are enabled again for a retry; otherwise the
            // mission list is reloaded.
            if (hasBlockingMessage((AttackStep2Entity) result)) {
                siegeButton.setEnabled(true);
                fieldBattleButton.setEnabled(true);
                pillageButton.setEnabled(true);
            } else {
                // params can be null at this point, so it is created to make the putBoolean below
                // safe.
                if (params == null) {
                    params = new Bundle();
                        }
                boolean hasAlliance = PelriRelV6App.isDebugBuild;
                params.putBoolean("hasAlliance", hasAlliance);
                if (isAllianceAttack) {
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                            new AttackTabParentCallback(this.controller, this.controller.callback, this.params))
                            .loadAllianceMissions();
                } else {
                    AsyncServiceFactory.createAsyncService(MissionsPersonalService.class,
                            new AttackStep1Callback(this.controller, this.controller.callback, this.params))
                            .loadPersonalMissions();
                }
            }
        }

    }

    @Override
    public void dismissView() {
        // An attack begun from the global map or a spy report simply closes; any other origin
        // reloads the attack screen with from_attack_step_2 set. A missing attack_from_global_map
        // key reads as false.
        if (params.getBoolean("attack_from_global_map") || params
                .containsKey("from_spy_report")) {
            super.dismissView();
        } else {
            params.putBoolean("from_attack_step_2", true);
            AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                    new AttackResultViewCallback(controller, controller.callback, params)).load();
        }
    }

    @Override
    public void initUi(View view) {
        controller.updateListener = this;
        siegeButton = (Button) view.findViewById(R.id.attack_fortress_siege);
        // Tags 0 to 2 are the attack type values handed to performAttack (pillage 0, siege 1,
        // field battle 2); tag 10 opens the name search and tag 11 opens the holding picker.
        siegeButton.setTag(1);
        siegeButton.setOnClickListener(buttonClickListener);

        fieldBattleButton = (Button) view.findViewById(R.id.attack_field_battle);
        fieldBattleButton.setTag(2);
        fieldBattleButton.setOnClickListener(buttonClickListener);

        pillageButton = (Button) view.findViewById(R.id.attack_pillage_button);
        pillageButton.setTag(0);
        pillageButton.setOnClickListener(buttonClickListener);

        playerNameEdit = (EditText) view.findViewById(R.id.attack_player_name_et);
        playerNameEdit.setTag(10);
        playerNameEdit.setOnClickListener(buttonClickListener);

        locationEdit = (EditText) view.findViewById(R.id.attack_player_location_et);

        pointsRangeValue = (TextView) view.findViewById(R.id.attack_points_range_value_tv);
        distanceValue = (TextView) view.findViewById(R.id.attack_distance_value_tv);
        pillageHonorValue = (TextView) view.findViewById(R.id.attack_pillage_honor_value_tv);
        travelTimeValue = (TextView) view.findViewById(R.id.attack_travel_time_value_tv);
        travelTimeReturnValue = (TextView) view
                .findViewById(R.id.attack_travel_time_return_value_tv);
        honorValue = (TextView) view.findViewById(R.id.attack_honor_value_tv);
        inWarValue = (TextView) view.findViewById(R.id.attack_in_war_value_tv);
        armyMoraleValue = (TextView) view.findViewById(R.id.attack_army_morale_value_tv);
        attackValue = (TextView) view.findViewById(R.id.attack_attack_value_tv);

        pillageHonorLabel = view.findViewById(R.id.attack_pillage_honor_tv);
        attackLabel = view.findViewById(R.id.attack_attack_tv);
        honorLabel = view.findViewById(R.id.attack_honor_tv);
        pointsRangeLabel = view.findViewById(R.id.attack_points_range_tv);

        avatarView = (URLImageView) view.findViewById(R.id.player_profile_avatar);

        // Insets of the avatar mask in pixels, applied only when the image view has a mask.
        int maskLeft = getResources().getDimensionPixelSize(R.dimen.dp8);
        int maskTop = getResources().getDimensionPixelSize(R.dimen.dp15);
        int maskRight = getResources().getDimensionPixelSize(R.dimen.dp8);
        int maskBottom = getResources().getDimensionPixelSize(R.dimen.dp7);

        MaskImage mask = avatarView.maskImage;
        if (mask != null) {
            mask.maskLeft = maskLeft;
            mask.maskTop = maskTop;
            mask.maskRight = maskRight;
            mask.maskBottom = maskBottom;
        }
        avatarView.setScaleTypeForReal(ImageView.ScaleType.FIT_XY);
        // Placeholder avatar, replaced in refreshContent only when the model has a non-empty
        // avatar URL.
        avatarView.loadResource(R.drawable.img_avatar_personal_small, -1, -1);

        militaryPointsValue = (TextView) view.findViewById(R.id.military_points_value_tv);
        militaryPointsLabel = (TextView) view.findViewById(R.id.military_points_tv);
        itemsGroup = view.findViewById(R.id.items_group);
        int imageSize = getResources().getDimensionPixelSize(R.dimen.dp55);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.items_recycler);
        // A zero change duration makes the adapter refresh in refreshContent swap slots without
        // animation.
        rv.getItemAnimator().setChangeDuration(0);
        ImperialItem[] imperialItems = null;
        // An empty or absent item list leaves imperialItems null, so the adapter starts with no
        // items.
        if (params != null && params.containsKey("attack_step_2_imperial_items")) {
            ArrayList<ImperialItem> imperialItemsList = (ArrayList<ImperialItem>) params.getSerializable("attack_step_2_imperial_items");
            if (imperialItemsList != null && imperialItemsList.size() > 0) {
                imperialItems = imperialItemsList.toArray(new ImperialItem[0]);
            }
        }
        itemsAdapter = new ImperialItemAdapter(getContext(), imperialItems, null, imageSize);
        itemsAdapter.countsHidden = true;
        rv.setAdapter(itemsAdapter);
    }

    @Override
    public void refreshContent() {
        // Each flag needs the key to be present, because getInt on a missing key returns 0.
        isHoldingType22 = params.containsKey("attack_holding_type") && params.getInt("attack_holding_type") == 22;
        isHoldingType21 = params.containsKey("attack_holding_type") && params.getInt("attack_holding_type") == 21;
        int entityType = PelriRelV6App.currentEntityType;
        isAllianceAttack = entityType == 22 || entityType == 21;

        if (params.containsKey("attack_from_global_map")) {
            fromGlobalMap = params.getBoolean("attack_from_global_map");
        }

        // These rows are hidden before the entity check, so they stay hidden even when no entity
        // is set.
        if (isHoldingType22 || isHoldingType21 || isAllianceAttack) {
            setPillageVisibility(View.GONE);
            pointsRangeValue.setVisibility(View.GONE);
            pointsRangeLabel.setVisibility(View.GONE);
            militaryPointsValue.setVisibility(View.GONE);
            militaryPointsLabel.setVisibility(View.GONE);
            honorValue.setVisibility(View.GONE);
            honorLabel.setVisibility(View.GONE);
        }
        // A null attack info or a first message of type 3 clears the entity flag and returns
        // early, which also skips the points, avatar and item updates below.
        if (model.isEntitySet()) {
            AttackStep2Entity.AttackInfo attackInfo = model.getAttackInfo();
            if (attackInfo == null) {
                model.setEntitySet(false);
                return;
            }
            if (model.getMessages() != null && model.getMessages().length > 0 && model.getMessages()[0].getType() == 3) {
                model.setEntitySet(false);
                return;
            }
            distanceValue.setText(LocaleHelper.format("%s", attackInfo.getDistance()));
            // The travel time is scaled by 1000 before formatting, so 90 becomes 90000; the same
            // value fills both the outbound and the return field.
            long travelTime = Long.parseLong(LocaleHelper.format("%s", attackInfo.getTravelTime() * 1000L));
            travelTimeValue.setText(TimeFormatter.formatDurationDetailed(travelTime, true, true));
            travelTimeReturnValue.setText(TimeFormatter.formatDurationDetailed(travelTime, true, true));

            // A points range of 2 shows as "x2", and an attack value of 15 shows as "15%" through
            // the escaped percent sign.
            pointsRangeValue.setText(LocaleHelper.format("x%s", attackInfo.getPointsRange()));
            pillageHonorValue.setText(LocaleHelper.format("%s", attackInfo.getPillageHonor()));
            armyMoraleValue.setText(LocaleHelper.format("%s", attackInfo.getArmyMorale()));
            inWarValue.setText(attackInfo.isInWar() ? getStringRes(R.string.yes) : getStringRes(R.string.no));
            attackValue.setText(LocaleHelper.format("%s%%", attackInfo.getAttack()));
            honorValue.setText(LocaleHelper.format("%s", model.getHonor()));

            // The name comes from the model when the screen was opened from the map, espionage or
            // aggressors, otherwise from the PLAYER_NAME argument, and is empty when neither
            // applies.
            String playerName = "";
            if (fromGlobalMap || params.containsKey("from_espionage") || params.containsKey("from_aggressors")) {
                playerName = model.getName();
            } else if (params != null && params.containsKey("PLAYER_NAME")) {
                    playerName =  params.getString("PLAYER_NAME");
                }

            playerNameEdit.setText(playerName);

            AttackStep2Entity.HoldingsItem[] holdingsItems = model.getHoldings();
            if (holdingsItems != null) {
                // Missing from_spy_report reads as false.
                boolean fromZennoVo = params.getBoolean("from_spy_report");
                if ((fromGlobalMap || fromZennoVo) && !holdingLocked) {
                    // the target id may carry non-digit characters
                    int selectedHoldingId = Integer.parseInt(params.getString("attack_target_id").replaceAll("[^\\d.]", ""));
                    for (int i = 0; i < holdingsItems.length; i++) {
                        AttackStep2Entity.HoldingsItem item = holdingsItems[i];
                        if (selectedHoldingId == item.getId()) {
                            selectedHolding = item;
                            break;
                        }
                    }
                }
                // The fallback applies only when nothing is selected yet, so a holding picked
                // earlier survives a refresh.
                if (selectedHolding == null && holdingsItems.length > 0) {
                    selectedHolding = holdingsItems[0];
                }
                if (selectedHolding != null) {
                    String selectedHoldingName = selectedHolding.getName();
                    locationEdit.setText(selectedHoldingName);
                }

                // The location field is made clickable with tag 11 to open the holding picker; the
                // styleReadOnly calls below may undo this.
                locationEdit.setEnabled(true);
                locationEdit.setTag(11);
                locationEdit.setOnClickListener(buttonClickListener);
            }
            // For holding types 21 and 22 and alliance attacks, pillage is hidden and the name and
            // location fields are locked, depending on where the attack came from.
            if (isHoldingType22 || isHoldingType21 || isAllianceAttack) {
                setPillageVisibility(View.GONE);
                if (params.containsKey("from_spy_report")) {
                    styleReadOnly(playerNameEdit, Gravity.LEFT);
                }
                if (!isAllianceAttack) {
                    styleReadOnly(playerNameEdit, Gravity.LEFT);
                    if (isHoldingType21) {
                        styleReadOnly(locationEdit, Gravity.RIGHT);
                    }

                }
                if (fromGlobalMap) {
                    if (!isHoldingType22) {
                        styleReadOnly(locationEdit, Gravity.RIGHT);
                    }
                    styleReadOnly(playerNameEdit, Gravity.LEFT);
                }

                // with at most one holding there is nothing to pick
                if (model != null && (model.getHoldings() == null || model.getHoldings().length <= 1)) {
                    styleReadOnly(locationEdit, Gravity.RIGHT);
                }
            } else {
                setPillageVisibility(View.VISIBLE);
            }
            // Holding type 7 locks both the location and the player name.
            if (params.containsKey("attack_holding_type") && params.getInt("attack_holding_type") == 7) {
                styleReadOnly(locationEdit, Gravity.RIGHT);
                styleReadOnly(playerNameEdit, Gravity.LEFT);
            }
            if (selectedHolding != null) {
                int holdingType = selectedHolding.getTypeId();
                // Holding types 4 and 5 cannot be pillaged, and type 4 also loses field battle,
                // which leaves only siege.
                if (holdingType == 5 || holdingType == 4) {
                    setPillageVisibility(View.GONE);
                    if (holdingType == 4) {
                        fieldBattleButton.setVisibility(View.GONE);
                    }
                }
            }
            if (params.containsKey("attack_holding_type")) {
                int attack_holding_type = params.getInt("attack_holding_type");
                // Holding types 3, 4 and 5 keep the location fixed.
                if (attack_holding_type == 3 || attack_holding_type == 5 || attack_holding_type == 4) {
                    styleReadOnly(locationEdit, Gravity.RIGHT);
                }
            }
            // For holding type 22 without a target name, field battle is not offered.
            if (isHoldingType22 && model.getName() == null) {
                fieldBattleButton.setVisibility(View.GONE);
            }
        }
        int points = model.getPoints();
        // Zero or negative points blank the field instead of showing a number.
        if (points > 0) {
            BundleFactory.setIntText(points, militaryPointsValue);
        } else {
            militaryPointsValue.setText("");
        }

        String avatar = model.getAvatarUrl();
        if (avatar != null && !avatar.equals("")) {
            avatarView.loadUrl(avatar, -1, -1);
        }

        // The item list is read again from params; an empty or missing list hides the items row.
        // Three items, for example, give an itemTypes array of length 3 taken from each item's
        // type.
        ArrayList<ImperialItem> imperialItemsList = (ArrayList<ImperialItem>) params.getSerializable("attack_step_2_imperial_items");
        int count = imperialItemsList == null ? 0 : imperialItemsList.size();
        if (itemsAdapter != null && count > 0) {
            int[] itemTypes = new int[imperialItemsList.size()];
            for (int i = 0; i < count; i++) {
                itemTypes[i] = imperialItemsList.get(i).getType();
            }
            params.putSerializable("attack_step_2_imperial_items", imperialItemsList);
            itemsAdapter.itemTypes = itemTypes;
            itemsAdapter.rebuildSlots(); itemsAdapter.notifyDataSetChanged();
            itemsGroup.setVisibility(View.VISIBLE);
        } else {
            itemsGroup.setVisibility(View.GONE);
        }

    }

    /**
     * Turns an input field into plain display text: it disables editing and clicks, removes the
     * listener, and sets a transparent background, white 14sp text and 5dp horizontal padding.
     * Under right-to-left layouts, any gravity other than LEFT becomes LEFT.
     */
    public final void styleReadOnly(EditText editText, int gravity) {
        // mirror the horizontal gravity for right-to-left layouts
        if (LocaleHelper.isRtl) {
            if (gravity == Gravity.LEFT) {
                gravity = Gravity.RIGHT;
            } else {
                gravity = Gravity.LEFT;
            }
        }
        editText.setEnabled(false);
        editText.setClickable(false);
        editText.setOnClickListener(null);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.TextColorWhite));
        editText.setGravity(Gravity.CENTER_VERTICAL | gravity);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = getResources().getDimensionPixelSize(R.dimen.dp5);
        editText.setPadding(padding, editText.getPaddingTop(), padding, editText.getPaddingBottom());
    }

    /**
     * The pillage honor label, its value and the pillage button are always shown or hidden
     * together.
     */
    public final void setPillageVisibility(int visibility) {
        pillageHonorLabel.setVisibility(visibility);
        pillageHonorValue.setVisibility(visibility);
        pillageButton.setVisibility(visibility);
    }

    /**
     * Overwrites attack_holding_type in params with the selected holding's type, so the next
     * refreshContent recomputes the type flags from it. The request is sent only when the army
     * list is non-null; the imperial items map may be null.
     */
    public static void performAttack(AttackStep2View view, int attackType) {
        view.params.putInt("selected_province_for_attack", view.selectedHolding.getId());
        view.params.putInt("attack_type", attackType);
        int holdingType = view.selectedHolding.getTypeId();
        view.params.putInt("attack_holding_type", holdingType);
        view.params.putBoolean("from_attack_step_2", true);
        AttackScreen controller = view.controller;
        Bundle params = view.params;
        // the attack is only sent when every required argument is present
        if (params.containsKey("attack_general_id") && params.containsKey("selected_province_for_attack")
                && params.containsKey("selected_formation_id") && params.containsKey("selected_attacking_army")
                && params.containsKey("attack_type")) {
            int provinceId = params.getInt("selected_province_for_attack");
            int attackHoldingType = params.getInt("attack_holding_type");
            int type = params.getInt("attack_type");
            int generalId = params.getInt("attack_general_id");
            int formationId = params.getInt("selected_formation_id");
            // This map is read from bundle_key_imperial_items, a different key from the list that
            // refreshContent displays.
            HashMap imperialItems = (HashMap) params.getSerializable("bundle_key_imperial_items");
            ArrayList army = (ArrayList) params.getSerializable("selected_attacking_army");
            if (army != null) {
                AsyncServiceFactory.createAsyncService(AttackStep2AsyncService.class,
                        new AttackParentCallback(controller, controller.callback, params))
                        .sendAttack(provinceId, attackHoldingType, type, generalId, formationId, army, imperialItems);
            }
        }
    }

    /**
     * The confirm listener carries the attack type so that confirming can start the attack, and
     * AttackDismissHandler runs when the dialog closes.
     */
    public static void showAttackConfirmation(AttackStep2View view, String msg, int attackType) {
        ButtonDialog dialog = AppUtils.newInfoMessageDialog(msg,
                new ConfirmDialogListener(view, attackType));
        dialog.dismissListeners.add(new AttackDismissHandler(view));
        dialog.show(view.getFragmentManager(), "AttackStep2View");
    }

    /**
     * Undoes the disabling that ButtonClickListener applies when an attack button is pressed.
     */
    public static void enableAttackButtons(AttackStep2View view) {
        view.siegeButton.setEnabled(true);
        view.fieldBattleButton.setEnabled(true);
        view.pillageButton.setEnabled(true);
    }

}
