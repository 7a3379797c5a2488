/*
 * Base view for a message about donated army units. It shows the message text from the params
 * bundle, a grid of unit cells and an optional go-to-location footer. showDonatedUnits wraps each
 * unit in a UnitView, keeps only those carrying full UnitInfo, and hands the array to a
 * FactoryListAdapter whose creator returns those prepared cells. Tapping a cell packs the unit's
 * fields into a bundle and opens a RequirementInfoDialog, whose dismissal is routed back through
 * DialogDismissListener. loadUnitsForVillage asks the village service to load a village and picks
 * the load argument from the entity type.
 */
package app.messages.system.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.IUnits;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.view.commandcenter.campaign.UnitView;

import app.animation.flash.AppUtils;
import app.commandcenter.deployment.RequirementInfoDialog;
import app.presenter.handlers.ProfileOwner;
import app.presenter.handlers.VillageCallback;
import app.ui.adapter.FactoryListAdapter;
import app.ui.adapter.ViewCreator;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;
import spy.report.UnitInfo;

public abstract class DonatedArmyFragment<E extends Serializable> extends AbstractView<E, ProfileOwner> implements android.view.View.OnClickListener {

    public TextView messageView;
    public ExpandableHeightGridView donatedArmyGrid;

    public LinearLayout armyResourcesLayout;
    public TextView netWorthView;
    public Button goToLocationButton;

    public DonatedArmyFragment() {
        baseFooterLayout = R.layout.go_there_footer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.alliance_donation_view;
    }

    @Override
    public void refreshContent() {
        showMessage();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void initUi(View view) {
        messageView = (TextView) view.findViewById(R.id.message_view);
        donatedArmyGrid = (ExpandableHeightGridView) view.findViewById(R.id.donated_army_grid);
        armyResourcesLayout = (LinearLayout) view.findViewById(R.id.army_resources_layout);
        netWorthView = (TextView) view.findViewById(R.id.net_worth_points_view);

        goToLocationButton = (Button) view.findViewById(R.id.go_to_location_btn);
        // The footer and the button listener are set up only when navigationMode is non-zero; with
        // 0 the footer is hidden and the button gets no listener.
        if (PelriRelV6App.navigationMode != 0) {
            goToLocationButton.setOnClickListener(this);
            showFooter();
        } else {
            hideFooter();
        }
    }

    /**
     * Plays the sound, then maps entityType to the second load argument: types 1 to 5 load with 1,
     * and types 21 and 22 load with 2. Any other type sends no request, since the switch has no
     * default.
     */
    public void loadUnitsForVillage(int villageId, int entityType) {
        playSoundFx();
        switch (entityType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                AsyncServiceFactory.getVillageAsyncService(
                        new VillageCallback(controller, controller.callback))
                        .load(villageId, 1);
                break;
            case 21:
            case 22:
                AsyncServiceFactory.getVillageAsyncService(
                        new VillageCallback(controller, controller.callback))
                        .load(villageId, 2);
        }
    }

    public void showDonatedUnits(IUnits[] units) {
        // A null array leaves the grid's current adapter untouched.
        if (units != null) {
            ArrayList<UnitView> unitViewArrayList = new ArrayList<UnitView>();
            for (final IUnits unit : units) {
                UnitView unitView = new UnitView(getActivity(), null);
                unitView.setView(unit);
                // only units with full info are clickable and shown
                if (unit instanceof UnitInfo) {
                    unitView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            playSoundFx();
                            // The cast relies on the instanceof check that guarded adding this
                            // listener.
                            onUnitInfoClicked((UnitInfo) unit);
                        }
                    });
                    unitViewArrayList.add(unitView);
                }
            }
            // The array keeps the input order of the units, minus any that are not UnitInfo.
            UnitView[] array = unitViewArrayList.toArray(new UnitView[unitViewArrayList.size()]);

            UnitViewProvider provider = new UnitViewProvider();
            FactoryListAdapter<UnitView> adapter = new FactoryListAdapter<UnitView>(getActivity(), provider, array);
            donatedArmyGrid.setAdapter(adapter);
        }
    }

    public void showMessage() {
        // Bundle.getString returns null when the message key is absent, and that null is passed
        // straight to setText.
        String message = params.getString("message");
        messageView.setText(message);
    }

    protected void onUnitInfoClicked(UnitInfo unit) {
        playSoundFx();
        Bundle args = new Bundle();
        // Each key is paired with the getter on its own line. For example, item_unit_dialog_attack
        // carries the tier, item_unit_dialog_speed the attack factor and item_unit_dialog_upkeep
        // the speed factor.
        args.putInt("layout_r_id", R.layout.base_info_dialog);
        String unitType = unit.getType();
        args.putParcelable("item_icon_red_id", BitmapUtils.getUnitBackground(getActivity(), unitType, false));
        args.putString("title_txt", unit.getName());
        args.putString("item_desc", unit.getDescription());
        args.putString("item_unit_dialog_attack", LocaleHelper.format("%s", unit.getTier()));
        args.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", unit.getPopulation()));
        args.putString("item_unit_dialog_speed", LocaleHelper.format("%s", unit.getAttackFactor()));
        args.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", unit.getUpkeep()));
        args.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", unit.getDefenseFactor()));
        args.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", unit.getSpeedFactor()));
        RequirementInfoDialog dialog = AppUtils.createDialogFragmentWithListener(RequirementInfoDialog.class, args, null);
        dialog.dismissListeners.add(new DialogDismissListener(this));
        dialog.show(getFragmentManager(), "dialog");
    }

    // always returns the prepared unit view for the position
    public class UnitViewProvider implements ViewCreator {
        @Override
        public View createView(LayoutInflater inflater, int position, Object dataItem, View convertView, ViewGroup parent) {
            UnitView unit = (UnitView) dataItem;
            UnitView recycledUnitView = (UnitView) convertView;
            // Both branches return the same prebuilt data item; the recycled view is only cast and
            // never filled.
            if (recycledUnitView != null) {
                return unit;

            }
            return unit;
        }
    }

}
