/*
 * Drives the login sequence. A credential or partner login runs through a login service, and its
 * result decides what happens next: an error is reported, the village opens directly for a new
 * account, or the realm list is loaded. The realm list result then either enters one player realm,
 * after setting the app-wide base url, new-realm flag and selected server id, or falls back to the
 * realm settings screen or an auto-login error. Screens are requested through the inherited view
 * callback as ScreenRequest objects, while raw results go to the inherited update listener. Each
 * step runs inside an asynchronous service callback, so the next step starts only when the
 * previous result arrives.
 */
package app.login.flow;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import app.login.ui.LoginFragment;
import app.login.ui.NewLoginFragment;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController.HoldingListener;

import app.zendazo.ZendaZoSettingsFragment;

import app.auth.util.SessionUtils;
import app.util.BundleFactory;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.zendaZo.ZendaZoAsyncService;
import org.pelrirel.android.v6.mvc.service.login.LoginAsyncService;

public class LoginNavigator extends BaseController {

    /**
     * Static so the LoginResultCallback and partnerLogin callbacks can route through an explicit
     * navigator. A just-registered account goes straight to the village (or to updateListener
     * under JOY_GAME); anyone else goes to realm loading.
     */
    public static void routeAfterLogin(LoginNavigator business, LoginEntity loginEntity, final Map<String, Map<String, String>> loadParameters, int requestCode) {
        // The guest username is saved only when the configured store matches the store constant
        // compared here. In every other case the plain guest username preference is removed, so
        // exactly one of the two preference actions runs on each call.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.VIBER)) {
            String guestUserName = loginEntity.getRegisteredUserName();
            // A null or empty registered name leaves the existing stored preference as it was.
            if (guestUserName != null && !guestUserName.equals("")) {
                SessionUtils.putStringPref("org.pelrirel.android.v6.VIBER_GUEST_USERNAME", guestUserName);
            }
        } else {
            SessionUtils.removePref("org.pelrirel.android.v6.GUEST_USERNAME");
        }

        boolean justRegistered = loginEntity.isJustRegistered();
        if (justRegistered) {
            // The new-realm flag is taken from the login result because no realm list is loaded on this
            // path.
            PelriRelV6App.isRemoteConfigLoaded = loginEntity.isNewRealm();
            if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                business.updateListener.onResult(loginEntity, null);
            } else {
                // Both flags mark the village view as opened for a new account, and
                // send_register_and_device is set to true on every call that reaches this branch.
                Bundle extras = new Bundle();
                extras.putBoolean("JUST_REGISTERED", justRegistered);
                extras.putBoolean("send_register_and_device", true);
                business.openVillageView(extras);
            }
        } else {
            // For an existing account, realm loading chooses the realm itself, using requestCode
            // as the preferred realm id.
            business.loadRealms(loadParameters, requestCode);
        }
    }

    /**
     * Loads the realm list with the given parameters and decides where to go. requestCode is
     * compared with player realm ids, so it acts as the preferred realm id. For example, with
     * realms 4 and 7 and requestCode 7, realm 7 is chosen. A single player realm is taken whatever
     * requestCode is, and if nothing matches, playerRealm stays null and the manual or error path
     * below runs.
     */
    public void loadRealms(final Map<String, Map<String, String>> loadParameters, final int requestCode) {
        AsyncServiceFactory.createAsyncService(ZendaZoAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                // A null view callback drops the whole result, so nothing is navigated to or
                // reported.
                if (callback != null) {
                    ZendaZoEntity chooseRealmsEntity = (ZendaZoEntity) serviceResult;

                    ZendaZoEntity.RealmsInMaintenanceItem[] realmsInMaintenance = chooseRealmsEntity.getRealmsInMaintenance();
                    ZendaZoEntity.NewRealmsItem[] newRealms = chooseRealmsEntity.getNewRealms();
                    ZendaZoEntity.PlayerRealmsItem[] playerRealms = chooseRealmsEntity.getPlayerRealms();
                    ZendaZoEntity.WatchedPlayersRealmsItem[] watchedPlayersRealms = chooseRealmsEntity.getWatchedPlayersRealms();

                    ZendaZoEntity.PlayerRealmsItem playerRealm = null;

                    // Null player realms leave no realm chosen, and so does an empty array,
                    // because the loop has nothing to match.
                    if (playerRealms != null) {
                        if (playerRealms.length == 1) {
                            playerRealm = playerRealms[0];
                        } else {
                            for (ZendaZoEntity.PlayerRealmsItem realm : playerRealms) {
                                if (realm.getId() == requestCode) {
                                    playerRealm = realm;
                                    break;
                                }
                            }
                        }
                    }

                    // Automatic entry is skipped if any of these holds: no realm was chosen, the
                    // chosen realm is expanded, ended or active, any watched realm exists, or the
                    // server has disabled auto login.
                    if (playerRealm == null || playerRealm.isExpanded() || playerRealm.isRealmEnded() || playerRealm.isActive() || (watchedPlayersRealms != null
                            && watchedPlayersRealms.length > 0) || chooseRealmsEntity.isAutoLoginDisabled()) {
                        // An error flag, or all four realm lists being null or empty, is reported
                        // to the update listener with auto_login_error set to true. In every other
                        // case the realm settings screen is requested with the raw result as its
                        // entity.
                        if (chooseRealmsEntity.hasError() || ((playerRealms == null || playerRealms.length == 0) &&
                                (watchedPlayersRealms == null || watchedPlayersRealms.length == 0) &&
                                (newRealms == null || newRealms.length == 0) &&
                                (realmsInMaintenance == null || realmsInMaintenance.length == 0))) {
                            // With no update listener set, the error is not reported anywhere.
                            if (updateListener != null) {
                                Bundle data = BundleFactory.createBoolBundle("auto_login_error", true);
                                updateListener.onResult(serviceResult, data);
                            }
                        } else {
                            ScreenRequest request = new ScreenRequest<>(ZendaZoSettingsFragment.class, serviceResult, null);
                            callback.onResult(request);
                        }
                    } else {
                        // The realm url, view flag and id are set before either branch
                        // below, so the settings screen and the village load both see the chosen
                        // realm.
                        final Bundle b = new Bundle();
                        b.putSerializable("PlayerRealmsItem", playerRealm);
                        PelriRelV6App.setBaseUrl(playerRealm.getLoginUrl());
                        PelriRelV6App.isRemoteConfigLoaded = playerRealm.isNewRealm();
                        PelriRelV6App.selectedServerId = playerRealm.getId();

                        // Any GDPR actions, even without a pending one, route to the settings
                        // screen with the whole entity instead of loading the village.
                        if (chooseRealmsEntity.getGdprActions() != null) { // Check if there are GDPR actions
                            ScreenRequest request = new ScreenRequest<>(ZendaZoSettingsFragment.class, chooseRealmsEntity, null);
                            callback.onResult(request);
                        } else {
                            // The chosen realm's village is loaded by id. Its result goes to the
                            // update listener together with the bundle holding the realm item,
                            // rather than becoming a screen request.
                            AsyncServiceFactory.getVillageAsyncService(new AbstractAsyncServiceCallback(callback) {
                                @Override
                                public <E extends Serializable> void onServiceResult(E serviceResult)  {
                                    if (callback != null) {
                                        // b is captured by the inner callback, so the listener
                                        // receives the same realm item that was stored before the
                                        // village load started.
                                        updateListener.onResult(serviceResult, b);
                                    }
                                }
                            }).loadRealm(playerRealm.getId());
                        }
                    }
                }
            }
        }).load(loadParameters);
    }

    /**
     * Loads the terms and forwards the result unchanged, with no bundle, to the update listener.
     * No check on the view callback is made here.
     */
    public void showTerms() {
        LoginAsyncService service = AsyncServiceFactory.createAsyncService(LoginAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                updateListener.onResult(serviceResult, null);
            }
        });
        service.loadTerms();
    }

    /**
     * Plain credential login. On success it saves the credentials and then loads realms, with
     * realmId as the preferred realm. On failure the result and the same bundle go to the update
     * listener. username and pass are what the service receives, while the saved credentials are
     * read from the bundle's username and password keys, so a null bundle skips saving.
     */
    public void login(String username, String pass, String lang, final Bundle bundle, Map realmParams, int realmId) {
        AsyncServiceFactory.getLoginService(new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    LoginEntity loginEntity = (LoginEntity) serviceResult;
                    // A null entity produces neither navigation nor a report.
                    if (loginEntity != null) {
                        if (loginEntity.isSuccess()) {
                            if (bundle != null) {
                                SessionUtils.saveLoginCredentials(
                                        bundle.getString("username"),
                                        bundle.getString("password"));
                            }
                            // Credentials are saved before the realm load starts, so they are
                            // already stored when any realm path runs.
                            loadRealms(realmParams, realmId);
                        } else {
                            updateListener.onResult(serviceResult, bundle);
                        }
                    }
                }
            }
        }).login(username, pass, lang);
    }

    /**
     * Calls the inherited logout with false and a listener. When that listener fires, whatever
     * result it receives, the new login screen is requested with the caller's bundle as its
     * arguments.
     */
    public void showLobby(final Bundle bundle) {
        logout(false, new HoldingListener() {
            @Override
            public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle data) {
                ScreenRequest request = new ScreenRequest<>(NewLoginFragment.class, null, bundle);
                callback.onResult(request);
            }
        });
    }

    /**
     * Social login. On success it stores the login type and routes the same way as other
     * successful logins. On failure it either reports to the update listener or reopens the login
     * screen with the register dialog requested.
     */
    public void partnerLogin(UserData userData, String language, int socialType, final Map loadParameters, final int requestCode) {
        AsyncServiceFactory.getLoginService(new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                if (callback != null) {
                    final LoginEntity loginEntity = (LoginEntity) serviceResult;
                    if (loginEntity.isSuccess()) {
                        // Social type 3 is stored as 2, and every other type is stored as given.
                        // For example, 1 stores 1 and 3 stores 2.
                        if (socialType == 3) {
                            SessionUtils.setSocialLoginType(2);
                        } else {
                            SessionUtils.setSocialLoginType(socialType);
                        }
                        routeAfterLogin(LoginNavigator.this, loginEntity, loadParameters, requestCode);
                        // The terms flag is written after routeAfterLogin returns, so anything
                        // that call runs synchronously still sees the previous value.
                        SessionUtils.putBooleanPref("terms_dialog_showed", true);
                    } else {
                        // Under the store checked here, a failed login goes straight to the update
                        // listener and no register dialog is requested.
                        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.JOY_GAME)) {
                            updateListener.onResult(loginEntity, null);
                            return;
                        }
                        final Bundle extras = BundleFactory.createBoolBundle("param_show_register_dialog", true);
                        // Only socialType 1 attaches the user data to the extras sent to the login
                        // screen.
                        if (socialType == 1) {
                            extras.putSerializable("io_facebook_registration_user_data", userData);
                        }
                        // Under this store check, the stored token is cleared before the login
                        // screen is requested.
                        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.VIBER)) {
                            SessionUtils.setViberToken("");
                        }

                        ScreenRequest request = new ScreenRequest<>(LoginFragment.class, loginEntity, extras);
                        callback.onResult(request);
                    }
                }
            }
        }).partnerLogin(userData, socialType, language);
    }

    /**
     * Creates a {@link LoginAsyncService} whose callback processes the login result,
     * using the specified loadParameters, requestCode and bundleKey parameters.
     *
     * @return a {@link LoginAsyncService}.
     */
    public final LoginAsyncService createLoginService(final Map<String, Map<String, String>> loadParameters, final int requestCode, final String bundleKey) {
        // business keeps a reference to the navigator for use inside the anonymous callback, where
        // this would refer to the callback itself.
        final LoginNavigator business = this;
        AbstractAsyncServiceCallback loginCallback = new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E serviceResult) {
                final LoginEntity loginEntity = (LoginEntity) serviceResult;
                if (loginEntity != null) {
                    if (loginEntity.isSuccess()) {
                        // Store the terms showing state
                        SessionUtils.putBooleanPref("terms_dialog_showed", true);

                        // A new account skips realm loading. If both downloads and a view config
                        // are present, the entity and extras, with bundleKey set to true, go to
                        // the update listener. If either is null, the village opens directly with
                        // JUST_REGISTERED.
                        if (loginEntity.isJustRegistered()) {
                            PelriRelV6App.isRemoteConfigLoaded = loginEntity.isNewRealm();
                            Bundle extras = new Bundle();
                            extras.putBoolean(bundleKey, true);
                            VillageEntity.DownloadItem[] updates = loginEntity.getDownloads();
                            ZendaZoEntity.ViewConfig viewConfig = loginEntity.getViewConfig();
                            if ((updates != null) && viewConfig != null) {
                                updateListener.onResult(loginEntity, extras);
                            } else {
                                // Navigate directly to the village
                                final Bundle bundle = new Bundle();
                                bundle.putBoolean("JUST_REGISTERED", loginEntity.isJustRegistered());
                                business.openVillageView(bundle);
                            }
                        } else {
                            // An existing account loads realms, with requestCode as the preferred
                            // realm id.
                            loadRealms(loadParameters, requestCode);
                        }
                    } else {
                        // A failed login is forwarded with no bundle, and a null entity is
                        // ignored.
                        updateListener.onResult(serviceResult, null);
                    }
                }
            }
        };

        // No request is sent here. The caller starts one on the returned service, and its result
        // arrives in loginCallback.
        return AsyncServiceFactory.createAsyncService(LoginAsyncService.class, loginCallback);
    }
}
