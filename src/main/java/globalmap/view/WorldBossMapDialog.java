/*
 * Map dialog for a world boss tile. It reads the tile's coordinates and holding id from its
 * arguments, fills the hit-point text and title from the controller, and offers attack, scouting
 * or bookmark buttons according to the boss's allowed actions and type. The ids given to buttons
 * in createMapButtons are the view ids that onClick switches on; each case starts its async
 * request and then dismisses the dialog. createArguments supplies the title string and scrollable
 * layout under the keys title_txt_id and layout_r_id_scrollable.
 */
package globalmap.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.dialog.GlobalMapBaseDialog;
import l.a.a.a.r.a.mapCallbacks.AttackCallback;
import l.a.a.a.r.a.mapCallbacks.DelegateCallback;
import l.a.a.a.r.a.mapCallbacks.ParentController;
import l.a.a.a.r.a.mapCallbacks.ScoutingAttackCallback;
import l.a.a.a.r.a.mapCallbacks.SendMeldeNorCallback;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.worldboss.WorldBossAsyncService;

public class WorldBossMapDialog extends GlobalMapBaseDialog<WorldBossMapEntity, ParentController> {

    /**
     * Filled in onViewInflated and read by the bookmark and attack clicks. A missing int argument
     * reads as 0, and a missing holdingId as null.
     */
    public int mapX;
    public int mapY;
    public String holdingId;

    @Override
    public void onViewInflated(View contentView) {
        applyContentPadding();
        Bundle bundle = getArguments();
        mapX = bundle.getInt("x");
        mapY = bundle.getInt("y");
        holdingId = bundle.getString("holdingId");

        // A null result selects the attack_dead_world_boss_msg text and hides the title layout
        // with INVISIBLE, which keeps its space in the layout.
        WorldBossMapEntity.Info hitPointsInfo = controller.getHitPointsInfo();
        TextView hpStr = (TextView) contentView.findViewById(R.id.world_boss_remaining_hit_points_str);
        if (hitPointsInfo != null) {
            String attackNotAllowedMessage = controller.getAttackNotAllowedMessage();
            // A non-null not-allowed message replaces only the label text; the value view below
            // still shows the hit points.
            String text = (attackNotAllowedMessage == null ? hitPointsInfo.getText() :
                    attackNotAllowedMessage);
            hpStr.setText(text);
            String hp = hitPointsInfo.getValue();
            TextView hpTextView = (TextView) contentView.findViewById(R.id.world_boss_remaining_hit_points);
            hpTextView.setText(hp);
            String name = controller.getName();
            titleView.setText(name);
        } else {
            hpStr.setText(getString(R.string.attack_dead_world_boss_msg));
            View titleLayout = rootLayout.findViewById(R.id.title_layout);
            titleLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public Bundle createArguments() {
        return BundleFactory.createBundle("title_txt_id", R.string.world_boss_title,
                "layout_r_id_scrollable", R.layout.world_boss_map_dialog);
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        List<GlobalMapButton> buttons = new ArrayList<>();
        WorldBossMapEntity.Actions availableActions = controller.getAvailableActions();
        // With no action data the list stays empty. At most one combat button is added: type 3
        // gives the scouting button with id 20, type 5 the same label with id 47, and any other
        // type the attack button with id 18.
        if (availableActions != null) {
            if (availableActions.getCanAttack()) {
                int worldBossType = controller.getType();
                if (worldBossType == 3) {
                    GlobalMapButton scoutingButton = new GlobalMapButton(getActivity(),
                            getString(R.string.command_center_scouting_send),
                            this, 20);
                    buttons.add(scoutingButton);
                } else if (worldBossType == 5) {
                    GlobalMapButton scoutingButton = new GlobalMapButton(getActivity(),
                            getString(R.string.command_center_scouting_send),
                            this, 47);
                    buttons.add(scoutingButton);
                } else {
                    GlobalMapButton attackButton = new GlobalMapButton(getActivity(),
                            getString(R.string.alliance_possesions_attack),
                            this, 18);
                    buttons.add(attackButton);
                }
            }
            // The bookmark button, id 15, is independent of the combat choice, so the list holds
            // at most two buttons.
            if (availableActions.getCanAddBookmark()) {
                GlobalMapButton bookmarkButton = new GlobalMapButton(getActivity(),
                        getString(R.string.alliance_possesions_bookmark),
                        this, 15);
                buttons.add(bookmarkButton);
            }
        }
        return buttons;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click; ids not listed below then do nothing more.
        super.onClick(v);
        int id = v.getId();
        int x, y;
        // This local shadows the holdingId field and is set only in the bookmark case.
        String holdingId;
        switch (id) {
            case 15:
                holdingId = this.holdingId;
                x = mapX;
                y = mapY;
                // Sends the bookmark through the terrain service and dismisses at once, without
                // waiting for the result.
                AsyncServiceFactory.getTerrainService(new DelegateCallback(presenter,
                        presenter.callback)).addBookmark(holdingId, x, y);
                dismiss();
                break;
            case 18:
                // The boss type is read here for the request and again for the bundle.
                // attack_holding_type 9 is put in the bundle and read back as the second argument,
                // so the bundle and the call always carry the same value.
                int bossType = controller.getType();
                Bundle bundle = BundleFactory.createBooleanBundle("with_ATTACK_TYPE_ANNEX_NPC", true);
                bundle.putString("attack_target_id", this.holdingId);
                bundle.putInt("attack_holding_type", 9);
                bundle.putBoolean("attack_from_global_map", true);
                bundle.putBoolean("turn_into_vassal_attack_annex", true);
                bundle.putInt("attack_type", 1);
                bundle.putInt("attack_boss_type", controller.getType());
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackCallback(presenter,
                                presenter.callback, bundle)).loadWorldBossAttack
                        (bossType, bundle.getInt("attack_holding_type"));
                dismiss();
                break;
            //Scouting!
            case 20:
                // Cases 20 and 47 both pass 9 to their callback and their load call; they differ
                // only in the callback class and the service method used.
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new
                        ScoutingAttackCallback(this.presenter, this.presenter.callback, 9))
                        .loadScoutingAttack(9);
                dismiss();
                break;
            case 47:
                AsyncServiceFactory.createAsyncService(WorldBossAsyncService.class, new
                        SendMeldeNorCallback(this.presenter, this.presenter.callback, 9))
                        .loadSendMeldeNorToEternalCastle(9);
                dismiss();
                break;
            default:
                break;
        }

    }
}
