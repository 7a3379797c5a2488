/*
 * Switches the app into watching another player's realm. It resets global app state, then applies
 * the realm's locale and rules, sets the babysitting flag, base URL, remote config flag and
 * selected server, and then picks one load path from the realm's state. Each load path uses its
 * own callback, built from the fragment's controller and that controller's callback.
 */
package app.zendazo;

import android.view.View;

import app.settings3.BabySitterCallback;
import app.settings3.EndRealmCallback;
import app.settings3.GdprController;
import app.settings3.VillageCallback;
import app.ui.helpers.LocaleHelper;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.EndRealmAsyncService;

public class WatchedRealmClickListener extends AbstractView<ZendaZoEntity, GdprController>.ViewClickListener {

    public final ZendaZoFragment.RealmListAdapter owner;
    public final ZendaZoEntity.WatchedPlayersRealmsItem item;

    public WatchedRealmClickListener(ZendaZoFragment.RealmListAdapter owner, ZendaZoEntity.WatchedPlayersRealmsItem item) {
        // Ties this inner-class listener to the adapter's fragment as its enclosing AbstractView
        // instance.
        owner.fragment.super();
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void handleClick(View view) {
        owner.fragment.disableLayout(); // Do we need that???
        int id = item.getId();
        int playerId = item.getPlayerId();
        // realmId comes from getUserId and playerName from getUserName. These four values go to
        // whichever load call runs below.
        int realmId = item.getUserId();
        String playerName = item.getUserName();
        // The reset runs before any of the globals below are written.
        PelriRelV6App.resetState();
        LocaleHelper.applyLocale(item.getLanguageInfo().getCode(), item.getRulesId());
        PelriRelV6App.isBabysitting = true;
        PelriRelV6App.setBaseUrl(item.getLoginUrl());
        PelriRelV6App.isRemoteConfigLoaded = item.isNewRealm();
        // The same item id is also passed as the first argument of each load call.
        PelriRelV6App.selectedServerId = item.getId();
        // A legacy realm only shows its dialog. Otherwise village, then end realm, then regular
        // realm is loaded, each with its own callback.
        if (item.isLegacyRealm()) {
            owner.fragment.showLegacyRealmDialog();
        } else if (item.isActive()) {
            GdprController controller = (GdprController) owner.fragment.controller;
            AsyncServiceFactory.getVillageAsyncService(new VillageCallback(controller, controller.callback))
                    .loadBabysatRealm(id, playerId, realmId, playerName);
        } else if (item.isRealmEnded()) {
            GdprController controller = (GdprController) owner.fragment.controller;
            AsyncServiceFactory.createAsyncService(EndRealmAsyncService.class,
                    new EndRealmCallback(controller, controller.callback)).loadBabysatEndRealm(id, playerId, realmId, playerName);
        } else {
            // Only this path stores viewConfig on the fragment. It uses BabySitterCallback where
            // the active path uses VillageCallback, though both call loadBabysatRealm with the
            // same arguments.
            owner.fragment.viewConfig = item.getViewConfig();
            GdprController controller = (GdprController) owner.fragment.controller;
            AsyncServiceFactory.getVillageAsyncService(new BabySitterCallback(controller, controller.callback))
                    .loadBabysatRealm(id, playerId, realmId, playerName);
        }
    }
}
