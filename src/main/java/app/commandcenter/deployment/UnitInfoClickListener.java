/*
 * Opens the stats dialog for one deployment unit when its icon is tapped. The adapter makes one
 * listener per bound row, holding that row's unit. On click it plays the fragment's sound and
 * packs the unit's icon, name, description and six stats into a bundle under fixed keys. It then
 * shows a RequirementInfoDialog built from that bundle.
 */
package app.commandcenter.deployment;

import android.os.Bundle;
import android.view.View;

import app.animation.flash.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;

import net.drasato.pocketkingdom.R;

public class UnitInfoClickListener implements View.OnClickListener {
    public final DeploymentAdapter adapter;
    public final DeploymentUnit unit;

    public UnitInfoClickListener(DeploymentAdapter adapter, DeploymentUnit unit) {
        this.adapter = adapter;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        // The adapter's callback is cast to DeploymentFragment, so it must be one for this to
        // work.
        DeploymentFragment fragment = (DeploymentFragment) this.adapter.callback;
        fragment.playSoundFx();
        // shows the unit's stats in an info dialog
        Bundle args = new Bundle();
        args.putInt("layout_r_id", R.layout.base_info_dialog);
        String unitType = unit.getType();
        // The icon is decoded again here for the dialog; the adapter's bitmap cache is not used.
        args.putParcelable("item_icon_red_id", BitmapUtils.getUnitBackground(fragment.getActivity(), unitType, false));
        args.putString("title_txt", unit.getName());
        args.putString("item_desc", unit.getDescription());
        // Each stat, whether int or double, is passed to the dialog as a string made with the "%s"
        // format.
        args.putString("item_unit_dialog_attack", LocaleHelper.format("%s", unit.getAttack()));
        args.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", unit.getHitPoints()));
        args.putString("item_unit_dialog_speed", LocaleHelper.format("%s", unit.getSpeed()));
        args.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", unit.getCarryingCapacity()));
        args.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", unit.getPillageStrength()));
        args.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", unit.getUpkeep()));
        AppUtils.createDialogFragmentWithListener(RequirementInfoDialog.class, args, null).show(fragment.getFragmentManager(), "dialog");
    }
}
