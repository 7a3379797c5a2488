/*
 * Runs the command-center deployment screen. It shows fortress and garrison figures, a list of
 * units that can move between field and garrison, and a strip of defensive items. refreshContent
 * fills every view from the model held by the AbstractView base. A unit chosen in the adapter goes
 * to selectUnit, which stores selectedType, moveLimit and moveMode and sizes the footer slider;
 * the move button then sends those values through DeploymentAsyncService. Item purchases return
 * through onResult, which patches the model before refreshing. selectUnit reads the freeGarrison
 * value that refreshContent last computed, and pendingReload carries a reload request from the
 * item dialog over to onViewVisible.
 */
package app.commandcenter.deployment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.animation.flash.AppUtils;
import app.blackmarket.inventory.UseItemsDialog;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.tutorial.ui.GarrisonTutorialHandler;
import app.ui.adapter.ImperialItemAdapter;
import app.ui.controller.ViewController;
import app.ui.deployment.DeploymentListCallback;
import app.ui.deployment.DeploymentPrimaryCallback;
import app.ui.deployment.DeploymentQuaternaryCallback;
import app.ui.deployment.DeploymentScreen;
import app.ui.deployment.DeploymentSecondaryCallback;
import app.ui.deployment.DeploymentTertiaryCallback;
import app.ui.deployment.DeploymentTypeCallback;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.CustomSlider;
import org.pelrirel.android.v6.custom.view.ExpandableHeightListView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.dialog.PickerDialogValue;
import org.pelrirel.android.v6.mvc.entity.commandcenter.deployment.DeploymentEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItemsBaseEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.deployment.DeploymentAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * Is the listener for the unit adapter, the item adapter, the slider, holdings and every click on
 * the screen. The model, controller, header and footer handling and dialogs come from
 * AbstractView.
 */
public class DeploymentFragment extends AbstractView<DeploymentEntity, DeploymentScreen> implements
        DeploymentAdapter.DeploymentCallback, View.OnClickListener, CustomSlider.ValueChangedListener,
        ImperialItemAdapter.SelectionListener, HoldingsController.HoldingListener {

    // Target notified of army moves during the tutorial
    public interface ArmyMoveTarget {

    }

    /**
     * Filled with the total unit count and limit, separated by a slash, only when the entity type
     * is 5 or 7.
     */
    public TextView totalArmyText;

    public TextView fortressText;
    public TextView towersText;
    public TextView curtainWallText;
    public TextView garrisonedText;
    public TextView limitText;
    public TextView freeGarrisonText;
    public TextView moatText;
    public TextView hitPoints1Text;
    public TextView hitPoints2Text;
    public TextView defensiveFormationLabel;
    public EditText defensiveFormationEdit;
    /**
     * Cached by refreshContent when the server is not the special one. onClick uses it to build
     * the picker, and the position of the current entry is kept in the tag of
     * defensiveFormationEdit.
     */
    public DeploymentEntity.FormationsItem[] formations;
    public TextView emptyView;
    /**
     * This list is the backing list of unitsAdapter. refreshContent clears and refills it in
     * place, so the adapter sees the new rows after notifyDataSetChanged.
     */
    public List<DeploymentUnit> units;
    public ExpandableHeightListView unitsListView;
    public DeploymentAdapter unitsAdapter;
    /**
     * The type code of the unit from the last selectUnit call. The move button and the tutorial
     * slider check in onValueChanged both read it.
     */
    public String selectedType;
    /**
     * The maximum passed to selectUnit. It caps the slider in both move modes.
     */
    public int moveLimit;
    /**
     * A value of 1 labels the button with the move-in string and also caps the slider by free
     * garrison space. A value of 2 uses the move-out string and caps only by moveLimit.
     */
    public int moveMode;
    public CustomSlider slider;
    public Button moveButton;


    public Button allOnFieldButton;
    public Button allInGarrisonButton;
    /**
     * The garrison limit minus garrisoned units, written by refreshContent. For example, a limit
     * of 500 with 320 garrisoned gives 180. It stays 0 until the first refresh, and while it is 0,
     * selectUnit gives the move-in slider a maximum of 0.
     */
    public int freeGarrison = 0;

    public RelativeLayout totalArmyLayout;
    public ViewGroup headerContainer;
    public LinearLayout containerLayout;
    public TextView inTradePostText;
    public LinearLayout garrisonHeaderPart;
    public TextView moatLabel;
    public TextView hitPointsLabel1;
    public TextView curtainWallLabel;
    public View headerDivider;

    @Override
    public boolean canGoBack() {
        // Back navigation is never blocked on this screen.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_command_center_deployment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These two layout ids are set in onCreate, before the view is built. setupHeader inflates
        // the header layout only when its id is non-zero.
        super.onCreate(savedInstanceState);
        baseHeaderLayout = R.layout.deployment_item_holder;
        baseFooterLayout = R.layout.footer_command_center_deployment;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.command_center_deployment_title);
    }

    // Items Header
    public RecyclerView itemsRecycler;
    /**
     * Starts with no items. refreshContent supplies them through setItems, and use_button sends
     * its chosen items to the server.
     */
    public ImperialItemAdapter itemsAdapter;
    public IOButton useButton;

    /**
     * Set when the hot-offers shop is opened from the item dialog. onViewVisible consumes it to
     * reload once. refreshContent clears it, because fresh data makes a queued reload unnecessary.
     */
    public boolean pendingReload;

    @Override
    public void initUi(View view) {
        this.controller.updateListener = this;

        itemsRecycler = (RecyclerView) view.findViewById(R.id.items_recycler);
        // The adapter is created without items. They arrive in refreshContent, and only when the
        // model has at least one item.
        itemsAdapter = new ImperialItemAdapter(getContext(), null, this, 0);
        itemsRecycler.setAdapter(itemsAdapter);

        useButton = (IOButton) view.findViewById(R.id.use_button);
        useButton.setOnClickListener(this);

        headerDivider = view.findViewById(R.id.deployment_header_divider);
        fortressText = (TextView) view.findViewById(R.id.deployment_fortress);
        towersText = (TextView) view.findViewById(R.id.deployment_towers);
        moatText = (TextView) view.findViewById(R.id.deployment_moat);
        curtainWallText = (TextView) view.findViewById(R.id.deployment_curtain_wall);
        hitPoints1Text = (TextView) view.findViewById(R.id.deployment_hit_points_1);
        hitPoints2Text = (TextView) view.findViewById(R.id.deployment_hit_points_2);
        garrisonedText = (TextView) view.findViewById(R.id.deployment_garrisoned);
        limitText = (TextView) view.findViewById(R.id.deployment_limit);
        freeGarrisonText = (TextView) view.findViewById(R.id.deployment_free_garrison);
        allOnFieldButton = (Button) view.findViewById(R.id.deployment_all_on_field_btn);
        allOnFieldButton.setOnClickListener(this);

        defensiveFormationLabel = (TextView) view.findViewById(R.id.deployment_defensive_formation_lbl);
        defensiveFormationEdit = (EditText) view.findViewById(R.id.deployment_defensive_formation_et);
        defensiveFormationEdit.setOnClickListener(this);
        emptyView = (TextView) view.findViewById(R.id.deployment_empty);
        units = new ArrayList<>();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The adapter is given the same list object as units, so refreshContent can change rows
        // without building a new adapter.
        unitsAdapter = new DeploymentAdapter(getActivity(), units, this, inflater);
        unitsListView = (ExpandableHeightListView) view.findViewById(R.id.deployment_units_lv);
        unitsListView.setAdapter(unitsAdapter);
        // The list shows emptyView when the adapter has no rows. refreshContent also sets its
        // visibility directly.
        unitsListView.setEmptyView(emptyView);
        slider = (CustomSlider) view.findViewById(R.id.deployment_slider);
        slider.setOnSliderValueChangedListener(this);
        moveButton = (Button) view.findViewById(R.id.deployment_move_btn);
        moveButton.setOnClickListener(this);
        Button cancelButton = (Button) view
                .findViewById(R.id.deployment_cancel_btn);
        cancelButton.setOnClickListener(this);
        // This must run after unitsAdapter is created, because the hideFooter override resets the
        // adapter's selection fields. The footer with the slider stays hidden until selectUnit
        // opens it.
        hideFooter();

        headerContainer = (ViewGroup) view.findViewById(R.id.deployment_header);

        totalArmyLayout = (RelativeLayout) view.findViewById(R.id.deployment_total_army_layout);

        totalArmyText = (TextView) view.findViewById(R.id.deployment_total_army);
        containerLayout = (LinearLayout) view.findViewById(R.id.deployment_container_layout);
        inTradePostText = (TextView) view.findViewById(R.id.deployment_in_trade_post);
        garrisonHeaderPart = (LinearLayout) view.findViewById(R.id.deployment_header_garrison_part);
        moatLabel = (TextView) view.findViewById(R.id.deployment_moat_lbl);
        hitPointsLabel1 = (TextView) view.findViewById(R.id.deployment_hit_points_lbl_1);
        curtainWallLabel = (TextView) view.findViewById(R.id.deployment_curtain_wall_lbl);
        allInGarrisonButton = (Button) view.findViewById(R.id.deployment_all_in_garrison);
        allInGarrisonButton.setOnClickListener(this);

    }

    @Override
    public void refreshContent() {
        // Closes any half-started move, since the unit rows are about to be replaced.
        hideFooter();

        int type = PelriRelV6App.currentEntityType;
        // The item header is hidden when there are no items, when the entity type is 4, 21 or 22,
        // or during the tutorial.
        if (model.getImperialItems() == null || model.getImperialItems().length == 0
                || type == 4 || type == 22
                || type == 21 || isInTutorial) {
            hideBaseHeader();
        } else {
            showBaseHeader();
        }

        // Placeholder types come first, without duplicates, followed by the types of items whose
        // type is not a placeholder type, in item order and with repeats kept. For example,
        // placeholder types 3, 3, 5 and item types 5, 7, 7 give 3, 5, 7, 7.
        int[] presentTypes;
        if (model.getPlaceholdersIOItems() != null) {
            ArrayList<Integer> placeholders = new ArrayList<>();
            for (DeploymentEntity.PlaceholderIoItem placeholder : model.getPlaceholdersIOItems()) {
                if (!placeholders.contains(placeholder.getType())) {
                    placeholders.add(placeholder.getType());
                }
            }
            ArrayList<ImperialItem> itemsWithQuantity = new ArrayList<>();
            for (ImperialItem item : model.getImperialItems()) {
                if (!placeholders.contains(item.getType())) {
                    itemsWithQuantity.add(item);
                }
            }
            for (ImperialItem item : itemsWithQuantity) {
                placeholders.add(item.getType());
            }
            presentTypes = com.google.android.gms.common.util.ArrayUtils.toPrimitiveArray(placeholders);
        } else {
            // Without placeholders, every item type is listed in item order, including duplicates.
            // If there are no items, the array is empty.
            ArrayList<Integer> itemTypes = new ArrayList<>();
            if (model.getImperialItems() != null) {
                for (ImperialItem item : model.getImperialItems()) {
                    itemTypes.add(item.getType());
                }
            }
            presentTypes = com.google.android.gms.common.util.ArrayUtils.toPrimitiveArray(itemTypes);
        }
        DeploymentEntity.PlaceholderIoItem[] placeholders = model.getPlaceholdersIOItems();
        // A null placeholder array becomes an empty one, so setItems always receives an array.
        if (placeholders == null) {
            placeholders = new DeploymentEntity.PlaceholderIoItem[0];
        }
        // When there are no items, the adapter keeps whatever it had. The header holding it was
        // already hidden above in that case.
        if (model.getImperialItems() != null && model.getImperialItems().length > 0) {
            itemsAdapter.setItems(model.getImperialItems(), presentTypes, placeholders);
        }

        pendingReload = false;

        // A fortress level of 0 hides the header, the list container and the related texts.
        // Nothing else is refreshed in that case, so the units list and the adapter keep their
        // earlier contents.
        if (model.getFortressLevel() == 0) {
            headerContainer.setVisibility(View.GONE);
            headerDivider.setVisibility(View.GONE);
            totalArmyLayout.setVisibility(View.GONE);
            containerLayout.setVisibility(View.GONE);
            inTradePostText.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
            headerDivider.setVisibility(View.VISIBLE);
            totalArmyLayout.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.VISIBLE);
            inTradePostText.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);

            // The total-army row is visible only for entity types 5 and 7. The text is filled
            // further down, and only when the server is not the special one.
            boolean showTotalArmy = type == 5
                    || type == 7;
            if (showTotalArmy) {
                totalArmyLayout.setVisibility(View.VISIBLE);
            } else {
                totalArmyLayout.setVisibility(View.GONE);
            }

            // On the special server (entity type 4), the formation picker, the garrison part of
            // the header and the moat are hidden. The first hit-point field is shown instead of
            // the second. The two hit-point texts are alternatives: one of them receives the value
            // below.
            if (isSpecialServer()) {
                defensiveFormationLabel.setVisibility(View.GONE);
                defensiveFormationEdit.setVisibility(View.GONE);
                garrisonHeaderPart.setVisibility(View.GONE);
                moatLabel.setVisibility(View.GONE);
                moatText.setVisibility(View.GONE);

                hitPointsLabel1.setVisibility(View.VISIBLE);
                hitPoints1Text.setVisibility(View.VISIBLE);

            } else {
                defensiveFormationLabel.setVisibility(View.VISIBLE);
                defensiveFormationEdit.setVisibility(View.VISIBLE);
                garrisonHeaderPart.setVisibility(View.VISIBLE);
                moatLabel.setVisibility(View.VISIBLE);
                moatText.setVisibility(View.VISIBLE);

                hitPointsLabel1.setVisibility(View.GONE);
                hitPoints1Text.setVisibility(View.GONE);

            }

            // The trade-post text always ends up hidden whenever the fortress level is non-zero.
            inTradePostText.setVisibility(View.GONE);

            // The curtain wall is shown only when the server is not the special one and the
            // current entity type is not a special entity type. The same pair of tests guards its
            // text below.
            boolean showCurtainWall = !isSpecialServer()
                    && !PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType);
            if (showCurtainWall) {
                curtainWallLabel.setVisibility(View.VISIBLE);
                curtainWallText.setVisibility(View.VISIBLE);
            } else {
                curtainWallLabel.setVisibility(View.GONE);
                curtainWallText.setVisibility(View.GONE);
            }

            fortressText.setText(NumberUtils.formatNumber(Integer.valueOf(model.getFortressLevel())));
            towersText.setText(NumberUtils.formatNumber(Integer.valueOf(model.getTowerCount())));
            // Hit points arrive as a string and are parsed to a long, so values above the int
            // range still format. Long.parseLong throws NumberFormatException on a null or
            // non-numeric string.
            long hitPoints = Long.parseLong(model.getFortressHitPoints());

            if (!isSpecialServer()) {
                hitPoints2Text.setText(NumberUtils.formatLong(hitPoints));
                moatText.setText(NumberUtils.formatNumber(Integer.valueOf(model.getMoatLevel())));

                if (!PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType)) {
                    curtainWallText.setText(NumberUtils.formatNumber(Integer.valueOf(model.getCurtainWallLevel())));
                }
            } else {
                hitPoints1Text.setText(NumberUtils.formatLong(hitPoints));
            }

            int garrisoned = model.getGarrisonUnitCount();
            garrisonedText.setText(NumberUtils.formatNumber(Integer.valueOf(garrisoned)));
            int garrisonLimit = model.getGarriosonLimit();
            limitText.setText(NumberUtils.formatNumber(Integer.valueOf(garrisonLimit)));
            // Worked example: a limit of 500 and 320 garrisoned gives 180. selectUnit divides or
            // caps using this value.
            freeGarrison = garrisonLimit - garrisoned;
            freeGarrisonText.setText(NumberUtils.formatNumber(Integer.valueOf(freeGarrison)));
            if (!isSpecialServer()) {
                formations = model.getFormations();
                boolean hasRights = model.getHasRights();
                // The formation picker appears only when there are formations, the player has
                // rights and the model carries units. Otherwise both the label and the edit field
                // are hidden.
                if (formations != null && formations.length > 0 && hasRights
                        && model.getUnits() != null) {
                    defensiveFormationLabel.setVisibility(View.VISIBLE);
                    defensiveFormationEdit.setVisibility(View.VISIBLE);

                    // For the formation whose id matches, writes its name into the edit field and
                    // stores its position in the tag; if several match, the last one wins. If none
                    // match, the field keeps its earlier text and tag, and onClick falls back to
                    // position 0 only when the tag is null.
                    int formationId = model.getFormationId();
                    for (int i = 0; i < formations.length; i++) {
                        if (formations[i].getId() == formationId) {
                            defensiveFormationEdit.setText(formations[i].getName());
                            defensiveFormationEdit.setTag(i);
                        }
                    }
                } else {
                    defensiveFormationLabel.setVisibility(View.GONE);
                    defensiveFormationEdit.setVisibility(View.GONE);
                }

                // The text is the formatted unit count and the formatted unit limit joined by a
                // slash, built through LocaleHelper.format with positional arguments.
                boolean containsTotalUnits = type == 5
                        || type == 7;
                if (containsTotalUnits) {
                    int unitCount = model.getTotalUnitCount();
                    int unitLimit = model.getTotalUnitLimit();
                    String text = LocaleHelper.format("%1$s/%2$s", NumberUtils.formatNumber(unitCount),
                            NumberUtils.formatNumber(unitLimit));
                    totalArmyText.setText(text);
                }
            }

            // Both bulk buttons are hidden when the model has no units. Here, "all in garrison" is
            // enabled only while the garrison is below capacity and at least one unit is on the
            // field. For example, 500 garrisoned against a limit of 500 disables it.
            if (model.getUnits() == null){
                allInGarrisonButton.setVisibility(View.GONE);
            } else {
                allInGarrisonButton.setVisibility(View.VISIBLE);

                int garrisonUnitCount = model.getGarrisonUnitCount();
                int garrisonCapacity = model.getGarriosonLimit();
                int fieldUnitCount = model.getFieldUnitCount();
                if (garrisonUnitCount >= garrisonCapacity || fieldUnitCount <= 0) {
                    allInGarrisonButton.setEnabled(false);
                } else {
                    allInGarrisonButton.setEnabled(true);
                }
            }

            if (model.getUnits() == null){
                allOnFieldButton.setVisibility(View.GONE);
            } else {
                allOnFieldButton.setVisibility(View.VISIBLE);

                // "All on field" is disabled only when nothing is garrisoned, since there is
                // nothing to move out.
                int garrisonUnitCount = model.getGarrisonUnitCount();
                if ( garrisonUnitCount == 0 ) {
                    allOnFieldButton.setEnabled(false);
                } else {
                    allOnFieldButton.setEnabled(true);
                }
            }

            // The shared list is refilled in place; a null units array leaves it empty and shows
            // the empty view.
            units.clear();
            DeploymentEntity.UnitsItem[] unitItems = model.getUnits();
            if (unitItems != null) {
                Collections.addAll(units, unitItems);
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            // The adapter receives the rights flag, and notifyDataSetChanged redraws the rows with
            // the new units.
            unitsAdapter.deployable = model.getHasRights();
            unitsAdapter.notifyDataSetChanged();

            // Without rights, a notice is shown on each refresh, but only if the server sent a
            // non-empty message.
            if (!model.getHasRights() && model.getNoRightsErrorMessage() != null
                    && model.getNoRightsErrorMessage().length() != 0) {
                showNoticeDialog(model.getNoRightsErrorMessage());
            }
        }
    }

    public final boolean isSpecialServer() {
        // Entity type 4 is the only type treated as the special server. The header layout and the
        // hit-point field depend on it.
        return PelriRelV6App.currentEntityType == 4;
    }

    /**
     * Stores the chosen unit type, the maximum and the direction, then opens the footer with the
     * button text and the slider range set for that move. If the player has no rights and a
     * message exists, only the error dialog is shown.
     */
    public void selectUnit(DeploymentUnit unit, int maxValue, int mode) {
        if (model.getHasRights() == false && model.getNoRightsErrorMessage() != null) {
            showErrorDialog();
        } else {
            selectedType = unit.getType();
            moveLimit = maxValue;
            moveMode = mode;

            showFooter();
            // Modes other than 1 and 2 leave the button text empty.
            String stringRes = "";
            if (moveMode == 1) {
                stringRes = getStringRes(R.string.command_center_deployment_move_in);
            }
            if (moveMode == 2) {
                stringRes = getStringRes(R.string.command_center_deployment_move_out);
            }
            moveButton.setText(stringRes);

            // Moving in is limited by free garrison space as well as moveLimit. Types made of "c"
            // or "C" followed by a digit divide the free space by a per-digit weight. For example,
            // "c2" with freeGarrison 180 and moveLimit 10 gives 180 / 50 = 3, which is below 10,
            // so the maximum is 3. Other types take the smaller of freeGarrison and moveLimit, so
            // "s1" with 180 and 40 gives 40.
            if (moveMode == 1) {
                int sliderMaxValue;
                if (freeGarrison == 0) {
                    sliderMaxValue = 0;
                } else {
                    boolean isColonial = selectedType.toLowerCase().startsWith("c")
                            && Character.isDigit(selectedType.charAt(1));
                    if (isColonial) {
                        int numericValue = Character.getNumericValue(selectedType.charAt(1));
                        int garrisonWeight;
                        switch (numericValue) {
                            case 1:
                                garrisonWeight = 35;
                                break;
                            case 2:
                                garrisonWeight = 50;
                                break;
                            case 3:
                                garrisonWeight = 75;
                                break;
                            case 4:
                                garrisonWeight = 25;
                                break;
                            default:
                                garrisonWeight = -1;
                                break;
                        }
                        // Integer division rounds down, so only whole units that fit are allowed.
                        // For example, 100 free with a weight of 35 allows 2.
                        int garrisonSliderMaxValue = freeGarrison / garrisonWeight;
                        sliderMaxValue = garrisonSliderMaxValue > moveLimit ? moveLimit
                                : garrisonSliderMaxValue;
                    } else {
                        sliderMaxValue = freeGarrison > moveLimit ? moveLimit : freeGarrison;
                    }
                }
                // The maximum and the actual maximum are set to the same value. Moving out uses
                // moveLimit for both.
                slider.setMaxValue(sliderMaxValue);
                slider.setActualMaxValue(sliderMaxValue);
            } else {
                slider.setMaxValue(moveLimit);
                slider.setActualMaxValue(moveLimit);
            }
            // Re-applies the slider's current value once its range has changed.
            slider.setValue(slider.getValue());
            // During the tutorial, choosing "s1" to move in advances the tutorial through
            // onSliderMoved. Any other choice calls onGarrisonToggled(false).
            if (moveTarget != null) {
                if (unit.getType().equalsIgnoreCase("s1")
                    && mode == 1) {
                    ((GarrisonTutorialHandler) moveTarget).onSliderMoved(getView());
                } else {
                    ((GarrisonTutorialHandler) moveTarget).onGarrisonToggled(false);
                }
            }
        }
    }

    /**
     * Shows the server's no-rights message. Dismissing or cancelling the dialog hides the footer,
     * so no move stays half started.
     */
    public void showErrorDialog() {
        ButtonDialog createMessageDialog = AppUtils.newInfoMessageDialog(
                model.getNoRightsErrorMessage(), null);

        createMessageDialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                hideFooter();
            }
        });
        createMessageDialog.show(getFragmentManager(), "DeploymentView");
    }

    @Override
    public void onValueChanged(int value) {
        // Only the tutorial case matters here: moving "s1" in while moveTarget is set. Reaching
        // the slider maximum hands the next step to onMoveButtonClicked.
        if (moveTarget != null && selectedType.equalsIgnoreCase("s1") && moveMode == 1) {
            if (value == slider.getMaxValue()) {
                ((GarrisonTutorialHandler) moveTarget).onMoveButtonClicked(getView());
            } else {
                // Until the slider is at its maximum the tutorial keeps the move button disabled
                View view = getView();
                GarrisonTutorialHandler handler = (GarrisonTutorialHandler) moveTarget;
                // Once the tutorial step is completed, moving the slider below its maximum changes
                // nothing.
                if (!handler.stepCompleted) {
                    handler.dismissArrows();
                    handler.dragMode = false;
                    handler.arrowShown = false;
                    view.findViewById(R.id.deployment_move_btn).setEnabled(false);
                    handler.onSliderMoved(view);
                }
            }
        }
    }

    @Override
    public void onItemSelected(final ImperialItem item, int currentHolderType) {
        ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, 1);
        dialog.showBuyButton = true;
        dialog.listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog buttonDialog, Bundle eventData, int buttonId) {
                // Buying dismisses the dialog first, then checks diamonds. With enough diamonds,
                // fastBuy receives the item type, 1, the item's quantity and the types of every
                // current item. With too few, for example 30 available against a cost of 50, a
                // dialog shows both numbers.
                switch (buttonId) {
                    case R.id.buy_button:
                        buttonDialog.dismiss();
                        if (model.getAvailableDiamonds() >= item.getDiamondsCost()) {
                            ImperialItem[] imperialItems = model.getImperialItems();
                            ArrayList<Integer> itemTypes = new ArrayList<>();
                            for (ImperialItem entry : imperialItems) {
                                itemTypes.add(entry.getType());
                            }
                            int type = item.getType();
                            int onFieldAfter = item.getItemQuantity();
                            DeploymentScreen controller = DeploymentFragment.this.controller;
                            ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(
                                    ImperialItemsAsyncService.class,
                                    new DeploymentTypeCallback(controller, controller.callback, type));

                            service.fastBuy(type, 1, onFieldAfter, itemTypes);
                        } else {
                            showNotEnoughDiamondsDialog(
                                    model.getAvailableDiamonds(),
                                    item.getDiamondsCost()
                            );
                        }
                        break;
                    // The literal id 111 opens the hot-offers shop through the controller.
                    case 111:
                        // reload the deployment data once the dialog is visible again
                        pendingReload = true;
                        DeploymentFragment.this.controller.openHotOffersShop();
                        break;
                }
            }
        };
        dialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                // Re-enables the layout for any way the detail dialog closes, whether by buy, shop
                // or cancel.
                enableLayout();
            }
        });
        dialog.show(getFragmentManager(), "item_dialog_tag");
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        if (pendingReload) {
            pendingReload = false;
            AsyncServiceFactory.createAsyncService(DeploymentAsyncService.class, new DeploymentPrimaryCallback(controller, controller.callback)).load();
        }
    }

    @Override
    public void onClick(View view) {
        DeploymentAsyncService service;
        playSoundFx();
        if (model != null && !model.getHasRights() && model.getNoRightsErrorMessage() != null) {
            showErrorDialog();
        } else {
            switch (view.getId()) {
                case R.id.deployment_all_on_field_btn:
                    service = AsyncServiceFactory.createAsyncService(
                            DeploymentAsyncService.class,
                            new DeploymentSecondaryCallback(controller, controller.callback)
                    );
                    service.deployAllOnField();
                    break;
                case R.id.deployment_move_btn:
                    // A slider value of 0 is rejected with an error. For a positive value, the
                    // type, mode and count go to telviDex and the footer closes right after the
                    // request is sent.
                    int value = slider.getValue();
                    if (value > 0) {
                        service = AsyncServiceFactory.createAsyncService(
                                DeploymentAsyncService.class,
                                new DeploymentQuaternaryCallback(controller, controller.callback)
                        );
                        String selectedType = this.selectedType;
                        int moveMode = this.moveMode;

                        service.telviDex(selectedType, moveMode, value);
                        hideFooter();
                    } else {
                        showErrorCode(R.string.command_center_deployment_error);
                    }
                    break;
                // Cancel closes the footer and returns to the dispatcher. In the tutorial, it also
                // reports onGarrisonToggled(true).
                case R.id.deployment_cancel_btn:
                    hideFooter();
                    returnToDispatcher();
                    if (moveTarget != null) {
                        ((GarrisonTutorialHandler)moveTarget).onGarrisonToggled(true);
                    }
                    break;
                case R.id.deployment_defensive_formation_et:
                    // Uses the index refreshContent stored in the tag, or the first formation when
                    // none matched.
                    int current = defensiveFormationEdit.getTag() != null
                            ? (Integer) defensiveFormationEdit.getTag() : 0;


                    // Each picker entry carries its position in formations as its value, matching
                    // the index stored in the field's tag.
                    PickerDialogValue[] values = new PickerDialogValue[formations.length];
                    for (int i = 0; i < formations.length; ++i) {
                        String formationName = formations[i].getName();
                        values[i] = new PickerDialogValue(formationName, i);
                    }
                    AppUtils.showPickerDialogById(
                            R.string.command_center_deployment_defensive_formation,
                            R.string.command_center_deployment_set,
                            values,
                            current,
                            new FormationPickerListener(DeploymentFragment.this)
                    ).show(getFragmentManager(), "dialog");
                    break;
                // Sends every item chosen in the adapter with the "defence" tag. An empty
                // selection closes the footer, re-enables the layout and shows a toast instead.
                case R.id.use_button:
                    ArrayList<ImperialItem> itemsToUse = itemsAdapter.getChosenItems();
                    if (itemsToUse.size() > 0) {
                        service = AsyncServiceFactory.createAsyncService(
                                DeploymentAsyncService.class,
                                new DeploymentListCallback(controller, controller.callback, itemsToUse)
                        );
                        service.useItems(itemsToUse, "defence");
                    } else {
                        hideFooter();
                        enableLayout();
                        showInfoToast(getString(R.string.no_items_selected), R.drawable.img_system_messages_neutral, 0);
                    }
                    break;
                case R.id.deployment_all_in_garrison:
                    service = AsyncServiceFactory.createAsyncService(
                            DeploymentAsyncService.class,
                            new DeploymentTertiaryCallback(controller, controller.callback)
                    );

                    service.allInGarrison();
                    break;
                // Clicks from any other view do nothing.
                default:
                    return;
            }
        }
    }

    @Override
    public void setupHeader(LayoutInflater inflater, ViewGroup view) {
        baseViewHeader = (FrameLayout) view.findViewById(R.id.header);
        if (baseHeaderLayout != 0) {
            inflater.inflate(baseHeaderLayout, baseViewHeader);
        }
    }

    @Override
    public void hideFooter() {
        super.hideFooter();
        unitsAdapter.onFieldSelected = -1;
        unitsAdapter.garrisonedSelected = -1;
        unitsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemDeselected(final int type, final ImperialItem item) {
        ImperialItem[] imperialItems = model.getImperialItems();
        ArrayList<ImperialItem> courses = new ArrayList<>();
        for (ImperialItem entry : imperialItems) {
            if (entry.getType() == type) {
                courses.add(entry);
            }
        }
        final UseItemsDialog dialog = UseItemsDialog.newEquipDialog(
                courses.toArray(new ImperialItem[courses.size()]),
                R.string.equip,
                item
        );
        dialog.dismissOnBuy = true;
        dialog.listener3 = new UseItemsDialog.Listener() {
            @Override
            public void onItemBought(ImperialItem item2) {
                // Uses the same buy request as the detail dialog. When diamonds are short, the
                // equip dialog is dismissed before the not-enough-diamonds dialog is shown.
                if (model.getAvailableDiamonds() >= item2.getDiamondsCost()) {
                    ImperialItem[] imperialItems = model.getImperialItems();
                    ArrayList<Integer> itemTypes = new ArrayList<>();
                    for (ImperialItem entity : imperialItems) {
                        itemTypes.add(entity.getType());
                    }
                    int type2 = item2.getType();
                    int onFieldAfter = item2.getItemQuantity();
                    ImperialItemsAsyncService buyService = AsyncServiceFactory.createAsyncService(
                            ImperialItemsAsyncService.class,
                            new DeploymentTypeCallback(controller, controller.callback, type2)
                    );

                    buyService.fastBuy(type2, 1, onFieldAfter, itemTypes);
                } else {
                    dialog.dismiss();
                    showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), item2.getDiamondsCost());
                }
            }

            @Override
            public void onItemUsed(ImperialItem placeholder, boolean equip) {
                // When the equip flag is true, the item is removed from the strip with the
                // "removed" toast. When it is false, the item is placed with the "equipped" toast.
                if (equip) {
                    itemsAdapter.removeItem(placeholder);
                    showToastResource(R.string.item_successfully_removed_msg);
                } else {
                    itemsAdapter.placeItem(placeholder);
                    showToastResource(R.string.item_successfully_equipped_msg);
                }
            }

            @Override
            public void onDialogClosed() {
            }
        };
        // Closing the equip dialog re-enables the layout and closes the footer.
        dialog.dismissListeners.add(new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                enableLayout();
                hideFooter();
            }
        });
        dialog.show(getChildFragmentManager(), "UseImperialItemsDialog");
    }

    /**
     * Set only during the tutorial. selectUnit, onValueChanged and the cancel button all cast it
     * to GarrisonTutorialHandler, so any value stored here must be of that type.
     */
    public ArmyMoveTarget moveTarget;

    @Override
    public void onPreviousPageSwiped() {
        // Swiping to another page drops the chosen items, so a selection never carries over to the
        // next page.
        itemsAdapter.chosenItems = new ArrayList<>();
        super.onPreviousPageSwiped();
    }

    @Override
    public void onNextPageSwiped() {
        itemsAdapter.chosenItems = new ArrayList<>();
        super.onNextPageSwiped();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle eventData) {
        if (result instanceof ImperialItemsBaseEntity) {
            ImperialItemsBaseEntity imperialItemsBaseEntity = (ImperialItemsBaseEntity) result;
            model.setMessages(imperialItemsBaseEntity.getMessages());
            model.setImperialItems(imperialItemsBaseEntity.getImperialItems());
            model.setAvailableDiamonds(imperialItemsBaseEntity.getAvailableDiamonds());

            // mark the items that are already equipped
            DeploymentEntity.EquippedIoItem[] equippedItems = model.getEquippedItemsTypeAndQuantity();
            // An item is marked as equipped only when both its type and its quantity match an
            // equipped entry. For example, an entry with type 7 and quantity 3 marks an item of
            // type 7 with quantity 3, but not one of type 7 with quantity 1.
            if (equippedItems != null && equippedItems.length > 0) {
                for (ImperialItem item : model.getImperialItems()) {
                    for (DeploymentEntity.EquippedIoItem equipped : equippedItems) {
                        if (equipped.getType() == item.getType()
                                && equipped.getQuantity() == item.getItemQuantity()) {
                            item.setAlreadyEquipped(true);
                        }
                    }
                }
            }

            // Bundle.getInt returns 0 when the "type" key is missing, so that case matches items
            // and placeholders of type 0.
            int dummyMovedType = eventData.getInt("type");
            Fragment frag = getChildFragmentManager().findFragmentByTag("UseImperialItemsDialog");
            // An open equip dialog is refreshed with the new items of that type. If the model
            // reports an error, the dialog is dismissed with state loss allowed.
            if (frag != null) {
                UseItemsDialog dialog = (UseItemsDialog)frag;
                if (!model.hasError()) {
                    ImperialItem[] imperialItems = imperialItemsBaseEntity.getImperialItems();
                    ArrayList<ImperialItem> itemsWithType = new ArrayList<>();
                    for (ImperialItem item : imperialItems) {
                        if (item.getType() == dummyMovedType) {
                            itemsWithType.add(item);
                        }
                    }
                    dialog.setItems(itemsWithType.toArray(new ImperialItem[itemsWithType.size()]));
                } else {
                    dialog.dismissAllowingStateLoss();
                }

            }
            // The screen is redrawn only when the bought type is not a placeholder type. For
            // example, with placeholder types 3 and 5, a purchase of type 5 only shows the pending
            // messages.
            ArrayList<Integer> hotOfferTypes = new ArrayList<>();
            if (model.getPlaceholdersIOItems() != null) {
                for (DeploymentEntity.PlaceholderIoItem item : model.getPlaceholdersIOItems()) {
                    hotOfferTypes.add(item.getType());
                }
            }
            showPendingMessages();
            if (!hotOfferTypes.contains(dummyMovedType)) {
                refreshContent();
            }
        }
    }

    @Override
    public void dismissView() {
        // When the screen was opened with the "from_command_center" parameter, it closes itself
        // directly. Otherwise the base dismissal runs.
        if (params != null && params.containsKey("from_command_center")) {
            closeCurrentView();
        } else {
            super.dismissView();
        }
    }

    @Override
    public void onItemsRefreshed() {
    }
}
