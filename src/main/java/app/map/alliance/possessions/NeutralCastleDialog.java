/*
 * Shows a castle tile from the global map, either unowned or held by an alliance, and sends the
 * action the player picks. onViewInflated fills the title, coordinates, owner or fortress level,
 * distance and unit grid from the controller, and saves the coordinates and holdingId from the
 * arguments. createMapButtons picks buttons by ownership and the controller's rights. onClick
 * starts an async service with a callback built from the presenter and its callback, then closes
 * the dialog. The owner name doubles as a link that reaches onClick through a special view id, and
 * the member-candidate flag is checked in both createMapButtons and onClick.
 */
package app.map.alliance.possessions;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.ui.callback.misc.AllianceMembersCallback;
import app.service.callbacks.AttackCallback;
import app.service.callbacks.CastleEspionageCallback;
import app.service.callbacks.QuaneRaCallback;
import app.service.callbacks.NeutralCastleController;
import app.service.callbacks.ParentResultForwarder;
import app.service.callbacks.VillageCallback;
import app.ui.adapter.UnitsAdapter;
import app.ui.dialog.GlobalMapBaseDialog;
import app.ui.helpers.AppUtils;
import app.ui.helpers.ViewUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ExpandableHeightGridView;
import org.pelrirel.android.v6.custom.view.GlobalMapButton;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.members.AllianceMembersAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.attack.AttackAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.donate.QuaneRaAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.map.GlobalMapLoadService;

public class NeutralCastleDialog extends GlobalMapBaseDialog<AllianceCastleEntity, NeutralCastleController> {
    /**
     * Coordinates read from the arguments; used by the bookmark and spy requests.
     */
    public int mapX, mapY;
    /**
     * Target id for the attack, bookmark, spy, donate and go-there requests.
     */
    public String holdingId;

    @Override
    public void onViewInflated(View content) {
        // The title comes from the controller here, because createArguments passes an empty title
        // text.
        String title = controller.getName();
        titleView.setText(title);
        Bundle args = getArguments();
        mapX = args.getInt(ResourceHelper.ARG_X);
        mapY = args.getInt(ResourceHelper.ARG_Y);
        holdingId = args.getString(ResourceHelper.ARG_HOLDING_ID);
        TextView x = (TextView) content.findViewById(R.id.x);
        // Each call is given a coordinate and the previous view, and returns the next view by id,
        // so x, y and the alliance label are looked up as a chain.
        TextView y = (TextView) BundleFactory.setTextAndFindView(mapX, x, content, R.id.y);
        TextView allinces = (TextView) BundleFactory.setTextAndFindView(mapY, y, content, R.id.allinces);
        final TextView allinces_castles = (TextView) content.findViewById(R.id.alliances_castles);
        final String clickableText = controller.getOwner();
        // With a null owner the castle is shown as a fortress: the label reads fortress and the
        // value is the fortress level in plain white text on a dark background. Otherwise the
        // label reads alliance in bold and the value is the owner name, shown as a link.
        if (clickableText == null) {
            allinces.setText(R.string.alliance_possesions_fortress);
            allinces.setTypeface(null, Typeface.NORMAL);
            allinces_castles.setText(String.valueOf(controller.getFortressLevel()));
            allinces_castles.setTypeface(null, Typeface.NORMAL);
            allinces_castles.setTextColor(Color.WHITE);
            allinces_castles.setBackgroundResource(R.color.DialogDarkGround);
        } else {
            allinces.setText(R.string.alliance);
            allinces.setTypeface(null, Typeface.BOLD);
            allinces_castles.setText(clickableText);
            // The view's id is replaced with ID_CLICKABLE_TEXT so that a tap on the link, sent to
            // this dialog as listener, can be told apart from the buttons in onClick.
            allinces_castles.setId(ResourceHelper.ID_CLICKABLE_TEXT);
            ViewUtils.makeClickableLink(getActivity(), allinces_castles, this, false);
        }

        TextView distance = (TextView) content.findViewById(R.id.tvDistance);

        distance.setText(String.valueOf(controller.getDistance()));

        AllianceCastleEntity.UnitsItem[] units = controller.getUnits();

        // The army section is made visible only when a units array exists; a null array leaves the
        // section as the layout defines it, while an empty array shows the section with an empty
        // grid.
        if (units != null) {
            ScrollView army = (ScrollView) content.findViewById(R.id.army);
            army.setVisibility(View.VISIBLE);
            ExpandableHeightGridView gridView = (ExpandableHeightGridView) content.findViewById(R.id.gridView);
            // The adapter takes a List, so the array is copied element by element.
            ArrayList<AllianceCastleEntity.UnitsItem> list = new ArrayList<>();

            for (AllianceCastleEntity.UnitsItem unit : units) {
                list.add(unit);
            }

            gridView.setAdapter(new UnitsAdapter(getActivity(), R.layout.holder_units_grid_view, list));
        }
        applyContentPadding();
    }

    @Override
    public Bundle createArguments() {
        // The title text is empty because onViewInflated sets the castle name.
        return BundleFactory.createBundle(ResourceHelper.KEY_TITLE_TXT, "", ResourceHelper.KEY_LAYOUT_R_ID_SCROLLABLE,
                R.layout.view_map_neutral_castle);
    }

    @Override
    public List<GlobalMapButton> createMapButtons() {
        List<GlobalMapButton> buttons = new ArrayList<>();
        // Member candidates still see the donate and go-there buttons, but locked; onClick checks
        // the same flag again.
        boolean isMember = controller.isMemberCandidate();

        // isOwn is tested first, so an own castle takes this branch even when an owner is set.
        // Unowned castles offer attack and bookmark; castles of another alliance can also offer
        // spy. Example: a foreign castle with all three flags set gives attack, spy, bookmark in
        // that order.
        if (controller.isOwn()) {
            if (controller.getCanDonate()) {
                GlobalMapButton donate = new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_donate_army), this,
                        ResourceHelper.ID_BUTTON_DONATE_ARMY);
                donate.setLocked(isMember);
                buttons.add(donate);
            }
            GlobalMapButton goThere = new GlobalMapButton(getActivity(), getString(R.string.go_there), this, ResourceHelper.ID_BUTTON_GO_THERE);
            goThere.setLocked(isMember);
            buttons.add(goThere);
        } else if (controller.getOwner() == null) {
            if (controller.getCanAttack()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), this,
                        ResourceHelper.ID_BUTTON_ATTACK));
            }
            if (controller.getCanAddBookmark()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this,
                        ResourceHelper.ID_BUTTON_BOOKMARK));
            }
        } else {
            if (controller.getCanAttack()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_attack), this,
                        ResourceHelper.ID_BUTTON_ATTACK));
            }
            if (controller.getCanSpy()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_spy), this,
                        ResourceHelper.ID_BUTTON_SCOUT));
            }
            if (controller.getCanAddBookmark()) {
                buttons.add(new GlobalMapButton(getActivity(), getString(R.string.alliance_possesions_bookmark), this,
                        ResourceHelper.ID_BUTTON_BOOKMARK));
            }
        }
        return buttons;
    }


    @Override
    public void onClick(View view) {
        // Base click handling runs before the switch on the view id.
        super.onClick(view);
        int id = view.getId();
        switch (id) {
            case ResourceHelper.ID_BUTTON_ATTACK: {
                NeutralCastleController presenter = this.presenter;
                // The attack arguments go to the callback; the holding type is 22 here, against 8
                // in the barbarian camp dialog.
                Bundle arguments = BundleFactory.createBundleWithInt("attack_holding_type", 22);
                arguments.putString("attack_target_id", holdingId);
                arguments.putBoolean("attack_from_global_map", true);
                AsyncServiceFactory.createAsyncService(AttackAsyncService.class, new AttackCallback(presenter, presenter.callback,
                        arguments)).load();
                dismiss();
                break;
            }

            case ResourceHelper.ID_BUTTON_BOOKMARK: {
                NeutralCastleController presenter = this.presenter;
                AsyncServiceFactory.getTerrainService(new ParentResultForwarder(presenter, presenter.callback)).addBookmark(holdingId, mapX, mapY);
                dismiss();
                break;
            }

            case ResourceHelper.ID_BUTTON_SCOUT: {
                // The spy request and its callback both take an int id plus the coordinates, so
                // the string id is converted once and shared by both.
                int holdingIdInt = AppUtils.parseDigits(holdingId);
                NeutralCastleController presenter = this.presenter;
                CastleEspionageCallback espionageCallback = new CastleEspionageCallback(presenter, presenter.callback, holdingIdInt, mapX,
                        mapY);
                AsyncServiceFactory.createAsyncService(SendSpiesAsyncService.class, espionageCallback).loadSendSpiesCastle(holdingIdInt,
                        mapX, mapY);
                dismiss();
                break;
            }

            case ResourceHelper.ID_BUTTON_DONATE_ARMY: {
                // The flag is checked again at click time: a candidate gets the lock message
                // instead of a request, and the dialog is dismissed either way.
                if (controller.isMemberCandidate()) {
                    showLockDialog(getString(R.string.alliance_not_full_member));
                } else {
                    NeutralCastleController presenter = this.presenter;
                    Bundle callbackArgs = new Bundle();
                    // Distance and holding id go along in the callback arguments; the request
                    // itself only gets the holding id.
                    callbackArgs.putInt(ResourceHelper.ARG_DISTANCE, controller.getDistance());
                    callbackArgs.putString(ResourceHelper.ARG_HOLDING_ID, holdingId);
                    AsyncServiceFactory.createAsyncService(QuaneRaAsyncService.class, new QuaneRaCallback(presenter, presenter.callback,
                            callbackArgs)).load(holdingId);
                }
                dismiss();
                break;
            }
            case ResourceHelper.ID_BUTTON_GO_THERE: {
                if (controller.isMemberCandidate()) {
                    showLockDialog(getString(R.string.alliance_not_full_member));
                } else {
                    NeutralCastleController presenter = this.presenter;
                    // switchToVillage receives holdingId and the constant 2; the VillageCallback
                    // handles the result. A candidate gets the lock message instead, and the
                    // dialog is dismissed either way.
                    AsyncServiceFactory.createAsyncService(GlobalMapLoadService.class, new VillageCallback(presenter, presenter.callback))
                            .switchToVillage(holdingId, 2);
                }
                dismiss();
                break;
            }

            case ResourceHelper.ID_CLICKABLE_TEXT: {
                // The alliance id comes from the controller, not from the link text, and is given
                // to both the callback and the members request.
                int allianceId = controller.getAllianceId();
                NeutralCastleController presenter = this.presenter;
                AsyncServiceFactory.createAsyncService(AllianceMembersAsyncService.class, new AllianceMembersCallback(presenter,
                        presenter.callback, allianceId)).loadMembers(allianceId);
                dismiss();
                break;
            }
        }
    }

}
