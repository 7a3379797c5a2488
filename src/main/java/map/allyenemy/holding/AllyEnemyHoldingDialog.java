/*
 * Shows the details of one map holding owned by another player and turns presses on its links and
 * action buttons into service requests. onViewInflated either dismisses at once when the
 * controller reports success, or copies coordinates, id and type from the arguments into fields
 * and fills the views from the controller. createMapButtons takes the controller's available
 * actions and then calls six add hooks in a fixed order; of the base versions, only the
 * send-message hook adds anything. onClick reads the stored fields and dispatches on the view id:
 * each known id starts one async service with a presenter-bound callback and then dismisses.
 */
package map.allyenemy.holding;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import game.client.app.core.common.utils.DialogUtils;
import app.ui.dialog.GlobalMapBaseDialog;
import app.alliance.callbacks2.AllianceController;
import app.alliance.callbacks2.AllianceInviteCallback;
import app.alliance.callbacks2.AllianceMembersCallback;
import app.alliance.callbacks2.AttackCallback;
import app.alliance.callbacks2.AllianceCallback;
import app.alliance.callbacks2.EspionageCallback;
import app.alliance.callbacks2.PrivateConversationCallback;
import app.alliance.callbacks2.SetStandingCallback;
import app.alliance.callbacks2.UserTitleCallback;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.diplomacy.SetStandingAsyncService;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.allyEnemyHolding.AllyEnemyService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

public class AllyEnemyHoldingDialog extends
        GlobalMapBaseDialog<AllyEnemyHoldingsEntity, AllianceController> {

    /**
     * Set only in createMapButtons and only when the controller returns non-null, so a null there
     * leaves the earlier value (null at first) in place; the subclass hooks check it for null.
     */
    public AllyEnemyHoldingsEntity.AvailableActions availableActions;
    /**
     * mapX, mapY, holdingType and holdingId are read from the arguments in onViewInflated and used
     * by onClick to build requests; on the success path they are never read and keep their
     * defaults.
     */
    public int mapX;
    public int mapY;
    public int holdingType;
    public String holdingId;

    @Override
    public void onViewInflated(View view) {
        applyContentPadding();

        // When the controller already reports success, the dialog closes without reading arguments
        // or touching any view.
        if (controller.isSuccess()) {

            dismiss();
        } else {

            Bundle bundle = getArguments();
            // Argument keys are x, y, holdingId and holdingType; a missing int key reads as 0
            // through Bundle.getInt.
            mapX = bundle.getInt("x");
            mapY = bundle.getInt("y");
            holdingId = bundle.getString("holdingId");
            holdingType = bundle.getInt("holdingType");

            String holdingName = controller.getHoldingName();
            titleView.setText(holdingName);

            TextView x = (TextView) view.findViewById(R.id.x);
            x.setText(String.valueOf(mapX));
            TextView y = (TextView) view.findViewById(R.id.y);

            y.setText(String.valueOf(mapY));

            TextView distance = (TextView) view.findViewById(R.id.tvDistance);
            distance.setText(String.valueOf(controller.getDistance()));

            String allianceName = controller.getAllianceName();
            TextView alliance = (TextView) view.findViewById(R.id.tvAlliance);
            // A null or empty alliance name shows a fallback string and leaves the view without a
            // link or a click id.
            if (allianceName != null && allianceName.length() != 0) {
                alliance.setText(allianceName);
                // 21 is the id onClick answers by loading this alliance's members; the link is
                // registered with this dialog as its listener.
                alliance.setId(21);
                ViewUtils.makeClickableLink(getActivity(), alliance, this, false);
            } else {
                alliance.setText(getString(R.string.map_missing_alliance_name));
            }

            String userName = controller.getUserName();
            TextView tvName = (TextView) view.findViewById(R.id.tvName);
            if (userName != null && userName.length() != 0) {
                tvName.setText(userName);
                // 22 is the id onClick answers by loading the other player's profile.
                tvName.setId(22);
                ViewUtils.makeClickableLink(getActivity(), tvName, this, true);
            } else {
                tvName.setText(getString(R.string.map_missing_alliance_name));
            }

            String strPointsValue = NumberUtils.formatObject(controller.getPoints());
            TextView pointsTextView = (TextView) view
                    .findViewById(R.id.points_txt);
            pointsTextView.setText(strPointsValue);

            TextView resourceTextView = (TextView) view
                    .findViewById(R.id.dialog_special_resource_name);
            TextView bonusTextView = (TextView) view
                    .findViewById(R.id.dialog_special_resource_bonus);

            // The two special resource views are shown with name, description and icon when a
            // special resource exists, and hidden otherwise.
            if (controller.getSpecialResource() != null) {
                AllyEnemyHoldingsEntity.SpecialResource specialResource = controller
                        .getSpecialResource();
                resourceTextView.setText(specialResource.getName());
                bonusTextView.setText(specialResource.getDescription());
                resourceTextView.setVisibility(View.VISIBLE);
                bonusTextView.setVisibility(View.VISIBLE);
                showSpecialResourceIcon(specialResource.getSpecialResourceNameId());
            } else {
                resourceTextView.setVisibility(View.GONE);
                bonusTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Bundle createArguments() {
        // The title is left blank here and replaced by the holding name in onViewInflated; the
        // scrollable layout entry names the content layout whose views onViewInflated looks up.
        Bundle arguments = new Bundle();
        arguments.putString("title_txt", "");
        arguments.putInt("layout_r_id_scrollable", R.layout.view_map_ally_enemy_holding);
        return arguments;
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        // This runs before any hook because the subclass hooks read availableActions.
        if (controller.getAvailableActions() != null) {
            availableActions = controller.getAvailableActions();
        }

        List<GlobalMapButton> list = new ArrayList<GlobalMapButton>();
        // Hook order fixes button order: attack, spy, send message, bookmark, invite, diplomacy. A
        // hook that adds nothing leaves no gap.
        addAttackButton(list);
        addSpyButton(list);
        addSendMessageButton(list);
        addBookmarkButton(list);
        addInviteButton(list);
        addDiplomacyButton(list);

        return list;
    }

    public void addAttackButton(List<GlobalMapButton> list) {
        /* Empty impl to be overridden in subclasses */
    }

    public void addSpyButton(List<GlobalMapButton> list) {
        /* Empty impl to be overridden in subclasses */
    }

    public void addBookmarkButton(List<GlobalMapButton> list) {
        /* Empty impl to be overridden in subclasses */
    }

    public void addInviteButton(List<GlobalMapButton> list) {
        /* Empty impl to be overridden in subclasses */
    }

    public void addDiplomacyButton(List<GlobalMapButton> list) {
        /* Empty impl to be overridden in subclasses */
    }

    public void addSendMessageButton(List<GlobalMapButton> list) {
        // Unlike the other base hooks, this one adds its button with no permission check; id 23
        // routes to the private-message case of onClick.
        list.add(new GlobalMapButton(getActivity(), getString(R.string.dialog_send_message),
                this, 23));
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every view. userId and allianceId are then read from the
        // controller on every click, even when the chosen case does not use them.
        super.onClick(v);
        int id = v.getId();
        int userId = controller.getUserId();
        int allianceId = controller.getAllianceId();

        switch (id) {
            case 15:

                // The bookmark request uses holdingId with the coordinates stored in
                // onViewInflated.
                AsyncServiceFactory.getTerrainService(
                        new AllianceCallback(presenter, presenter.callback))
                        .addBookmark(holdingId, mapX, mapY);
                dismiss();
                break;

            case 18:

                Bundle attackBundle = new Bundle();
                attackBundle.putString("attack_target_id", holdingId);
                attackBundle.putInt("attack_type", holdingType);
                // attack_holding_type is added only for holding types 3, 4 and 5. For example,
                // holdingType 4 puts 4 under both attack_type and attack_holding_type, while
                // holdingType 1 sets attack_type alone.
                if (holdingType == 3 || holdingType == 5 || holdingType == 4) {
                    attackBundle.putInt("attack_holding_type", holdingType);
                }
                attackBundle.putBoolean("attack_from_global_map", true);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class,
                        new AttackCallback(presenter, presenter.callback, attackBundle)).load();
                dismiss();
                break;

            case 20:
                // In a special entity context, spying is allowed only on holding types 21 and 22.
                // Any other type shows an error dialog instead, and the dialog is still dismissed
                // below.
                if (PelriRelV6App.isSpecialEntityType(PelriRelV6App.currentEntityType)
                        && holdingType != 22 && holdingType != 21) {

                    app.animation.flash.AppUtils.newErrorResDialog(R.string.spy_wrong_province_context_message)
                            .show(getFragmentManager(), "error_dialog");
                } else {

                    // parseDigits turns holdingId into the numeric id used by the NPC, rally
                    // point, castle and fallback spy requests.
                    int holdingNumericId = AppUtils.parseDigits(holdingId);
                    String userName = controller.getUserName();
                    Bundle spyBundle = new Bundle();
                    spyBundle.putInt("holdingType", holdingType);
                    spyBundle.putString("userName", userName);
                    spyBundle.putBoolean("attack_from_global_map", true);
                    SendSpiesAsyncService service = AsyncServiceFactory.createAsyncService(
                            SendSpiesAsyncService.class,
                            new EspionageCallback(presenter, presenter.callback, spyBundle));
                    // The spy request depends on the kind of holding
                    if (holdingType == 1 || holdingType == 2) {
                        // Types 1 and 2 send only userId; types 7, 21 and 22 send the numeric id
                        // with coordinates to their own loaders; any other type, say 3, calls
                        // loadSendSpies(userId, holdingNumericId).
                        service.loadSendSpies(userId);
                    } else if (holdingType == 7) {
                        service.loadSendSpiesNPC(holdingNumericId, mapX, mapY);
                    } else if (holdingType == 21) {
                        service.loadSendSpiesRallyPoint(holdingNumericId, mapX, mapY);
                    } else if (holdingType == 22) {
                        service.loadSendSpiesCastle(holdingNumericId, mapX, mapY);
                    } else {
                        service.loadSendSpies(userId, holdingNumericId);
                    }
                }

                dismiss();
                break;

            case 21:
                // allianceId goes both to the callback and to the members request.
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class,
                        new AllianceMembersCallback(presenter, presenter.callback, allianceId))
                        .loadMembers(allianceId);
                dismiss();
                break;

            case 22:
                String otherUserName = controller.getUserName();
                AsyncServiceFactory.createAsyncService(ProfileAsyncService.class,
                        new UserTitleCallback(presenter, presenter.callback, otherUserName, userId))
                        .loadOtherProfile(userId);
                dismiss();
                break;

            case 23:
                String name = controller.getUserName();
                AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class,
                        new PrivateConversationCallback(presenter, presenter.callback, userId, name))
                        .openPrivateMessageThread(userId, 1);
                dismiss();
                break;

            case 28:
                // The standing request is loaded for the holding's alliance id.
                AsyncServiceFactory.createAsyncService(SetStandingAsyncService.class,
                        new SetStandingCallback(presenter, presenter.callback))
                        .load(allianceId);
                dismiss();
                break;

            case 29:
                // The invitation targets the holding's user id, read again from the controller.
                AsyncServiceFactory.createAsyncService(AllyEnemyService.class,
                        new AllianceInviteCallback(presenter, presenter.callback))
                        .sendInvitation(controller.getUserId());
                dismiss();
                break;

            default:
                // Other ids do nothing here and leave the dialog open.
                break;
        }
    }

}
