/*
 * Routes three menu actions to screens through the inherited callback. It can open the chat tabs
 * at the last read index. It can load create-or-join data and then show the alliance creation
 * tabs. It can load the gold exchange when AppUtils.goldExchangeEnabled is set, and otherwise
 * defers to the superclass. The two service-backed actions only start a request; their screen is
 * shown later, when the service's callback hands a ScreenRequest to onResult.
 */
package app.alliance2;

import android.os.Bundle;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.alliance.create2.CreateAllianceTabsFragment;
import app.callbacks.GameMenuController;
import client.game.android.core.mvc.view.chat.ChatTabFragment;
import app.market.merchant.ExchangeFragment;
import app.ui.controller.ScreenRequest;

import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.createalliance.CreateAllianceAsyncService;
import org.pelrirel.android.v6.mvc.service.market.ExchangeAsyncService;

public class AllianceExchangeScreen extends GameMenuController {


    public void openSelectedTab() {
        // A zero index leaves the bundle null, so no tab argument is passed; an index of 3 yields
        // a bundle with arg_selected_tab set to 3.
        int n = AppUtils.getLastReadChatIndex();
        Bundle b = null;
        if (n != 0) {
            b = new Bundle();
            b.putInt("arg_selected_tab", n);
        }

        ScreenRequest sr = new ScreenRequest<>(ChatTabFragment.class, null, null);
        // The tab argument goes out through onCallbackEvent, keyed by the view class name, before
        // onResult asks for the chat screen itself.
        callback.onCallbackEvent(sr.viewClassName, b);
        callback.onResult(sr);
    }

    @Override
    public void showOverview() {

        CreateAllianceAsyncService service =
                AsyncServiceFactory.createAsyncService(
                        CreateAllianceAsyncService.class,
                        new AsyncServiceCallbackForView(callback, CreateAllianceTabsFragment.class) {
                            @Override
                            public <E extends Serializable> void onServiceResult(E entity) {
                                // Whatever entity the service returns becomes the data of the
                                // creation tabs screen.
                                ScreenRequest screenRequest =
                                        new ScreenRequest<>(CreateAllianceTabsFragment.class, entity, null);
                                callback.onResult(screenRequest);
                            }
                        }
                );

        service.getCreateJoinData();
    }

    @Override
    public void showSpecialScreen() {

        if (AppUtils.goldExchangeEnabled){
            ExchangeAsyncService service =
                    AsyncServiceFactory.createAsyncService(ExchangeAsyncService.class,
                    new AsyncServiceCallbackForView(callback, ExchangeFragment.class).setMode(2));
            service.loadExchange("gold");
        }
        else
            super.showSpecialScreen();
    }
}
