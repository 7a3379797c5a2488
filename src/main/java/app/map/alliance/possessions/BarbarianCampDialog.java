/*
 * Shows a barbarian camp picked on the global map and turns the player's choice into a server
 * request. onViewInflated reads the tile coordinates and two ids from the fragment arguments into
 * fields, then fills the labels from the controller's camp data. createMapButtons offers only the
 * actions that the camp's available-actions data allows. onClick starts the async service for the
 * pressed button, passing the presenter and its callback so the result goes back through them,
 * then closes the dialog. onClick relies on the fields that onViewInflated sets.
 */
package app.map.alliance.possessions;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.service.callbacks.AttackWithArgsCallback;
import app.service.callbacks.SecondaryOwnerBase;
import app.service.callbacks.SecondaryResultForwarder;
import app.service.callbacks.SendSpiesCallback;
import app.ui.dialog.GlobalMapBaseDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class BarbarianCampDialog extends GlobalMapBaseDialog<BarbarianCampEntity, SecondaryOwnerBase> {
    /**
     * Tile coordinates from the arguments; onClick passes them to the bookmark request.
     */
    public int mapX, mapY;
    /**
     * subId names the target for the attack and spy requests, while holdingId is used only for the
     * bookmark.
     */
    public String subId, holdingId;

    @Override
    public void onViewInflated(View content) {
        applyContentPadding();
        // getArguments() must not be null here; a missing key reads as 0 for the coordinates and
        // as null for the ids.
        Bundle args = getArguments();
        mapX = args.getInt(ResourceHelper.ARG_X);
        mapY = args.getInt(ResourceHelper.ARG_Y);
        subId = args.getString(ResourceHelper.ARG_SUB_ID);
        holdingId = args.getString(ResourceHelper.ARG_HOLDING_ID);

        TextView x = (TextView) content.findViewById(R.id.barbaric_x_cords);
        // Each call is given a coordinate and the previous view, and returns the next view by id,
        // so x, y and the distance view are looked up as a chain.
        TextView y = (TextView) BundleFactory.setTextAndFindView(mapX, x, content, R.id.barbaric_y_cords);
        TextView distance = (TextView) BundleFactory.setTextAndFindView(mapY, y, content, R.id.barbaric_camp_distance);
        distance.setText(String.valueOf(controller.getDistance()));
        TextView type = (TextView) content.findViewById(R.id.barbaric_camp_type);
        // The type is held as a string and parsed only when present; a non-numeric value throws
        // NumberFormatException. The parsed int selects both the name and the text color.
        if (controller.getType() != null) {
            int typeID = Integer.parseInt(controller.getType());
            String typeString = ViewUtils.getNomadCampName(typeID, getActivity());
            int typeColor = ViewUtils.getNomadCampColor(typeID, getActivity());
            type.setTextColor(typeColor);
            type.setText(typeString);
        }
        TextView relation = (TextView) content.findViewById(R.id.barbaric_camp_relation);
        TextView level = (TextView) content.findViewById(R.id.barbaric_camp_level);
        level.setText(controller.getLevel());
        TextView army = (TextView) content.findViewById(R.id.barbaric_camp_army);
        army.setText(NumberUtils.formatObject(controller.getTotalArmyCount()));
        String jollyCampName = controller.getNomadCampTypeName();
        // The extra camp-type row keeps its layout visibility unless a name is present; in that
        // case it is filled and made visible.
        if (jollyCampName != null) {
            RelativeLayout jollyCampOuterLayout = (RelativeLayout) content.findViewById(R.id.jolly_camp_outer_layout);
            TextView jollyCampStrField = (TextView) content.findViewById(R.id.jolly_camp_str);
            jollyCampStrField.setText(jollyCampName);
            jollyCampOuterLayout.setVisibility(View.VISIBLE);
        }
        // The title format string receives the camp id, and the result overwrites whatever text
        // titleView already holds.
        String titleTxt = LocaleHelper.format(getString(R.string.barbaric_camp_name), controller.getNomadCampId());
        titleView.setText(titleTxt);
    }

    @Override
    public Bundle createArguments() {
        return BundleFactory.createBundleWithResId(ResourceHelper.KEY_TITLE_TXT_ID, R.string.barbaric_camp,
                ResourceHelper.KEY_LAYOUT_R_ID_SCROLLABLE, R.layout.view_map_barbaric_camp_dialog);
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        List<GlobalMapButton> buttons = new ArrayList<>();
        BarbarianCampEntity.AvailableActions availableActions = controller.getAvailableActions();
        if (availableActions != null) {
            if (availableActions.getCanAttack()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), BarbarianCampDialog.this,
                        ResourceHelper.ID_BUTTON_ATTACK));
            }
            if (availableActions.getCanSpy()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_spy), BarbarianCampDialog.this,
                        ResourceHelper.ID_BUTTON_SCOUT));
            }
            if (availableActions.getCanAddBookmark()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this,
                        ResourceHelper.ID_BUTTON_BOOKMARK));
            }
        }
        return buttons;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; ids not listed below fall through the switch and
        // do nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case ResourceHelper.ID_BUTTON_ATTACK:
                SecondaryOwnerBase attackPresenter = this.presenter;
                // These arguments travel with the callback, not the request. A Bundle keeps one
                // value per key, so the second attack_type put replaces the first and the callback
                // sees 2.
                Bundle arguments = new Bundle();
                arguments.putString("attack_target_id", subId);
                arguments.putInt("attack_holding_type", 8);
                arguments.putBoolean("attack_from_global_map", true);
                arguments.putBoolean("turn_into_vassal_attack_annex", true);
                arguments.putInt("attack_type", 3);
                arguments.putBoolean("attack_from_global_map_on_barbaric_camp", true);
                arguments.putInt("attack_type", 2);
                // The attack request is started and dismiss runs at once, without waiting for the
                // result.
                AttackAsyncService attackAsyncService = AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackWithArgsCallback(attackPresenter, attackPresenter.callback, arguments));
                attackAsyncService.load();
                dismiss();
                break;

            case ResourceHelper.ID_BUTTON_SCOUT:
                // The spy request takes an int, so subId is converted with AppUtils.parseDigits;
                // the same int is stored in the callback arguments so the callback knows which
                // holding the result is for.
                int id = AppUtils.parseDigits(subId);
                SecondaryOwnerBase scoutPresenter = this.presenter;
                Bundle callbackArgs = new Bundle();
                callbackArgs.putInt(ResourceHelper.ARG_HOLDING_TYPE, 8);
                callbackArgs.putInt(ResourceHelper.ARG_HOLDING_ID, id);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, new SendSpiesCallback(scoutPresenter, scoutPresenter.callback,
                        callbackArgs)).loadSendSpiesBarbarianCamp(id);
                dismiss();
                break;

            case ResourceHelper.ID_BUTTON_BOOKMARK:
                SecondaryOwnerBase bookmarkPresenter = this.presenter;
                // Bookmarks use holdingId together with the stored coordinates, not subId.
                AsyncServiceFactory.getTerrainService(new SecondaryResultForwarder(bookmarkPresenter, bookmarkPresenter.callback)).addBookmark(holdingId, mapX,
                        mapY);
                dismiss();
                break;
        }
    }
}
