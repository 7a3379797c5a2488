/*
 * Opens a unit info dialog when a healer row's unit image is tapped. The pack's name, description
 * and stats go into a Bundle as strings, with the unit bitmap as a parcelable. The dialog is shown
 * on the fragment's manager with a DialogDismissListener, which calls back into the healer
 * fragment when the dialog closes.
 */
package app.blackmarket.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.helpers.BitmapUtils;
import app.ui.helpers.LocaleHelper;
import org.pelrirel.android.v6.mvc.view.barracks.UnitInfoDialog;
import org.pelrirel.android.v6.mvcfork.entity.shop.UnitPack;

public class UnitInfoClickListener implements View.OnClickListener {
    public final HealerShopFragment.UnitPackAdapter adapter;
    public final UnitPack pack;

    public UnitInfoClickListener(HealerShopFragment.UnitPackAdapter adapter, UnitPack pack) {
        this.adapter = adapter;
        this.pack = pack;
    }

    @Override
    public void onClick(View v) {
        // Without a selection listener the tap does nothing. The listener is cast to
        // HealerFragmentCallback to reach the fragment, so a listener of another type would throw
        // ClassCastException.
        if (adapter.selectionListener != null) {
            HealerShopFragment.UnitSelectionListener listener = adapter.selectionListener;
            UnitPack unit = pack;
            HealerShopFragment.HealerFragmentCallback callback = (HealerShopFragment.HealerFragmentCallback) listener;
            callback.fragment.playSoundFx();
            Bundle args = new Bundle();
            args.putInt("layout_r_id", R.layout.base_info_dialog);
            args.putParcelable("item_icon_red_id", BitmapUtils.getUnitBackground(callback.fragment.getContext(), unit.getType(), false));
            args.putString("title_txt", unit.getName());
            args.putString("item_desc", unit.getDescription());
            // Each stat is turned into a string through LocaleHelper's format.
            args.putString("item_unit_dialog_attack", LocaleHelper.format("%s", unit.getAttack()));
            args.putString("item_unit_dialog_hit_points", LocaleHelper.format("%s", unit.getHitPoints()));
            args.putString("item_unit_dialog_speed", LocaleHelper.format("%s", unit.getSpeed()));
            args.putString("item_unit_dialog_carrying_capacity", LocaleHelper.format("%s", unit.getCarryingCapacity()));
            args.putString("item_unit_dialog_pillage_strength", LocaleHelper.format("%s", unit.getPillageStrength()));
            args.putString("item_unit_dialog_upkeep", LocaleHelper.format("%s", unit.getUpkeep()));
            // No button listener is passed. The dismiss listener is added to the dialog's list
            // before show, so it is already registered when the dialog closes.
            UnitInfoDialog unitInfoDialog = AppUtils.createDialogFragmentWithListener(UnitInfoDialog.class, args, null);
            // The dialog goes on the fragment's own manager under the tag unit_info_dialog.
            FragmentManager fragmentManager = callback.fragment.getFragmentManager();
            DialogDismissListener dismissListener = new DialogDismissListener(callback.fragment);
            unitInfoDialog.dismissListeners.add(dismissListener);
            unitInfoDialog.show(fragmentManager, "unit_info_dialog");
        }
    }
}
