/*
 * Drives the user registration steps: each method creates an asynchronous service through
 * AsyncServiceFactory with a callback that either wraps the result in a ScreenRequest for the next
 * registration or language fragment, or forwards it to the update listener inherited from
 * BaseController. createRegisterService adds the final stage. On a successful registration it
 * saves the credentials and then either loads the current village to start the game, or resets
 * app-wide state, applies locked features and locale, and notifies the listener.
 */
package l.a.a.a.r.a.register.flow;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.login.ui.LanguageFragment;
import app.login.registration.PasswordRegistrationFragment;
import app.login.registration.RegistrationEmailFragment;
import app.ui.helpers.LocaleHelper;

import app.auth.util.SessionUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationEmailEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.LoginRegistrationPassEntity;
import org.pelrirel.android.v6.mvc.entity.login.register.RegisterNewPlayerEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.UpdateAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.service.login.register.LoginRegistrationUserAsyncSevrvice;
import org.pelrirel.android.v6.mvc.service.login.register.RegisterUserAsyncService;
import org.pelrirel.android.v6.mvc.service.village.VillageAsyncService;

/**
 * {@link BaseController} that handles all the calls for the user registration.
 */
public class RegisterPresenter extends BaseController {
    /**
     * Writes the username and password into the given bundle, creating one when it is null, then
     * queries the registration service with the email; the load flag picks both the request mode
     * and how the result is handled.
     */
    public void registerEmail(String username, String password, String email, boolean load, Bundle bundle) {
        // A caller-supplied bundle is changed in place: its other entries survive, and any
        // USERNAME and PASSWORD entries are overwritten.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("USERNAME", username);
        bundle.putString("PASSWORD", password);
        // Effectively final copy for the anonymous callback below to capture, since the parameter
        // is reassigned above and so cannot be captured.
        final Bundle arguments = bundle;
        // With load true the result goes to the update listener through UpdateAsyncServiceCallback
        // together with the bundle. With load false it opens the email registration fragment, with
        // the entity as model and the bundle as arguments.
        AbstractAsyncServiceCallback serviceCallback = load ? new UpdateAsyncServiceCallback(callback, updateListener, bundle) :
                new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E model) {
                        if (callback != null) {
                            ScreenRequest request = new ScreenRequest<>(RegistrationEmailFragment.class, (LoginRegistrationEmailEntity) model, arguments);
                            callback.onResult(request);
                        }

                    }
                };

        RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, serviceCallback);

        // The same load flag goes to the service, so the request mode matches the callback chosen
        // above.
        service.loadEmal(email, load);
    }

    /**
     * Loads the available languages and opens the language fragment with them, passing the
     * caller's bundle unchanged as the fragment's arguments; load() starts the call right after
     * the service is created.
     */
    public void loadLanguages(final Bundle bundle) {
        AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E model) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(LanguageFragment.class, (LoginLanguageEntity) model, bundle);
                    callback.onResult(request);
                }
            }
        }).load();
    }

    /**
     * Sends the password to the registration service and opens the password registration fragment
     * with the returned entity; only the username goes into the fragment's bundle, not the
     * password.
     */
    public void registerPassword(String username, String password) {
        final Bundle bundle = new Bundle();
        bundle.putString("USERNAME", username);

        RegisterUserAsyncService service = AsyncServiceFactory.createAsyncService(RegisterUserAsyncService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E model) {
                if (callback != null) {
                    ScreenRequest request = new ScreenRequest<>(PasswordRegistrationFragment.class, (LoginRegistrationPassEntity) model, bundle);
                    callback.onResult(request);
                }
            }
        });

        service.loadPass(password);
    }

    /**
     * Registers a guest through the service built by createRegisterService with startGame true, so
     * a successful result ends by loading the current village.
     */
    public void registerGuest(String email, String password, String language, String avatarId) {
        LoginRegistrationUserAsyncSevrvice service = createRegisterService(email, password, true);
        // The store selects either the plain guest call or the partner call, which sends the store
        // code and leaves out the avatar id.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (!store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            service.loadGuest(email, password, language, avatarId);
        } else {
            service.partnerGuestTutorialComplete(store.getCode(), email, password, language);
        }
    }

    /**
     * Creates {@link LoginRegistrationUserAsyncSevrvice} that handles the calls after the user is registered(registration calls)
     *
     * @param username - the username with which the user is being registered
     * @param password - the password with which the user is being registered
     * @param startGame - <code>true</code> if the passed methods from this method should start the game
     *
     * @return the service
     */
    public final LoginRegistrationUserAsyncSevrvice createRegisterService(final String username, final String password, final boolean startGame) {
        // Runs once the registration call returns; a null view callback drops the result entirely,
        // before success is even checked.
        AbstractAsyncServiceCallback loadCurrentVillageCallback = new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E model) {
                if (callback != null) {
                    RegisterNewPlayerEntity entity = (RegisterNewPlayerEntity) model;
                    // Credentials are saved only for a successful registration; a failed result
                    // skips every side effect and goes straight to the update listener.
                    if (entity.isSuccess()) {
                        SessionUtils.saveLoginCredentials(username, password);
                        if (startGame) {
                            PelriRelV6App.isTabletLayout = false;

                            // Arguments for the village screen; VillageLoadCallback also clears
                            // the back stack when it opens that screen.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("send_register_and_device", true);
                            bundle.putBoolean("arg_dismiss_register_dialog", true);
                            VillageAsyncService service = AsyncServiceFactory.createAsyncService(VillageAsyncService.class, new VillageLoadCallback(RegisterPresenter.this, RegisterPresenter.this.callback, bundle));
                            service.loadCurrentVillage();
                        } else {
                            // Without starting the game, app-wide state is reset and partly
                            // refilled from the response. Locked features are replaced only when
                            // the response carries global data with a non-null map; otherwise the
                            // value left by resetState stays.
                            PelriRelV6App.resetState();
                            Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = null;
                            if (entity.getGlobalData() != null) {
                                lockedFeatures = entity.getGlobalData().getLockedFeatures();
                            }
                            if (lockedFeatures != null) {
                                PelriRelV6App.lockedFeatures = lockedFeatures;
                            }
                            // The realm language and rules id from the response set the locale
                            // before the update listener is notified.
                            LocaleHelper.applyLocale(entity.getRealmLanguage(), entity.getRulesId());
                            RegisterPresenter.this.updateListener.onResult(model, null);
                        }
                    } else {
                        RegisterPresenter.this.updateListener.onResult(model, null);
                    }
                }
            }
        };
        // Only builds the service; the caller chooses which registration call to make on it.
        return AsyncServiceFactory.createAsyncService(LoginRegistrationUserAsyncSevrvice.class, loadCurrentVillageCallback);
    }
}
