/*
 * Lists each resource the player is short of and can offer a shop shortcut for the worst
 * shortfall. newInstance stores the four amounts and the controller in plain fields rather than in
 * the arguments bundle, and onViewInflated reads them to build the rows. It also works out which
 * resource is most lacking and stores that as lowestResourceIndex. Only on first launch is the
 * shop button wired up; tapping it dismisses the dialog and hands that index to the controller.
 */
package app.crafting.relic;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.util.NumberUtils;

import app.animation.flash.AppUtils;
import app.ui.controller.BaseController;
import app.ui.dialog.ButtonDialog;

public class MissingResourceDialog extends ButtonDialog {
    /**
     * A negative amount means that resource is missing by its absolute value; zero or positive
     * amounts produce no row.
     */
    public long woodAmount;
    public long stoneAmount;
    public long ironAmount;
    public long goldAmount;

    /**
     * Holds one of the SHOP_RES_TYPE constants. It is set in onViewInflated and passed to
     * openResourcePacks when the shop button is tapped.
     */
    public int lowestResourceIndex;

    public BaseController resourcePacksController;

    /**
     * This numbering differs from the row order used in onViewInflated (wood, stone, iron, gold).
     */
    private static final int SHOP_RES_TYPE_WOOD = 0;
    private static final int SHOP_RES_TYPE_IRON = 1;
    private static final int SHOP_RES_TYPE_STONE = 2;
    private static final int SHOP_RES_TYPE_GOLD = 3;

    public static MissingResourceDialog newInstance(long wood, long stone, long iron, long gold, BaseController listener) {
        Bundle args = new Bundle();
        args.putInt("layout_r_id", R.layout.missing_res_dialog_layout);
        MissingResourceDialog dialog = AppUtils.createDialogFragment(MissingResourceDialog.class, args);
        dialog.woodAmount = wood;
        dialog.stoneAmount = stone;
        dialog.ironAmount = iron;
        dialog.goldAmount = gold;
        dialog.resourcePacksController = listener;
        return dialog;
    }

    @Override
    public void onViewInflated(View view) {
        LinearLayout holder = view.findViewById(R.id.holder);
        addResourceRow(holder, woodAmount, R.drawable.img_res_wood);
        addResourceRow(holder, stoneAmount, R.drawable.img_res_stone);
        addResourceRow(holder, ironAmount, R.drawable.img_res_iron);
        addResourceRow(holder, goldAmount, R.drawable.img_res_gold);

        // Missing amounts are negative, so the smallest value is the largest shortfall
        long lowest = Math.min(woodAmount, ironAmount);
        lowest = Math.min(lowest, stoneAmount);
        lowest = Math.min(lowest, goldAmount);
        // Ties resolve in the order gold, stone, iron, wood. For example, wood -50, stone -200,
        // iron -200 and gold 0 give a lowest of -200; gold does not match and stone does, so the
        // index is SHOP_RES_TYPE_STONE (2).
        lowestResourceIndex = lowest == goldAmount ? SHOP_RES_TYPE_GOLD :
                lowest == stoneAmount ? SHOP_RES_TYPE_STONE :
                        lowest == ironAmount ? SHOP_RES_TYPE_IRON :
                                SHOP_RES_TYPE_WOOD;

        IOButton button = view.findViewById(R.id.shop_button);
        // After the first launch the button is removed from the layout, so onClick can never see
        // it.
        if (PelriRelV6App.isFirstLaunch) {
            button.setOnClickListener(this);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a centered text row with the resource icon on its right, showing the shortfall as a
     * positive number: -1500 is shown as the formatted 1500. Amounts of zero or above add nothing.
     */
    public void addResourceRow(LinearLayout holder, long amount, int drawableResId) {
        if (amount < 0) {
            TextView woodView = new TextView(getActivity());
            woodView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableResId, 0);
            woodView.setCompoundDrawablePadding(10);
            woodView.setText(NumberUtils.formatObject(Math.abs(amount)));
            woodView.setGravity(Gravity.RIGHT);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.setMargins(5, 5, 5, 5);
            woodView.setLayoutParams(lp);
            holder.addView(woodView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.shop_button) {
            // The dialog is dismissed before the controller is asked to open the packs.
            dismiss();
            // resourcePacksController must be non-null whenever the shop button can be tapped.
            resourcePacksController.openResourcePacks(lowestResourceIndex);
        }
    }
}
