/*
 * Base for the build categories split into three tiers. initUi finds and labels the tier buttons,
 * and refreshContent shows or hides the tier row from the model. Each build, cancel, instant,
 * switch and reduce call is routed to the tier form of the build service, with getTierLevel as the
 * tier. A tier or info click shows the loading state before its request. onDataLoaded or the rules
 * dialog's dismiss listener hides it again.
 */
package app.build.screen;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.util.Locale;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

/**
 * Base fragment for the building categories with tiers. Encapsulates the logic
 * related to showing the three tiers for these building categories.
 *
 * @see BuildScreen
 */
public abstract class BaseTierFragment extends BuildScreen implements View.OnClickListener {
    public View tiersView;
    public Button tierOneButton;
    public Button tierTwoButton;
    public Button tierThreeButton;
    public ImageButton infoButton;

    /**
     * Hides the loading state shown by onClick or onRulesClicked once the requested tier data has
     * arrived.
     */
    @Override
    public void onDataLoaded(BuildScreenEntity entity) {
        super.onDataLoaded(entity);
        hideLoading();
    }

    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);

        tiersView = rootView.findViewById(R.id.tiers);
        infoButton = (ImageButton) rootView.findViewById(R.id.info_btn);
        infoButton.setOnClickListener(this);
        tierOneButton = (Button) rootView.findViewById(R.id.tier_one);
        // Locale.ENGLISH keeps the tier digits in ASCII form whatever the device locale.
        tierOneButton.setText(String.format(Locale.ENGLISH, super.getString(R.string.academy_tier_button_title), 1));
        tierOneButton.setOnClickListener(this);
        tierTwoButton = (Button) rootView.findViewById(R.id.tier_two);
        tierTwoButton.setText(String.format(Locale.ENGLISH, super.getString(R.string.academy_tier_button_title), 2));
        tierTwoButton.setOnClickListener(this);
        tierThreeButton = (Button) rootView.findViewById(R.id.tier_three);
        tierThreeButton.setText(String.format(Locale.ENGLISH, super.getString(R.string.academy_tier_button_title), 3));
        tierThreeButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // The tier row is only shown when the model carries non-empty tiers info; a null or empty
        // value hides it completely.
        if ((model.getAcademyTiersInfo() == null)
                || model.getAcademyTiersInfo().equals("")) {
            tiersView.setVisibility(View.GONE);
        } else {
            tiersView.setVisibility(View.VISIBLE);
            int tier = model.getSubTab();
            // Sub-tab 0 selects tier one, matching getTierLevel's fallback to 1. Each selected
            // button is also disabled, so the current tier cannot be requested again.
            boolean tierOneSelected = (tier == 0) || (tier == 1);
            tierOneButton.setSelected(tierOneSelected);
            tierOneButton.setEnabled(!tierOneSelected);
            boolean tierTwoSelected = tier == 2;
            tierTwoButton.setSelected(tierTwoSelected);
            tierTwoButton.setEnabled(!tierTwoSelected);
            boolean tierThreeSelected = tier == 3;
            tierThreeButton.setSelected(tierThreeSelected);
            tierThreeButton.setEnabled(!tierThreeSelected);
        }
    }

    @Override
    public void loadCategory(int category) {
        // Passes a bundle with the category along with the current tier, so the reload stays on
        // the tier the user is viewing.
        controller.getBuildServiceWithBundle(category, BundleFactory.withInt("category", category))
                .loadTier(category, getTierLevel());
    }

    @Override
    public void onRulesClicked() {
        // The loading state shown here is hidden only by the dismiss listener below, so the dialog
        // must be closed through dismiss or cancel.
        showLoading();
        // Uses the model's tiers info as the rules text when model and text are both present,
        // otherwise the generic rules string.
        ButtonDialog dialog = AppUtils.newTitledDialog(8,
                getString(R.string.rules),
                (model != null) && (model.getAcademyTiersInfo() != null) ? model.getAcademyTiersInfo() : String.format(getString(R.string.academy_rules_text)),
                null);
        ButtonDialog.DismissListener dismissListener = new ButtonDialog.DismissListener() {
            @Override
            public void onDismissOrCancel(DialogInterface dialog) {
                hideLoading();
            }
        };
        dialog.dismissListeners.add(dismissListener);
        dialog.show(getFragmentManager(), "rules dialog");
    }

    @Override
    public int getActionTextRes(BuildScreenEntity.ItemsItem targetObject) {
        return R.string.fast_research;
    }

    @Override
    public void startBuild(int category,
                              BuildScreenEntity.ItemsItem target) {
        // pendingCount is raised before the request is sent, counting it as in flight.
        ++pendingCount;
        controller.getBuildService(category).buildItemTier(category, target.getItemTypeId(), 1, getTierLevel());
    }

    @Override
    public void cancelItem(int category, int item) {
        controller.getBuildService(category).cancelItemTier(category, item, getTierLevel());
    }

    @Override
    public void doInstant(int category, int item) {
        controller.getBuildService(category).doInstantTier(category, item, getTierLevel());
    }

    @Override
    public void switchItem(int targetCategory, int itemBaseValue) {
        controller.getBuildService(targetCategory).doSwitchTier(targetCategory, itemBaseValue, getTierLevel());
    }

    @Override
    public void reduceItem() {
        int category = getBuildingCategory();
        controller.getBuildService(category).reduceItemTier(category, getTierLevel());
    }

    /**
     * Returns the model's sub-tab when it is positive, else 1. For example, a null model or
     * sub-tab 0 gives 1, and sub-tab 3 gives 3.
     */
    public final int getTierLevel() {
        if ((model != null) && (model.getSubTab() > 0)) {
            return model.getSubTab();
        } else {
            return 1;
        }
    }

    @Override
    public void onClick(View v) {
        // Loading is shown before the switch, so the default branch must hide it again or an
        // unknown view would leave it on screen.
        showLoading();
        switch (v.getId()) {
            case R.id.tier_one: {
                controller.loadTier(getBuildingCategory(), 1, getArguments());
                break;
            }
            case R.id.tier_two: {
                controller.loadTier(getBuildingCategory(), 2, getArguments());
                break;
            }
            case R.id.tier_three: {
                controller.loadTier(getBuildingCategory(), 3, getArguments());
                break;
            }
            case R.id.info_btn: {
                onRulesClicked();
                break;
            }
            default:
                hideLoading();
                break;
        }
    }

    @Override
    public int getCancelTextId() {
        return R.string.cancel_research;
    }

    @Override
    public int getStartTextId() {
        return R.string.start_research;
    }

}
