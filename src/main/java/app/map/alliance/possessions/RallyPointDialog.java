/*
 * Dialog for a rally point on the global map. It offers donate, go-there and destroy actions when
 * the rally point is the player's own, attack and spy on someone else's, and bookmarking in both
 * cases. onViewInflated reads the coordinates and holding id from the arguments and turns the
 * alliance name into a link. createMapButtons picks the buttons from the entity's flags, and
 * onClick sends each choice to an async service whose callback wraps the presenter.
 */
package app.map.alliance.possessions;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.service.callbacks.AttackWithOwnerArgsCallback;
import app.service.callbacks.AllianceMembersWithOwnerCallback;
import app.service.callbacks.DestroyRallyPointCallback;
import app.service.callbacks.QuaneRaWithOwnerCallback;
import app.service.callbacks.ForwarderOwnerBase;
import app.service.callbacks.OwnerResultForwarder;
import app.service.callbacks.SendSpiesWithOwnerCallback;
import app.service.callbacks.VillageOwnerCallback;
import app.ui.dialog.GlobalMapBaseDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.RallyPointEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.QuaneRaAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;
import org.pelrirel.android.v6.mvc.service.map.alliance.possessions.RallyPointsService;

public class RallyPointDialog extends GlobalMapBaseDialog<RallyPointEntity, ForwarderOwnerBase> {
    /**
     * Read from the arguments in onViewInflated; holdingId identifies the rally point in every
     * request made in onClick.
     */
    public int posX;
    public int posY;
    public String holdingId;

    @Override
    public void onViewInflated(View v) {
        Bundle args = getArguments();
        posX = args.getInt("x");
        posY = args.getInt("y");
        holdingId = args.getString("holdingId");
        // The title comes from the entity name, which replaces the empty title_txt put in
        // createArguments.
        String title = this.controller.getName();
        titleView.setText(title);
        TextView tvX = (TextView) v.findViewById(R.id.x);
        tvX.setText(String.valueOf(posX));
        TextView tvY = (TextView) v.findViewById(R.id.y);
        tvY.setText(String.valueOf(posY));
        TextView tvDistance = (TextView) v.findViewById(R.id.tvDistance);
        tvDistance.setText(String.valueOf(this.controller.getDistance()));
        TextView txtPlayerName = (TextView) v.findViewById(R.id.user_name);
        // The player-name row has no use for a rally point, so it is hidden.
        txtPlayerName.setVisibility(View.GONE);
        String allianceName = this.controller.getAllianceName();
        TextView allianceNameView = (TextView) v.findViewById(R.id.tvAlliance);
        allianceNameView.setText(allianceName);
        // The alliance name acts as a button handled in onClick
        allianceNameView.setId(ResourceHelper.ID_CLICKABLE_TEXT);
        // This dialog is the link's listener, so a tap on the name arrives in onClick under the
        // new id.
        ViewUtils.makeClickableLink(getActivity(), allianceNameView, this, false);

        applyContentPadding();
    }

    @Override
    public Bundle createArguments() {
        Bundle arguments = new Bundle();
        // An empty text title here is replaced by the entity name once the view is inflated.
        arguments.putString("title_txt", "");
        arguments.putInt("layout_r_id_scrollable", R.layout.view_map_rally_point_dialog);
        return arguments;
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        List<GlobalMapButton> buttons = new ArrayList<>();
        // A member candidate still sees donate and go-there, but locked; onClick checks the same
        // flag again before sending anything.
        boolean memberCandidate = this.controller.isMemberCandidate();

        // Own rally points get management actions and other rally points get hostile ones; no
        // branch offers both.
        if (this.controller.isOwn()) {
            if (this.controller.getCanDonate()) {
                GlobalMapButton quaneRa = new GlobalMapButton(getActivity(),
                        getString(R.string.alliance_possesions_donate_army), this,
                        ResourceHelper.ID_BUTTON_DONATE_ARMY);
                quaneRa.setLocked(memberCandidate);
                buttons.add(quaneRa);
            }

            GlobalMapButton goThere = new GlobalMapButton(getActivity(),
                    getString(R.string.go_there), this, ResourceHelper.ID_BUTTON_GO_THERE);
            goThere.setLocked(memberCandidate);
            buttons.add(goThere);

            if (this.controller.getCanDestroy()) {
                GlobalMapButton destroy = new GlobalMapButton(getActivity(),
                        getString(R.string.map_my_holding_destroy_button), this, 26);
                buttons.add(destroy);
            }
        } else {
            if (this.controller.getCanAttack()) {
                GlobalMapButton attackButton = new GlobalMapButton(getActivity(),
                        getString(R.string.alliance_possesions_attack), this, ResourceHelper.ID_BUTTON_ATTACK);
                buttons.add(attackButton);
            }

            if (this.controller.getCanSpy()) {
                GlobalMapButton spyButton = new GlobalMapButton(getActivity(),
                        getString(R.string.alliance_possesions_spy), this, ResourceHelper.ID_BUTTON_SCOUT);
                buttons.add(spyButton);
            }
        }

        if (this.controller.getCanAddBookmark()) {
            GlobalMapButton bookmarkButton = new GlobalMapButton(getActivity(),
                    getString(R.string.alliance_possesions_bookmark), this, ResourceHelper.ID_BUTTON_BOOKMARK);
            buttons.add(bookmarkButton);
        }

        return buttons;
    }

    @Override
    public void onClick(View v) {
        // The base dialog handles the click first; this.controller supplies the entity data, and
        // the local controller (the presenter) goes into each callback.
        super.onClick(v);
        ForwarderOwnerBase controller = this.presenter;
        String id;
        switch (v.getId()) {
            case ResourceHelper.ID_BUTTON_BOOKMARK:
                AsyncServiceFactory.getTerrainService(
                        new OwnerResultForwarder(controller, controller.callback))
                        .addBookmark(holdingId, posX, posY);
                dismiss();
                break;
            case 26:
                // For the destroy case, only the destroy dialog is loaded from the service;
                // removing the rally point is left to what that dialog does next.
                id = holdingId;
                AsyncServiceFactory.createAsyncService(
                        RallyPointsService.class,
                        new DestroyRallyPointCallback(controller, controller.callback))
                        .loadDestroyDialog(id);
                dismiss();
                break;
            case ResourceHelper.ID_BUTTON_DONATE_ARMY:
                // A candidate gets the lock message instead of the donate request.
                if (this.controller.isMemberCandidate()) {
                    showLockDialog(getString(R.string.alliance_not_full_member));
                } else {
                    id = holdingId;
                    Bundle extras = new Bundle();
                    // The distance and holding id go along in the extras for the donate callback;
                    // String.valueOf turns a null id into the text "null".
                    extras.putInt("distance", this.controller.getDistance());
                    extras.putString("holdingId", String.valueOf(holdingId));
                    AsyncServiceFactory.createAsyncService(
                            QuaneRaAsyncService.class,
                            new QuaneRaWithOwnerCallback(controller, controller.callback,
                                    extras)).load(id);
                }
                dismiss();
                break;
            case ResourceHelper.ID_BUTTON_GO_THERE:
                if (this.controller.isMemberCandidate()) {
                    showLockDialog(getString(R.string.alliance_not_full_member));
                } else {
                    id = holdingId;
                    AsyncServiceFactory.createAsyncService(
                            GlobalMapLoadService.class,
                            new VillageOwnerCallback(controller, controller.callback))
                            .switchToVillage(id, 2);
                }
                dismiss();
                break;
            case ResourceHelper.ID_BUTTON_ATTACK:
                final Bundle attackExtras = new Bundle();
                // Holding type 21 and the holding id tell the attack screen which target to load.
                attackExtras.putInt("attack_holding_type", 21);
                attackExtras.putString("attack_target_id", holdingId);
                attackExtras.putBoolean("attack_from_global_map", true);
                AttackAsyncService service = AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackWithOwnerArgsCallback(controller, controller.callback, attackExtras));
                service.load();
                dismiss();
                break;
            case ResourceHelper.ID_BUTTON_SCOUT:
                // The spy service wants a numeric id, so only the digits are taken from holdingId
                // and the target is tagged as holding type 21.
                int npcId = AppUtils.parseDigits(holdingId);
                int targetX = posX;
                int targetY = posY;
                Bundle spyExtras = new Bundle();
                spyExtras.putInt("holdingType", 21);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class,
                        new SendSpiesWithOwnerCallback(controller, controller.callback, spyExtras))
                        .loadSendSpiesRallyPoint(npcId, targetX, targetY);
                dismiss();
                break;
            case ResourceHelper.ID_CLICKABLE_TEXT:
                // Reached through the alliance name link and not a map button; it loads that
                // alliance's member list.
                int allianceId = this.controller.getAllianceId();
                AsyncServiceFactory.createAsyncService(
                        AllianceMembersAsyncService.class,
                        new AllianceMembersWithOwnerCallback(controller, controller.callback,
                                allianceId)).loadMembers(allianceId);
                dismiss();
                break;
            // Any other id, including clicks the base dialog already handled, is ignored here.
            default:
                break;
        }
    }
}
