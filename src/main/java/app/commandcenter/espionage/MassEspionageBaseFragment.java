/*
 * Base screen for a mass espionage report. It shows a header with the spied name and points, a
 * holdings line, four resource amounts, a grid of total army units, simulator buttons, and a
 * footer with espionage levels and an infiltrate button. initUi wires the views once and builds
 * the footer in code. refreshContent fills them from the model and calls the subclass hooks
 * updateHeader and updateFooter. onClick locks the screen before routing taps to the subclass
 * actions or to a unit info dialog.
 */
package app.commandcenter.espionage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.animation.flash.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.commandcenter.deployment.RequirementInfoDialog;
import spy.report.UnitAdapter;
import spy.report.UnitInfo;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.RTLGridLayoutManager;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.SpyFooterLevelsView;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class MassEspionageBaseFragment<E extends MassEspionageAbstractEntity, C extends ViewController>
        extends AbstractView<E, C> implements View.OnClickListener, HoldingsController.HoldingListener {

    public ColonTextView nameTitle;
    public TextView nameText;
    public TextView netPointsText;
    public TextView provinceText;

    public View resourcesGroup;
    public TextView woodText;
    public TextView stoneText;
    public TextView ironText;
    public TextView goldText;

    public TextView totalArmyTitle;
    public RecyclerView totalArmyRecycler;
    public UnitAdapter totalArmyAdapter;

    public View simulatorGroup;
    public IOButton attackerButton;
    public IOButton defenderButton;

    public SpyFooterLevelsView levelsView;

    @Override
    public int getLayoutId() {
        return R.layout.mass_espionage_player;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.mass_spy_report_player_title);
    }

    @Override
    public void initUi(View baseView) {
        controller.setUpdateListener(this);

        nameTitle = baseView.findViewById(R.id.name_title);
        nameText = baseView.findViewById(R.id.name);
        netPointsText = baseView.findViewById(R.id.net_points);
        provinceText = baseView.findViewById(R.id.province_name);

        resourcesGroup = baseView.findViewById(R.id.res_group);
        woodText = baseView.findViewById(R.id.wood);
        stoneText = baseView.findViewById(R.id.stone);
        ironText = baseView.findViewById(R.id.iron);
        goldText = baseView.findViewById(R.id.gold);

        totalArmyTitle = baseView.findViewById(R.id.total_army_title);
        totalArmyRecycler = baseView.findViewById(R.id.total_army_recycler);
        // With nested scrolling off, the grid scrolls along with the surrounding page instead of
        // on its own.
        totalArmyRecycler.setNestedScrollingEnabled(false);

        // Four columns, laid out vertically and not reversed, so 10 units fill three rows of 4, 4
        // and 2.
        RTLGridLayoutManager totalArmyLayoutManager =
                new RTLGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        totalArmyRecycler.setLayoutManager(totalArmyLayoutManager);
        totalArmyAdapter = new UnitAdapter(this);

        totalArmyRecycler.setAdapter(totalArmyAdapter);

        simulatorGroup = baseView.findViewById(R.id.simulator_group);
        attackerButton = baseView.findViewById(R.id.sim_attacker);
        attackerButton.setOnClickListener(this);
        defenderButton = baseView.findViewById(R.id.sim_defender);
        defenderButton.setOnClickListener(this);

        View topDivider = baseViewFooter.findViewById(R.id.footer_top_divider);
        // Clears all four margins of the footer's top divider, so the new footer content sits
        // directly against it.
        ViewUtils.setMarginsKeepDefaults(topDivider, 0, 0, 0, 0);

        levelsView = new SpyFooterLevelsView(getActivity());
        ViewGroup.LayoutParams levelsViewLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        levelsView.setLayoutParams(levelsViewLayoutParams);

        // This button is created in code, not in the layout, so it has no resource id. The numeric
        // id set below is the only way onClick can tell it apart.
        final IOButton infiltrateButton = new IOButton(getActivity());
        infiltrateButton.setText(R.string.mass_spy_report_infiltrate);
        // this id is matched in onClick
        infiltrateButton.setId(772);
        infiltrateButton.setBackgroundResource(R.drawable.button_default_selector_small);
        infiltrateButton.setOnClickListener(this);
        LinearLayout.LayoutParams paramsBtn = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The button gets a dp7 top margin and sits below the levels view in a vertical, centered
        // LinearLayout.
        paramsBtn.setMargins(0, getResources().getDimensionPixelSize(R.dimen.dp7), 0, 0);
        infiltrateButton.setLayoutParams(paramsBtn);

        LinearLayout footerLayout = new LinearLayout(getActivity());
        footerLayout.setOrientation(LinearLayout.VERTICAL);
        footerLayout.setGravity(Gravity.CENTER);
        footerLayout.addView(levelsView);
        footerLayout.addView(infiltrateButton);

        // The built layout replaces the footer content, and showFooter then makes it visible.
        setFooterView(footerLayout);
        showFooter();
    }

    @Override
    public void refreshContent() {
        updateHeader();

        provinceText.setText(model.getHoldingsList());

        // A null resources block hides the whole group. Otherwise each of the four amounts is
        // shown in compact form through NumberUtils.formatCompact.
        MassEspionageAbstractEntity.Resources resources = model.getResources();
        if (resources != null) {
            resourcesGroup.setVisibility(View.VISIBLE);

            woodText.setText(NumberUtils.formatCompact(resources.getWood()));
            stoneText.setText(NumberUtils.formatCompact(resources.getStone()));
            ironText.setText(NumberUtils.formatCompact(resources.getIron()));
            goldText.setText(NumberUtils.formatCompact(resources.getGold()));

        } else {
            resourcesGroup.setVisibility(View.GONE);
        }

        MassEspionageAbstractEntity.TotalArmyItem[] totalArmy = model.getTotalArmy();
        // The army title and grid are shown and hidden together, and both a null array and an
        // empty array hide them. The adapter's units array is replaced outright, and
        // notifyDataSetChanged redraws every cell.
        if (totalArmy != null && totalArmy.length > 0) {
            totalArmyTitle.setVisibility(View.VISIBLE);
            totalArmyRecycler.setVisibility(View.VISIBLE);
            totalArmyAdapter.units = totalArmy;
            totalArmyAdapter.notifyDataSetChanged();

        } else {
            totalArmyTitle.setVisibility(View.GONE);
            totalArmyRecycler.setVisibility(View.GONE);
        }

        // The subclass decides footer visibility before the three espionage levels are written
        // into levelsView.
        updateFooter();

        // The three levels are passed in a fixed order: the player's own, then the emperor's, then
        // the alliance's.
        levelsView.updateLevels(model.getEspionageLevelOwn(),
                model.getEspionageLevelEmperor(), model.getEspionageLevelAlliance());
    }

    public abstract void updateHeader();

    public abstract void updateFooter();

    @Override
    public void onClick(View v) {
        // The root view and layout are locked before any branch runs. Only the unit-image branch
        // unlocks both itself. The other branches leave unlocking to the subclass methods and the
        // callbacks they start.
        disableRootView();
        disableLayout();
        int id = v.getId();

        switch (id) {
            case R.id.name:
                openPlayerProfile();
                break;

            case R.id.sim_attacker:
                simulate(true);
                break;

            case R.id.sim_defender:
                simulate(false);
                break;

            case R.id.unit_image:
                // The tapped view's tag must hold a UnitInfo, otherwise this cast throws.
                UnitInfo unitInfo = (UnitInfo) v.getTag();
                playSoundFx();
                Bundle arg = new Bundle();
                // These bundle keys set up the RequirementInfoDialog: its layout, an icon bitmap
                // drawn from the unit type, a title, a description and six stat strings, each
                // formatted with LocaleHelper.
                arg.putInt("layout_r_id", R.layout.base_info_dialog);

                String key = unitInfo.getType();
                Bitmap bmp = BitmapUtils.getUnitBackground(getActivity(), key, false);

                arg.putParcelable("item_icon_red_id", bmp);
                arg.putString("title_txt", unitInfo.getName());
                arg.putString("item_desc", unitInfo.getDescription());

                arg.putString("item_unit_dialog_attack", LocaleHelper.format("%s", unitInfo.getTier()));
                arg.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", unitInfo.getPopulation()));
                arg.putString("item_unit_dialog_speed", LocaleHelper.format("%s", unitInfo.getAttackFactor()));
                arg.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", unitInfo.getUpkeep()));
                arg.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", unitInfo.getDefenseFactor()));
                arg.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", unitInfo.getSpeedFactor()));

                RequirementInfoDialog dialog = AppUtils.createDialogFragmentWithListener(
                        RequirementInfoDialog.class, arg, null);
                // When the dialog closes, MassEspionageDismissListener calls enableRootView on
                // this fragment.
                dialog.dismissListeners.add(new MassEspionageDismissListener(this));

                dialog.show(getFragmentManager(), "dialog");

                // Both are unlocked right after show() returns, without waiting for the dialog to
                // close.
                enableRootView();
                enableLayout();
                break;

            case 772:
                infiltrate();
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    /**
     * Subclasses supply the name tap, the simulator launch (true for attacker, false for defender)
     * and the infiltrate request.
     */
    public abstract void openPlayerProfile();

    public abstract void simulate(boolean attacker);

    public abstract void infiltrate();
}
