/*
 * Shows a dialog for a holding that is still being built, with its coordinates, formatted distance
 * and info text from the controller, and a single destroy button (id 26). onViewInflated reads the
 * holding id, type and target coordinates from the arguments. onClick then uses them to open the
 * destroy screen that matches the holding type, so it relies on onViewInflated having run first.
 */
package map.holding.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import l.a.a.a.r.a.n0.destroy.DestroyPointLoader;
import app.ui.dialog.GlobalMapBaseDialog;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.UnderConstructionEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class UnderConstructionDialog extends
        GlobalMapBaseDialog<UnderConstructionEntity, DestroyPointLoader> {

    public int targetX;
    public int targetY;
    public int holdingType;
    public String holdingId;

    @Override
    public Bundle createArguments() {
        int titleId = R.string.map_under_construction_title;
        int layoutId = R.layout.dialog_map_under_construction;
        Bundle b = BundleFactory.createBundle("title_txt_id", titleId,
                "layout_r_id", layoutId);
        // Also asks the base dialog for a neutral button labelled with the destroy text.
        b.putBoolean("neutral_btn", true);
        b.putInt("neutral_btn_txt_id", R.string.map_destroy);
        return b;
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        List<GlobalMapButton> mapButtons = new ArrayList<GlobalMapButton>();
        // button id 26: destroy
        mapButtons.add(new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button),
                this, 26));
        return mapButtons;
    }

    @Override
    public void onViewInflated(View ll) {
        Bundle arguments = getArguments();
        // These fields are filled only here; a click that reaches onClick before inflation would
        // see their default values.
        holdingId = arguments.getString("holdingId");
        targetX = arguments.getInt("x");
        targetY = arguments.getInt("y");
        holdingType = arguments.getInt("holdingType");
        applyContentPadding();
        TextView txtV_x = (TextView) ll.findViewById(R.id.map_terrain_txt_v_x);
        // The chain runs x, then y, then the distance value; setCoordinateText returns the view it
        // looks up by the given id.
        TextView txtV_y = (TextView) BundleFactory.setCoordinateText(targetX, txtV_x, ll,
                R.id.map_terrain_txt_v_y);
        TextView txtV_distance = (TextView) BundleFactory.setCoordinateText(targetY, txtV_y, ll,
                R.id.map_terrain_txt_v_distance);
        // The distance view set by the chain is then overwritten with the controller's formatted
        // distance.
        txtV_distance.setText(NumberUtils.formatObject(controller.getDistance()));
        TextView pointInfoTextView = (TextView) ll.findViewById(R.id.map_under_construction_info);
        pointInfoTextView.setText(controller.getInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 26:
                // Any holding type other than 3, 4 or 5 opens no destroy screen, and the dialog is
                // still dismissed.
                switch (holdingType) {
                    case 3:
                        presenter.showDestroyColony(holdingId, targetX, targetY);
                        break;
                    case 4:
                        presenter.showDestroyMilitaryPoint(holdingId, targetX, targetY);
                        break;
                    case 5:
                        presenter.showDestroyCommercialPoint(holdingId, targetX, targetY);
                        break;
                }
                dismiss();
                break;
        }
        // Unlike MyHoldingDialog, the superclass handler runs for every click, including ids this
        // switch ignores.
        super.onClick(v);
    }
}
