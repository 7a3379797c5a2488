/*
 * Shared controller logic that starts async service calls and turns their replies into screens.
 * Most methods create a service through AsyncServiceFactory, with a callback built from the
 * current view callback, and then start the load. On reply the entity is wrapped in a
 * ScreenRequest naming the target fragment and passed to the view callback; village reloads and
 * ZendaZo updates hand the raw result to updateListener instead. setCallback and setUpdateListener
 * must run before these calls, and the cancel methods swap in replacements that only log.
 */
package app.ui.controller;

import android.os.Bundle;
import android.util.Log;

import java.io.Serializable;
import java.util.Map;

import app.ui.helpers.DeviceInfo;
import app.blackmarket.ui.BlackMarketHostFragment;
import app.renlarel.WorldBossLoader;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.build.screen.BuildScreen;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import app.premium.diamonds.PremiumBuyDiamondsCompactFragment;
import app.premium.diamonds.PremiumHomeFragment;
import app.profile.badges.ProfileTabsFragment;
import l.a.a.a.r.c.shop.ShopPagerFragment;
import app.village.ui.VillageFragment;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.PremiumHomeEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumAsyncService;
import org.pelrirel.android.v6.mvc.service.premium.PremiumBuyDiamondsAsyncService;
import org.pelrirel.android.v6.mvc.service.profile.ProfileAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.LogoutAsyncService;
import org.pelrirel.android.v6.mvc.service.shop.ImperialItemsAsyncService;
import org.pelrirel.android.v6.mvc.service.tutotial.TutorialService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

public abstract class BaseController implements ViewController {

    /**
     * This is optional; the three tutorial methods below do nothing while it is null.
     */
    public TutorialService tutorialService;

    /**
     * Receives every ScreenRequest this controller builds. After cancelCallback it holds a
     * CanceledCallback, which drops requests.
     */
    public ViewController.Callback callback;

    /**
     * Receives raw service results for village reloads and ZendaZo updates instead of a screen
     * request. It is read when the reply arrives, not when the call starts.
     */
    public HoldingsController.HoldingListener updateListener;

    @Override
    public void restoreState(Bundle arguments) {
    }

    @Override
    public void saveState(Bundle arguments) {
    }

    @Override
    public void setCallback(ViewController.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setUpdateListener(HoldingsController.HoldingListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void cancelCallback() {
        this.callback = new CanceledCallback(this);
    }

    /**
     * Only a listener that was set is replaced, so a controller without a listener stays without
     * one. The replacement logs instead of handling results, and replies still pending reach it
     * because they read the field on arrival.
     */
    @Override
    public void cancelUpdates() {
        if(updateListener != null){
            updateListener = new HoldingsController.HoldingListener() {
                @Override
                public <E extends Serializable, C extends ViewController> void onResult(Object entity, Bundle ids) {
                    Log.d("iolog1", "Canceled update handeled");
                }
            };
        }
    }

    @Override
    public void runCurrentStep() {
        if (tutorialService!=null) {
            tutorialService.doCurrentStep();
        }
    }

    @Override
    public void claimReward() {
        if(tutorialService != null){
            tutorialService.doReward();
        }
    }

    @Override
    public void doActivateBeginnerProtection(boolean isAccept) {
        if(tutorialService != null){
            tutorialService.doActivateBeginnerProtection(isAccept);
        }
    }

    /**
     * Reports the current village to updateListener, together with the caller's ids, instead of
     * opening a screen.
     */
    public void loadCurrentVillage(final Bundle ids) {
        VillageAsyncService service = AsyncServiceFactory.createAsyncService(
                VillageAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        updateListener.onResult(result, ids);
                    }
                });
        service.loadCurrentVillage();
    }

    /**
     * Builds a new bundle rather than passing extras on. send_register_and_device is set to true
     * unless extras contains isBabySitter, so null extras also set it. The village screen replaces
     * the whole back stack.
     */
    public void openVillage(VillageEntity result, Bundle extras) {
        Bundle bundle = new Bundle();
        if(extras == null || !extras.containsKey("isBabySitter"))
            bundle.putBoolean("send_register_and_device", true);
        ScreenRequest<VillageEntity> request = new ScreenRequest<VillageEntity>(VillageFragment.class,result,bundle);
        request.clearStack = true;
        this.callback.onResult(request);
    }

    @Override
    public void loadBuyDiamonds() {
        PremiumBuyDiamondsAsyncService service = AsyncServiceFactory.createAsyncService(
                PremiumBuyDiamondsAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        ScreenRequest<PremiumBuyDiamondsEntity> request =
                                new ScreenRequest<PremiumBuyDiamondsEntity>(
                                PremiumBuyDiamondsCompactFragment.class,
                                (PremiumBuyDiamondsEntity) result, null);
                        callback.onResult(request);
                    }
                });
        // The load carries the auto-login flag, the store's payment provider id and the SIM
        // country code, which is read from the device at call time.
        String countryCode = DeviceInfo.getSimCountryCode(PelriRelV6App.instance);
        service.load(PelriRelV6App.isAutoLoginEnabled,
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.getPaymentProviderId(),
                countryCode);
    }

    /**
     * The reply opens the black market host on tab 3 with the given sub-tab; nothing is sent when
     * the callback is null.
     */
    public void openResourcePacks(final int subTab) {
        ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AbstractAsyncServiceCallback(this.callback) {

                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("arg_selected_tab", 3);
                            bundle.putInt("subtab_open", subTab);
                            ScreenRequest request = new ScreenRequest(
                                    BlackMarketHostFragment.class, result, bundle);
                            callback.onResult(request);
                        }
                    }
                });
        service.loadResourcePacks();
    }

    /**
     * Unlike openVillage, this passes the caller's bundle to the village screen unchanged.
     */
    public void openVillageView(final Bundle bundle) {
        VillageAsyncService service = AsyncServiceFactory.createAsyncService(VillageAsyncService.class,
                new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        ScreenRequest<VillageEntity> request = new ScreenRequest<VillageEntity>(VillageFragment.class,
                                (VillageEntity) result, bundle);
                        request.clearStack = true;
                        callback.onResult(request);
                    }
                });
        service.loadCurrentVillage();
    }

    /**
     * With villageChanged true, the bundle marks a full, changed update: is_partial_update is
     * false and is_village_changed is true. is_update is true in both cases, so false gives a
     * bundle holding only is_update. When mylistener is given, it receives the result in place of
     * this controller's callback.
     */
    public void loadVillageUpdate(int x, int y, boolean villageChanged, ViewController.Callback mylistener) {
        Bundle bundle = new Bundle();
        if (villageChanged) {
            bundle.putBoolean("is_partial_update", false);
            bundle.putBoolean("is_village_changed", true);

        }
        bundle.putBoolean("is_update", true);
        AsyncServiceCallbackForView callbackForView;
        if (mylistener == null) {
            callbackForView = new AsyncServiceCallbackForView(callback,
                    VillageFragment.class, bundle);
        } else {
            callbackForView = new AsyncServiceCallbackForView(mylistener,
                    VillageFragment.class, bundle);
        }
        // Mode and update behaviour are set on the callback before the load starts, so the reply
        // already uses them.
        callbackForView.setMode(3);
        callbackForView.setUpdateCallbackOnResult(false);
        VillageAsyncService service = AsyncServiceFactory.getVillageAsyncService(callbackForView);
        service.load(x, y);
    }

    /**
     * The logout result goes only to holdingListener and is dropped when that is null; the view
     * callback gets no screen request.
     */
    public void logout(final boolean showConfirmation, final HoldingsController.HoldingListener holdingListener) {
        LogoutAsyncService service = AsyncServiceFactory.createAsyncService(
                LogoutAsyncService.class, new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if(holdingListener != null) {
                            holdingListener.onResult(result, null);
                        }
                    }
                });
        service.load(showConfirmation);
    }

    /**
     * The caller chooses which BuildScreen subclass shows the result, and the building type id
     * selects what is loaded.
     */
    public void loadBuildScreen(int buildingTypeId,
                                Class<? extends BuildScreen> buildingTab) {

        AsyncServiceFactory.getBuildScreenService(new AsyncServiceCallbackForView(
                callback, buildingTab)).load(buildingTypeId);
    }

    /**
     * Opens the global map with no payload and the coordinates in the bundle, replacing the back
     * stack. A controller that is a WorldBossLoader also passes on its isEternalCastle argument,
     * which requires its arguments to be set.
     */
    @Override
    public void openCoordinates(int x, int y) {
        Bundle bundle = new Bundle();
        bundle.putInt("x", x);
        bundle.putInt("y", y);
        if(this instanceof WorldBossLoader) {
            bundle.putBoolean("isEternalCastle", ((WorldBossLoader)this).arguments.getBoolean("isEternalCastle"));
        }
        ScreenRequest request = new ScreenRequest(GlobalMapFragment.class, null, bundle);
        request.clearStack = true;
        this.callback.onResult(request);
    }

    @Override
    public void openProfileTab(int tabId) {
        // Only tabs 0 to 3 are accepted. Any other value, such as 4, returns silently without a
        // service call.
        if (tabId < 4 && tabId >= 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("arg_selected_tab", tabId);
            bundle.putBoolean("is_own_profile", true);
            // This local variable shadows the field, which is why the view callback is named
            // explicitly as this.callback.
            AsyncServiceCallbackForView callback = new AsyncServiceCallbackForView(
                    this.callback, ProfileTabsFragment.class, bundle);
            callback.setMode(2);
            ProfileAsyncService service = AsyncServiceFactory.createAsyncService(
                    ProfileAsyncService.class, callback);
            service.loadMyProfile();
        }
    }

    /**
     * The premium home screen gets the caller's bundle; nothing is sent when the callback is null.
     */
    public void openPremiumHome(final Bundle bundle) {
        PremiumAsyncService service = AsyncServiceFactory.createAsyncService(PremiumAsyncService.class,
                new AbstractAsyncServiceCallback(this.callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        if (callback != null) {
                            ScreenRequest<PremiumHomeEntity> request = new ScreenRequest<PremiumHomeEntity>(
                                    PremiumHomeFragment.class, (PremiumHomeEntity) result, bundle);
                            callback.onResult(request);
                        }
                    }
                });
        service.loadPremiumHomeView();
    }

    /**
     * The generic view callback builds the screen request here, so the shop pager gets no bundle.
     */
    public void openHotOffersShop() {
        ImperialItemsAsyncService service = AsyncServiceFactory.createAsyncService(ImperialItemsAsyncService.class,
                new AsyncServiceCallbackForView(callback, ShopPagerFragment.class));
        service.loadHotOffers();
    }

    /**
     * Sends the nested map to the service and hands the reply to updateListener with no ids.
     */
    public void updateZendaZo(Map<String, Map<String, String>> data) {
        ZendaZoAsyncService service = AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class,
                new AbstractAsyncServiceCallback(callback){
                    @Override
                    public <E extends Serializable> void onServiceResult(E result) {
                        // As in loadCurrentVillage, the result goes to updateListener, which must
                        // be set by the time the reply arrives.
                        updateListener.onResult(result, null);
                    }
                });
        service.updateViews(data);
    }
}
