/*
 * Shows one vassal's tribute screen: tribute, trade and fortress figures, the garrison and field
 * army grids, and a level-up section that compares required against available resources. initUi
 * binds the views and makes this fragment the controller's update listener, and refreshContent
 * redraws everything from the current model. onClick freezes the layout, plays a sound and starts
 * an async service call whose callback goes back through the controller, and onResult shows any
 * returned message. onCreate saves the global PelriRelV6App.currentEntityType and sets it to 6,
 * and dismissView and closeCurrentView write the saved value back unless the screen was opened
 * from a village.
 */
package app.map.vassal;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.callback.misc.VassalTributeBranchCallback;
import app.ui.callback.misc.ControllerForwardCallback;
import app.ui.callback.misc.VassalTributeUpdateCallback;
import app.meldenor.governor.LevelUpCallback;
import app.ui.callback.misc.VassalTributeForwardCallback;
import app.ui.callback.misc.VassalTributeNavigator;
import app.ui.list.AbstractView;
import app.crafting.relic.MissingResourceDialog;
import app.ui.settings.OtherSettingsFragment;
import app.ui.helpers.ActivityRouter;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;
import app.ui.adapter.RecyclingArrayAdapter;
import ui.animation.RecycleAwareDrawable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.VassalTributeEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.vassal.VassalTributeAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

/**
 * @Fragment that represent a vassal tribute
 */
public class VassalTributeFragment extends AbstractView<VassalTributeEntity, VassalTributeNavigator> implements
        HoldingsController.HoldingListener, View.OnClickListener {

    /**
     * Holds the value of PelriRelV6App.currentEntityType from onCreate, before it is overwritten
     * with 6, so closing the view can put it back.
     */
    public int savedAppMode;
    public ExpandableHeightGridView fieldArmyGrid;
    public ExpandableHeightGridView garrisonGrid;
    public ArmyUnitAdapter fieldArmyAdapter;

    public Button collectButton;
    public Button collectAllButton;

    public TextView tributeIncomeValue;
    public View tributeIncomeAllGroup;
    public TextView tributeIncomeAllValue;
    public TextView tradeIncomeValue;
    public ArmyUnitAdapter garrisonAdapter;
    /**
     * Read from params in initUi with a default of false. It decides whether the global entity
     * type is restored on close and which of the two free-vassal paths onClick takes.
     */
    public boolean openedFromVillage;
    public TextView fortressLevelValue;

    /**
     * Set when a collect request is sent. While it is true, further collect taps send nothing.
     * onResult clears it only on a type-one message, or when a blocking error dialog is dismissed.
     */
    public boolean collecting;
    /**
     * Set after the free request sent from the village path, so the next showToast also closes the
     * view. showReconnectDialog clears it.
     */
    public boolean freeingVassal;

    public IOButton levelUpButton;
    public View levelUpGroup;
    public TextView levelTitle;
    public TextView woodText, stoneText, ironText, goldText;

    /**
     * The footer layout must be set here, before the base view builds its layout.
     */
    public VassalTributeFragment() {
        baseFooterLayout = R.layout.view_my_vassal_tribute_footer;
    }

    /**
     * No fixed title; refreshContent sets the title text from the vassal name.
     */
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_my_vassal_tribute;
    }

    @Override
    public boolean isSettlementVisible() {
        return false;
    }

    /**
     * The loader is detached first for every result. A type-one message is shown as a toast,
     * reopens collecting and, if the result carries a VassalTributeEntity, applies it as the new
     * model. A blocking message opens an error dialog and keeps collecting set until that dialog
     * is dismissed or cancelled, so collect taps stay ignored while it is shown. Other results
     * only detach the loader.
     */
    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle callbackData) {
        detachLoader();
        BaseEntity entity = (BaseEntity) result;
        if (hasTypeOneMessage(entity)) {
            showToast(entity.getMessages()[0].getText());
            collecting = false;
            if (result instanceof VassalTributeEntity) {
                updateModel((VassalTributeEntity) result);
            }
        }
        else if (hasBlockingMessage(entity)) {
            showErrorDialogCallback(entity.getMessages()[0].getText(), new ButtonDialog.DismissListener() {
                @Override
                public void onDismissOrCancel(DialogInterface dialog) {
                    collecting = false;
                }
            });
        }
    }

    /**
     * Because freeingVassal is set just after the village free request, the toast that follows
     * that request also closes the screen.
     */
    @Override
    public void showToast(String message) {
        super.showToast(message);
        if (freeingVassal) {
            closeCurrentView();
        }
    }

    /**
     * Restores the app mode saved in onCreate only when the screen was not opened from a village.
     */
    @Override
    public void dismissView() {
        if (!openedFromVillage) {
            PelriRelV6App.currentEntityType = savedAppMode;
        }
        super.dismissView();
    }

    @Override
    public void initUi(View rootView) {
        // Registers this fragment as the controller's update listener so the controller can pass
        // updates to it.
        controller.updateListener = this;
        openedFromVillage = params.getBoolean("opened_from_village", false);

        tributeIncomeAllGroup = rootView.findViewById(R.id.tribute_income_all_text);
        tributeIncomeValue = (TextView) rootView.findViewById(R.id.tribute_income_value);
        tradeIncomeValue = (TextView) rootView.findViewById(R.id.trade_income_value);
        tributeIncomeAllValue = (TextView) rootView.findViewById(R.id.tribute_income_all_value);
        garrisonGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.garrison_grid_view);
        garrisonAdapter = new ArmyUnitAdapter(getActivity());
        garrisonGrid.setAdapter(garrisonAdapter);
        fortressLevelValue = (TextView) rootView.findViewById(R.id.tribute_fortress_level);
        fieldArmyGrid = (ExpandableHeightGridView) rootView.findViewById(R.id.field_army_grid_view);
        fieldArmyGrid.setExpanded(true);
        fieldArmyAdapter = new ArmyUnitAdapter(getActivity());
        fieldArmyGrid.setAdapter(fieldArmyAdapter);

        collectButton = (Button) rootView.findViewById(R.id.collect_tribute_bt);
        collectButton.setOnClickListener(this);
        collectAllButton = (Button) rootView.findViewById(R.id.collect_all_tributes_bt);
        collectAllButton.setOnClickListener(this);

        levelUpGroup = rootView.findViewById(R.id.level_up_group);
        levelTitle = (TextView) rootView.findViewById(R.id.level_title);
        woodText = (TextView) rootView.findViewById(R.id.textWood);
        stoneText = (TextView) rootView.findViewById(R.id.textStone);
        ironText = (TextView) rootView.findViewById(R.id.textIron);
        goldText = (TextView) rootView.findViewById(R.id.textGold);

        levelUpButton = (IOButton) rootView.findViewById(R.id.level_up_btn);
        levelUpButton.setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.free_vassal)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.annex_vassal)).setOnClickListener(this);
    }

    /**
     * Does nothing until both the model and params exist. It stores the vassal id in params so
     * that later reloads and closes carry it.
     */
    @Override
    public void refreshContent() {
        if (model == null) {
            return;
        }

        if (params == null) {
            return;
        }
        params.putInt("param_vassal_id", model.getVassalId());

        if (model.getVassalName() != null) {
            // The last word of the name becomes the bracketed city part. All earlier words, each
            // followed by a space, form the name. For "Iron Hold Town", name is "Iron Hold " and
            // city is built from "Town" with "[%s]". A one-word name leaves name empty.
            String[] words = model.getVassalName().split(" ");
            String name = "";
            String city = null;
            for (int i = 0; i < words.length; i++) {
                if (i != words.length - 1) {
                    name = name + words[i] + " ";
                } else {
                    city = LocaleHelper.format("[%s]", words[i]);
                }
            }

            String displayName = LocaleHelper.format("%s %s", name, city);
            // The title width is set to WRAP_CONTENT before the text is set, so the title view
            // sizes to the formatted name.
            ViewGroup.LayoutParams account = viewTitle.getLayoutParams();
            account.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewTitle.setLayoutParams(account);
            setTitleText(displayName);
        }

        String tributeIncome = NumberUtils.formatObject(model.getTributeIncome());
        tributeIncomeValue.setText(tributeIncome);

        // The all-villages tribute row and the collect-all button appear only when the player has
        // more than one village. Otherwise the value and the button are GONE, but the group is
        // only INVISIBLE, so it still takes up its space.
        if (PelriRelV6App.villageCount > 1) {
            String tributeIncomeAll = NumberUtils.formatObject(model.getTributeIncomeAll());
            tributeIncomeAllValue.setText(tributeIncomeAll);
            tributeIncomeAllValue.setVisibility(View.VISIBLE);
            tributeIncomeAllGroup.setVisibility(View.VISIBLE);
            collectAllButton.setVisibility(View.VISIBLE);

        } else {
            tributeIncomeAllValue.setVisibility(View.GONE);
            tributeIncomeAllGroup.setVisibility(View.INVISIBLE);
            collectAllButton.setVisibility(View.GONE);

        }
        String tradeIncome = NumberUtils.formatObject(model.getTradeIncome());
        tradeIncomeValue.setText(tradeIncome);

        String fortressLevel = NumberUtils.formatObject(model.getFortressLevel());
        fortressLevelValue.setText(fortressLevel);

        VassalTributeEntity.ArmyItem[] garrisonArmy = model.getGarrisonArmy();
        garrisonAdapter.setItems(garrisonArmy);
        VassalTributeEntity.ArmyItem[] fieldArmy = model.getFieldArmy();
        fieldArmyAdapter.setItems(fieldArmy);

        // Each collect button is enabled only when its income is above zero, so an income of 0
        // leaves that button disabled.
        collectButton.setEnabled(model.getTributeIncome() > 0);
        collectAllButton.setEnabled(model.getTributeIncomeAll() > 0);

        VassalTributeEntity.LevelUp levelUp = model.getLevelUp();
        // The level-up section is shown only when the model allows a level-up and a LevelUp object
        // is present. Each resource cost is drawn through setResourceText against the same
        // resource in the available totals.
        if (model.isCanLevelUp() && levelUp != null) {
            levelUpGroup.setVisibility(View.VISIBLE);
            levelTitle.setText(getString(R.string.vassal_next_level, levelUp.getNextLvl()));
            VassalTributeEntity.Resources necessaryResources = levelUp.getPrice();
            VassalTributeEntity.Resources availableResources = model.getAvailableResources();
            setResourceText(woodText, necessaryResources.getWood(), availableResources.getWood());
            setResourceText(stoneText, necessaryResources.getStone(), availableResources.getStone());
            setResourceText(ironText, necessaryResources.getIron(), availableResources.getIron());
            setResourceText(goldText, necessaryResources.getGold(), availableResources.getGold());

        } else {
            levelUpGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the formatted cost and turns it red when the cost exceeds what is available. For
     * example, a necessary 500 against an available 300 is red, while 300 against 300 uses the
     * default color.
     */
    public final void setResourceText(TextView textView, long necessary, long available) {
        String text = NumberUtils.formatObject(necessary);
        textView.setText(text);
        int colorID = necessary > available ? R.color.TextColorRed : R.color.TextColorInDefaultBackground;
        int color = ContextCompat.getColor(textView.getContext(), colorID);
        textView.setTextColor(color);
    }

    /**
     * Going back is allowed only when the player has more than one village.
     */
    @Override
    public boolean canGoBack() {
        return PelriRelV6App.villageCount > 1;
    }

    /**
     * When the activity's last view class is the default screen's class, the x and y entries are
     * removed from params before closing. In every other case params are left unchanged.
     */
    @Override
    public void closeView() {
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof DispatcherActivity) {
            String restoreValueClass = ((DispatcherActivity) activity).lastViewClass;

            if (params != null && restoreValueClass != null
                    && restoreValueClass.equals(ActivityRouter.getDefaultScreenClass().getCanonicalName())) {
                params.remove("x");
                params.remove("y");
            }
        }
        closeCurrentView();
    }

    /**
     * If a model is already loaded, the controls are frozen and the vassal is reloaded by its id.
     * The result goes through a forward callback that carries this fragment's params.
     */
    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        if (model != null) {
            // Freeze controls
            disableRootView();
            disableLayout();
            int vassalId = model.getVassalId();
            AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                    new VassalTributeForwardCallback(controller, controller.callback, this.params)).load(vassalId);
        }
    }

    /**
     * Same restore rule as dismissView: the saved app mode is written back only when the screen
     * was not opened from a village.
     */
    @Override
    public void closeCurrentView() {
        if (!openedFromVillage) {
            PelriRelV6App.currentEntityType = savedAppMode;
        }
        super.closeCurrentView();
    }

    /**
     * Nothing happens without a model. Otherwise the root view and layout are disabled before any
     * branch runs, so later taps are blocked until something re-enables them. In this method only
     * the missing-resources branch does that itself.
     */
    @Override
    public void onClick(View view) {
        if (model == null) {
            return;
        }

        disableRootView();
        disableLayout();
        playSoundFx();

        switch (view.getId()) {
            // Annexing asks the found-options service for annex information at the vassal's
            // coordinates. The bundle passes along the holding id, type 6 (the same value onCreate
            // sets as the entity type), the coordinates and the village flag.
            case R.id.annex_vassal:
                int holdingX = model.getX();
                int holdingY = model.getY();
                int holdingId = model.getVassalId();
                Bundle bundle = new Bundle();
                bundle.putString("holdingId", String.valueOf(holdingId));
                bundle.putInt("holdingType", 6);
                bundle.putInt("x", model.getX());
                bundle.putInt("y", model.getY());
                bundle.putBoolean("opened_from_village", openedFromVillage);
                AsyncServiceFactory.getFoundOptionsService(new VassalTributeBranchCallback(controller,
                        controller.callback, model, bundle)).loadAnnexInformation(holdingX, holdingY, false);
                break;
            // The second collectTribute argument is false here for this vassal only, and true in
            // the collect-all case below.
            case R.id.collect_tribute_bt:
                if (!collecting) {
                    collecting = true;
                    AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                            new ControllerForwardCallback(controller, controller.callback))
                            .collectTribute(model.getVassalId(), false);
                }
                break;
            case R.id.collect_all_tributes_bt:
                if (!collecting) {
                    collecting = true;
                    AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                            new ControllerForwardCallback(controller, controller.callback))
                            .collectTribute(model.getVassalId(), true);
                }
                break;
            // From a village, the player is asked to confirm first when confirmations are enabled.
            // Otherwise the free request is sent at once and freeingVassal makes the following
            // toast close the view. From elsewhere, an empty "freeVassal" entry is put into params
            // (created if missing) and the view closes without a request.
            case R.id.free_vassal:
                if (openedFromVillage) {
                    if (OtherSettingsFragment.isConfirmationsEnabled()) {
                        AppUtils.newInfoDialog(R.string.vassal_free_message, new VassalFreeListener(this))
                                .show(getFragmentManager(), "");
                    } else {
                        int vassalId = model.getVassalId();
                        AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                                new VassalTributeUpdateCallback(controller, controller.callback, model))
                                .freeVassalOpennedFromVillage(vassalId);
                        freeingVassal = true;
                    }
                } else {
                    if (params == null) {
                        params = new Bundle();
                    }
                    params.putString("freeVassal", "");
                    closeCurrentView();
                }
                break;
            // Each difference is available minus required. The request is sent when no resource is
            // short, or when this is not the first launch. The missing-resources dialog therefore
            // appears only on first launch. For example, 200 wood available against 500 needed
            // gives -300, and on first launch the dialog receives that value and the layout is
            // re-enabled.
            case R.id.level_up_btn:
                VassalTributeEntity.Resources necessaryResources = model.getLevelUp().getPrice();
                VassalTributeEntity.Resources availableResources = model.getAvailableResources();
                long wood = availableResources.getWood() - necessaryResources.getWood();
                long stone = availableResources.getStone() - necessaryResources.getStone();
                long iron = availableResources.getIron() - necessaryResources.getIron();
                long gold = availableResources.getGold() - necessaryResources.getGold();
                if (wood >= 0 && stone >= 0 && iron >= 0 && gold >= 0 || !PelriRelV6App.isFirstLaunch) {
                    int id = model.getVassalId();
                    AsyncServiceFactory.createAsyncService(VassalTributeAsyncService.class,
                            new LevelUpCallback(controller, controller.callback, params)).levelUp(id);
                } else {
                    MissingResourceDialog.newInstance(wood, stone, iron, gold, controller).show(getCallbackFragmentManager(), "MissingResourcesDialog");
                    enableRootView();
                    enableLayout();
                }
                break;
        }
    }

    /**
     * The mode is saved and switched to 6 before super.onCreate, so everything the base class runs
     * during creation already sees the vassal mode.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        savedAppMode = PelriRelV6App.currentEntityType;
        PelriRelV6App.currentEntityType = 6;
        super.onCreate(savedInstanceState);
    }

    /**
     * Clears freeingVassal so that a toast after reconnecting does not close the screen.
     */
    @Override
    public void showReconnectDialog() {
        super.showReconnectDialog();
        freeingVassal = false;
    }

    /**
     * Grid adapter for army units. Every cell reports itself as not enabled, so the cells act as
     * display only and do not respond as selectable items.
     */
    public class ArmyUnitAdapter extends RecyclingArrayAdapter {

        public ArmyUnitAdapter(Context context) {
            super(context, null);
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.view_my_vassal_tribute_fortress_unit;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        /**
         * Each item is cast to an ArmyItem. Its image is the unit-type background bitmap wrapped
         * in a RecycleAwareDrawable, and its count is formatted with NumberUtils. The child views
         * are looked up through ViewHolders' cache.
         */
        @Override
        public void bindView(View view, Object item, int position, int viewType, ViewGroup parent) {
            VassalTributeEntity.ArmyItem armyItem = (VassalTributeEntity.ArmyItem) item;
            ImageView tributeUnitImage = (ImageView) ViewHolders.getCachedChildView(view,
                    R.id.tribute_unit_image);
            TextView unitCount = (TextView) ViewHolders.getCachedChildView(view,
                    R.id.tribute_unit_count);
            String unitType = armyItem.getType();
            Bitmap unitBitmap = BitmapUtils.getUnitBackground(VassalTributeFragment.this.getActivity(), unitType, false);
            tributeUnitImage.setImageDrawable(new RecycleAwareDrawable(VassalTributeFragment.this.getResources(), unitBitmap));
            unitCount.setText(NumberUtils.formatObject(armyItem.getCount()));
        }
    }
}
