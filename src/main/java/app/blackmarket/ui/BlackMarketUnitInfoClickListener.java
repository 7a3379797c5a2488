/*
 * Opens a unit info dialog when a unit picture in the black market list is tapped. The listener
 * reaches the owning fragment through the adapter's listener and locks the fragment's input. It
 * then fills a Bundle with the pack's picture, name, description and stats. Finally it shows the
 * dialog with a BlackMarketUnitInfoDismissListener attached, so input comes back when the dialog
 * closes.
 */
package app.blackmarket.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.animation.flash.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import net.drasato.pocketkingdom.R;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public class BlackMarketUnitInfoClickListener implements View.OnClickListener {

    public final BlackMarketUnitsFragment.UnitsAdapter adapter;
    public final UnitPack pack;

    public BlackMarketUnitInfoClickListener(BlackMarketUnitsFragment.UnitsAdapter adapter, UnitPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        BlackMarketUnitsFragment.UnitInfoListener listener = adapter.listener;
        // With no listener on the adapter the tap does nothing, since there is no fragment to show
        // the dialog from.
        if (listener != null) {
            // The cast assumes the adapter's listener is a FragmentUnitInfoListener, which is what
            // the fragment passes when it builds the adapter.
            BlackMarketUnitsFragment fragment = ((BlackMarketUnitsFragment.FragmentUnitInfoListener) listener).fragment;
            // onDialogOpening runs before the show. The matching onDialogDismissed comes from
            // BlackMarketUnitInfoDismissListener when the dialog closes.
            fragment.onDialogOpening();
            Bundle bundle = new Bundle();
            bundle.putInt("layout_r_id", R.layout.base_info_dialog);
            bundle.putParcelable("item_icon_red_id", BitmapUtils.getUnitBackground(fragment.getContext(), pack.getType(), false));
            bundle.putString("title_txt", pack.getName());
            bundle.putString("item_desc", pack.getDescription());
            // Each stat is turned into text through LocaleHelper.format with a plain %s pattern
            // before it goes into the Bundle.
            bundle.putString("item_unit_dialog_attack", LocaleHelper.format("%s", pack.getAttack()));
            bundle.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", pack.getHitPoints()));
            bundle.putString("item_unit_dialog_speed", LocaleHelper.format("%s", pack.getSpeed()));
            bundle.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", pack.getCarryingCapacity()));
            bundle.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", pack.getPillageStrength()));
            bundle.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", pack.getUpkeep()));
            UnitInfoDialog dialog = AppUtils.createDialogFragmentWithListener(UnitInfoDialog.class, bundle, null);
            FragmentManager fragmentManager = fragment.getFragmentManager();
            BlackMarketUnitInfoDismissListener dismissListener = new BlackMarketUnitInfoDismissListener(fragment);
            // The dismiss listener is added before show, so closing the dialog calls
            // onDialogDismissed and input is not left locked.
            dialog.dismissListeners.add(dismissListener);
            dialog.show(fragmentManager, "unit_info_dialog");
        }
    }
}
