/*
 * Shows a dialog for one of the player's own holdings, with its coordinates, distance, title,
 * special resource and terrain bonuses taken from the controller. createMapButtons reads the
 * target coordinates, holding id and type from the arguments and always adds a go-there button (id
 * 19). It adds a destroy button (id 26) only for the destroyable types. onClick either switches to
 * the holding or opens the destroy screen that matches the holding type. onClick relies on the
 * fields set in createMapButtons, so that method must have run first.
 */
package map.holding.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.map.terrain.TerrainInfoFragment;
import l.a.a.a.r.a.n0.destroy.DestroyPointLoader;
import l.a.a.a.r.a.n0.destroy.VillageCallback;
import app.ui.adapter.SelectableOption;
import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.personal.possesion.MyHoldingDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;

public class MyHoldingDialog extends
        TerrainInfoFragment<MyHoldingDialogEntity, DestroyPointLoader> {

    public int targetX;
    public int targetY;
    public String holdingId;
    public int holdingType;

    @Override
    public Bundle createArguments() {
        int titleId = R.string.map_terrain_popup_title;
        int layoutId = R.layout.dialog_map_terrain;
        return BundleFactory.createBundle("title_txt_id", titleId,
                "layout_r_id", layoutId);
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        Bundle args = getArguments();
        // The arguments are read here rather than in onViewInflated; onClick depends on these
        // fields being set.
        targetX = args.getInt("x");
        targetY = args.getInt("y");
        holdingId = args.getString("holdingId");
        holdingType = args.getInt("holdingType");
        // Capacity 2 matches the most buttons this dialog adds.
        List<GlobalMapButton> mapButtons = new ArrayList<GlobalMapButton>(2);
        // button id 19: go there
        mapButtons.add(new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_go_there_button),
                this, 19));
        // only holding types 3, 4 and 5 can be destroyed
        boolean destroyable = false;
        switch (holdingType) {
            case 3:
            case 5:
            case 4:
                destroyable = true;
                break;
        }
        if (destroyable) {
            // button id 26: destroy
            mapButtons.add(new GlobalMapButton(getActivity(), getString(R.string.map_my_holding_destroy_button),
                    this, 26));
        }
        return mapButtons;
    }

    public int terrainX;
    public int terrainY;

    @Override
    public void onViewInflated(View ll) {
        // The shown coordinates come from the controller, while targetX and targetY, taken from
        // the arguments, are what the destroy screens receive.
        terrainX = controller.getX();
        terrainY = controller.getY();
        TextView txtV_x = (TextView) ll.findViewById(R.id.map_terrain_txt_v_x);
        // Each setCoordinateText call takes a value, the current view, the root and the id of the
        // next view, and the view it returns is the next link: x, then y, then the distance label.
        TextView txtV_y = (TextView) BundleFactory.setCoordinateText(terrainX, txtV_x, ll,
                R.id.map_terrain_txt_v_y);
        TextView txtV_distanceL = (TextView) BundleFactory.setCoordinateText(terrainY,
                txtV_y, ll, R.id.map_terrain_txt_v_distance_lbl);
        txtV_distanceL.setText(getString(R.string.map_terrain_popup_distance_lbl));
        TextView txtV_distanceV = (TextView) ll
                .findViewById(R.id.map_terrain_txt_v_distance);
        int distance = controller.getDistance();
        // A zero distance hides both the label and the value instead of showing 0.
        if (distance == 0) {
            txtV_distanceV.setVisibility(View.INVISIBLE);
            txtV_distanceL.setVisibility(View.INVISIBLE);
        } else {
            BundleFactory.setDistanceText(distance, txtV_distanceV);
        }
        ll.findViewById(R.id.terrain_description_layout).setVisibility(View.GONE);
        // The title joins the controller's holding type and holding number with a space.
        String titleText = LocaleHelper.format("%s %s", controller.getHoldingType(), controller.getHoldingNumber());
        titleView.setText(titleText);
        super.onViewInflated(ll);
    }

    @Override
    public boolean hasSpecialResource() {
        // The special resource getters below dereference the resource without a null check, so
        // they are meant to be called only when this returns true.
        return (controller.getSpecialResource() != null);
    }

    @Override
    public String getSpecialResourceDescription() {
        return controller.getSpecialResource().getDescription();
    }

    @Override
    public String getSpecialResourceName() {
        return controller.getSpecialResource().getName();
    }

    @Override
    public int getSpecialResourceId() {
        return controller.getSpecialResource().getSpecialResourceNameId();
    }

    @Override
    public SelectableOption[] getBonuses() {
        return controller.getTerrainBonuses();
    }

    @Override
    public String getTerrainDescription() {
        // An empty description pairs with the description layout hidden in onViewInflated.
        return "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 19:
                String blockHolding = holdingId;
                AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class,
                        new VillageCallback(presenter, presenter.callback)).switchToVillage(blockHolding, 1);
                dismiss();
                break;
            case 26:
                // A holding type other than 3, 4 or 5 opens no destroy screen, but the dialog is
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
                // The superclass click handling runs only for the destroy button, not for
                // go-there.
                super.onClick(v);
                break;
        }
    }

    @Override
    public Bundle getResult() {
        // The result handed back is the dialog's own arguments bundle.
        return getArguments();
    }
}
