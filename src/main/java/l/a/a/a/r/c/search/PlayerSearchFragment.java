/*
 * Player search screen: a tap on a result runs one flow, chosen by searchOrigin, which is copied
 * from arg_from in initUi. A tap stores the player's id and name in selection. Then, by origin, it
 * closes the screen, buys diamonds for the player, loads the player's ranking, checks spying,
 * continues an attack, opens a private conversation, starts a marriage check, or hands the name
 * back. Service replies arrive in onResult, which chains the next request. marryAbroad requires
 * playerId and personId in its bundle.
 */
package l.a.a.a.r.c.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import app.ui.dialog.ButtonDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.mvc.service.callback.FamilyTreeCallback;
import app.mvc.service.callback.HoldingBundleForwardCallback;
import app.mvc.service.callback.HoldingForwardCallback;
import app.mvc.service.callback.MapSearchAlliancesTabCallback;
import app.mvc.service.callback.PremiumBuyDiamondsCallback;
import app.mvc.service.callback.PrivateConversationCallback;
import app.mvc.service.callback.RankingPlayersCallback;
import app.mvc.service.callback.ResourceDepotsForwardCallback;
import app.mvc.service.callback.SendSpiesBundleCallback;
import app.ui.list.AbstractView;
import app.map.search.MapSearchPlayersAlliancesFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.CheckForAppropriatePersonEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.marriages.MarryAbroadEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.EspionageTabAsyncService;
import org.pelrirel.android.v6.mvc.service.commandcenter.spy.SendSpiesAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.FamilyTreeAsyncService;
import org.pelrirel.android.v6.mvc.service.meldenor.familytree.MarryAsyncService;
import org.pelrirel.android.v6.mvc.service.map.search.MapSearchPlayersAndAlliancesService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.ranking.RankingAsyncService;

import app.util.BundleFactory;

/**
 * <p>
 * Search players fragment.
 * </p>
 *
 */
public class PlayerSearchFragment extends MapSearchPlayersAlliancesFragment implements HoldingsController.HoldingListener {

    /**
     * Clone of params made in initUi, later extended with PLAYER_ID and PLAYER_NAME; it is created
     * empty on click if no params were given.
     */
    public Bundle selection;
    /**
     * Stays 0 when no params arrive, and then a tap matches no origin branch.
     */
    public int searchOrigin;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        // Loading is hidden and the entity's message is handled first; a blocking message stops
        // here, so no follow-up request is sent.
        hideLoading();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }

        // Marriage check reply: when a suitable member exists, the marriage request is sent at
        // once. Otherwise a confirmation dialog names the player taken from userName and carries
        // the same params.
        if (result instanceof CheckForAppropriatePersonEntity) {
            if (((CheckForAppropriatePersonEntity) result).getHasAppropriateMember()) {
                marryAbroad(params);
            } else {
                String msg = String.format(getStringRes(R.string.msg_great_people_no_suitable_candiate), params.getString("userName"));
                showConfirmationDialog(msg, params);
            }
        } else if (result instanceof MarryAbroadEntity) {
            // Only a successfully sent proposal reloads the family tree, with closeEmperorView set
            // to true.
            if (((MarryAbroadEntity) result).isSuccessfullySent()) {
                Bundle parBundle = BundleFactory.createBoolean(
                        "closeEmperorView", true);

                AsyncServiceFactory
                        .createAsyncService(
                                FamilyTreeAsyncService.class,
                                new FamilyTreeCallback(this.controller,this.controller.callback, parBundle)).loadFamilyTree();
            }
        } else if (result instanceof SearchPlayerEntity) {
            // The spy reply needs personId in params, the key origin 5 stores the player id under;
            // without it an IllegalArgumentException is thrown.
            if (params == null
                    || !params
                    .containsKey("personId")) {
                throw new IllegalArgumentException("Param is missing");
            }
            int attackBaseId = params.getInt("personId");

            AsyncServiceFactory
                    .createAsyncService(SendSpiesAsyncService.class,
                            new SendSpiesBundleCallback(this.controller,this.controller.callback))
            .loadSendSpies(attackBaseId);
        }
    }

    @Override
    public void onDialogNegative(ButtonDialog dialog) {
        // The dialog's result bundle must hold playerId and personId, or marryAbroad throws.
        Bundle result = dialog.getResult();

        marryAbroad(result);
    }

    @Override
    public void initUi(View inflater) {
        super.initUi(inflater);

        // Without params, selection stays null and searchOrigin keeps 0.
        if (params != null) {
            // The copy is cloned so keys later added to selection leave params untouched.
            selection = (Bundle) params.clone();
            searchOrigin = selection.getInt("arg_from");
        }

        // This fragment, which implements HoldingsController.HoldingListener, is registered as the
        // controller's update listener.
        this.controller.updateListener = this;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
    }

    @Override
    public void searchByName(String query) {
        AsyncServiceFactory
                .createAsyncService(
                        MapSearchPlayersAndAlliancesService.class,
                        new MapSearchAlliancesTabCallback(this.controller,this.controller.callback))
        .searchPlayers(query);
    }

    public final void marryAbroad(Bundle params) {
        // Both ids are required: a null bundle or a missing key throws instead of sending a
        // request with zero ids.
        if (params == null
                || !params
                .containsKey("playerId") || !params.containsKey("personId")) {
            throw new IllegalArgumentException("Missing param");
        }
        int playerId = params.getInt("playerId");
        int personId = params.getInt("personId");

        AsyncServiceFactory
                .createAsyncService(
                        MarryAsyncService.class,
                        new HoldingForwardCallback(this.controller,this.controller.callback)).marryAbrod(playerId, personId);
    }

    @Override
    public Bundle getParamsBundle() {
        // For origin 1 the selection, without arg_from but with the PLAYER_ID and PLAYER_NAME
        // added on tap, becomes the params bundle; other origins use the parent's bundle.
        if (searchOrigin == 1) {
            selection.remove("arg_from");
            return selection;
        }
        return super.getParamsBundle();
    }

    @Override
    public void applyParams(Bundle parameters) {
        super.applyParams(parameters);
        // skip_view is removed before dismissing, so applying the same bundle again won't dismiss
        // a second time.
        if (parameters != null && parameters.containsKey("skip_view")) {
            parameters.remove("skip_view");
            dismissView();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Serializable serializable = (Serializable) parent
                .getItemAtPosition(position);

        if (serializable instanceof MapSearchPlayersAndAlliancesEntity.UsersItem) {
            MapSearchPlayersAndAlliancesEntity.UsersItem player = (MapSearchPlayersAndAlliancesEntity.UsersItem) serializable;
            int playerId = player.getId();
            String playerName = player.getName();
            if(selection==null){
                selection = new Bundle();
            }
            selection.putInt("PLAYER_ID", playerId);
            selection.putString("PLAYER_NAME", playerName);
            // The action depends on the screen that opened the search
            if (1 == this.searchOrigin) {
                dismissView();
            }
            if (2 == this.searchOrigin) {
                PremiumBuyDiamondsAsyncService service = AsyncServiceFactory
                        .createAsyncService(
                                PremiumBuyDiamondsAsyncService.class,
                                new PremiumBuyDiamondsCallback(this.controller,this.controller.callback, selection));
                boolean isAutoLogin = PelriRelV6App.isAutoLoginEnabled;
                int releaseType = ReleaseConfigurations.defaultIndex;
                // A diamond purchase is loaded for the chosen player, with the auto-login flag and
                // a fixed store's payment provider id; the callback receives the selection.
                service.loadForFiend(isAutoLogin, playerId, ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId());
            }
            if (4 == this.searchOrigin) {
                AsyncServiceFactory
                        .createAsyncService(
                                RankingAsyncService.class,
                                new RankingPlayersCallback(this.controller,this.controller.callback))
                .loadUser(playerName);
            }
            if (5 == this.searchOrigin) {
                // personId carries the player id here, and it is the key the SearchPlayerEntity
                // branch of onResult reads.
                Bundle pair = BundleFactory
                        .createWithInt("personId",
                                playerId);

                AsyncServiceFactory
                        .createAsyncService(
                                EspionageTabAsyncService.class,
                                new ResourceDepotsForwardCallback(this.controller,this.controller.callback, pair)).checkCanSpyPlayer(playerName);
            }
            if (6 == this.searchOrigin) {
                // The attack flow continues with the selection, which now holds PLAYER_ID and
                // PLAYER_NAME along with the copied params.
                this.controller.startAttackStep2(selection);
            }
            if (7 == this.searchOrigin) {

                AsyncServiceFactory
                        .createAsyncService(
                                MessagesPrivateAsyncService.class,
                                new PrivateConversationCallback(this.controller,this.controller.callback, playerId,
                                        playerName))
                .openPrivateMessageThread(playerId, 1);
            }
            if (3 == this.searchOrigin) {
                // Origin 3 expects personId and userName to be in the params copied into
                // selection; if personId is missing, getInt yields 0.
                int personId = selection.getInt("personId");
                String userName = selection
                        .getString("userName");

                // The bundle holds the keys read later: personId and playerId for marryAbroad, and
                // userName for the no-candidate message in onResult.
                Bundle pair = BundleFactory.createPair(
                        "personId", personId,
                        "playerId", playerId);
                pair.putString("userName", userName);

                AsyncServiceFactory
                        .createAsyncService(
                                MarryAsyncService.class,
                                new HoldingBundleForwardCallback(this.controller,this.controller.callback, pair))
                .checkForAppropriateMember(playerId, personId);
            }
            if (8 == this.searchOrigin) {
                // Origin 8 returns to the dispatcher, then replaces params with a bundle holding
                // only target_player_name before the view closes.
                returnToDispatcher();
                params = new Bundle();
                params.putString("target_player_name", playerName);
                dismissView();
            }
        }
    }
}
