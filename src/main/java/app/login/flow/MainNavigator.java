/*
 * Opens the app's main screens. Most methods start an asynchronous service and, when its result
 * arrives and the inherited view callback is still set, post a ScreenRequest that pairs a screen
 * class with the result as its entity. openTabs and openFromView use no service. They first send a
 * callback event naming the target screen and then post the request. Entering and leaving vacation
 * mode both target the same vacation view, but only entry clears the back stack.
 */
package app.login.flow;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import app.animation.flash.AppUtils;
import app.help.ui.HelpHomeFragment;
import app.messages.ui.privates.MessagesHomeFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.settings.SettingsFragment;
import app.village.ui.MainMenuFragment;
import app.village.ui.VillageFragment;
import app.village.vacation.VacationTabletView;
import app.zendazo.ZendaZoFragment;
import l.a.a.a.r.c.realminfo.RealmInfoFragment;
import client.game.android.core.mvc.view.chat.ChatTabFragment;

import app.util.BundleFactory;

import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.help.HelpHomeEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.calendar.CalendarService;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.help.HelpAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;

public class MainNavigator extends BaseController {

    /*
     * -------------------------------------------------------------------------
     *  Realm
     * -------------------------------------------------------------------------
     */


    public void loadRealmsAndNavigate(final Bundle arguments, final Map<String, Map<String, String>> realmParams) {
        AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult)  {
                if (callback != null) {
                    // The caller's arguments reach the realm screen unchanged, together with the
                    // loaded realm entity. No realm is chosen automatically here.
                    ScreenRequest request = new ScreenRequest<>(ZendaZoFragment.class, (ZendaZoEntity) serviceResult, arguments);
                    callback.onResult(request);
                }
            }
        }).load(realmParams);
    }

    /*
     * -------------------------------------------------------------------------
     * Navigation
     * -------------------------------------------------------------------------
     */

    public void openCalendar() {
        AsyncServiceFactory.createAsyncService(CalendarService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    // The realm-info result is passed without a cast, so whatever Serializable the
                    // calendar service returns becomes the screen's entity.
                    ScreenRequest request = new ScreenRequest<>(RealmInfoFragment.class, serviceResult, null);
                    callback.onResult(request);
                }
            }
        }).loadRealmInfo();
    }

    public void openVillage() {
        AsyncServiceFactory.getVillageAsyncService(new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(VillageFragment.class, (VillageEntity) serviceResult, null);
                    callback.onResult(request);
                }
            }
        }).loadCurrentVillage();
    }

    public void openTabs() {
        int index = AppUtils.getLastReadChatIndex();

        Bundle arguments = null;
        // Index 0 sends no arguments. Any other index is stored under arg_selected_tab; for
        // example, index 2 yields a bundle that selects tab 2.
        if (index != 0) {
            arguments = BundleFactory.createIntBundle("arg_selected_tab", index);
        }
        ScreenRequest request = new ScreenRequest<>(ChatTabFragment.class, null, null);
        // The tab index travels only in this event, which is sent before the request. The request
        // itself carries no arguments.
        callback.onCallbackEvent(request.viewClassName, arguments);
        callback.onResult(request);
    }

    public void openHelp() {
        AsyncServiceFactory.createAsyncService(HelpAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(HelpHomeFragment.class, (HelpHomeEntity) serviceResult, null);
                    callback.onResult(request);
                }
            }
        }).load();
    }

    public void openMessages() {
        AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(MessagesHomeFragment.class, (MessagesHomeViewEntity) serviceResult, null);
                    callback.onResult(request);
                }
            }
        }).load();
    }

    public void openFromView() {
        Bundle arguments = BundleFactory.createIntBundle("from_view", 1);
        ScreenRequest request = new ScreenRequest<>(MainMenuFragment.class, null, arguments);
        // The event names the menu screen by canonical name with no bundle, while the request that
        // follows carries from_view set to 1.
        callback.onCallbackEvent(MainMenuFragment.class.getCanonicalName(), null);
        callback.onResult(request);
    }

    public void openSettings() {
        AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(SettingsFragment.class, (SettingsEntity) serviceResult, null);
                    callback.onResult(request);
                }
            }
        }).load();
    }

    public void openVillageMode() {
        AsyncServiceFactory.getVillageAsyncService(new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(VacationTabletView.class, (VillageEntity) serviceResult, null);
                    // Only entering vacation mode clears the stack; leaveVacation posts the same
                    // view without doing so.
                    request.clearStack = true;
                    callback.onResult(request);
                }
            }
        }).loadCurrentVillage();
    }

    public void leaveVacation() {
        AsyncServiceFactory.getVillageAsyncService(new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(VacationTabletView.class, (VillageEntity) serviceResult, null);
                    callback.onResult(request);
                }
            }
        }).leaveVacationMode();
    }
}
