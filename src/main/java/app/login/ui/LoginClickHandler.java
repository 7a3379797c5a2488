/*
 * Routes taps on the login screen's buttons to the matching login path on the owning
 * LoginFragment: guest partner login, account or lobby, start game, several social logins, a
 * JoyGame screen and Viber. Every tap first disables the layout. The fragment's errorShown flag
 * then acts as a gate: while it is true, a tap only re-enables the layout and detaches the loader.
 * Most branches set errorShown to true after starting their path, so later taps are ignored until
 * something clears it, such as LoginCallback.onCancel or the default branch here.
 */
package app.login.ui;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.login.flow.DefaultNavigationCallback;
import app.login.flow.LoginNavigator;
import app.login.flow.LoginResultCallback;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.list.AbstractView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.DispatcherActivity;
import org.pelrirel.android.v6.activity.ViberIntentHandlerActivity;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;

public class LoginClickHandler extends AbstractView<LoginEntity, LoginNavigator>.ViewClickListener {
    public final LoginFragment owner;

    public LoginClickHandler(LoginFragment owner) {
        // ViewClickListener is an inner class of AbstractView, so its constructor needs an
        // enclosing instance, and the owner fragment supplies it.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void handleClick(View view) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;

        owner.disableLayout();

        // Cleared on every tap, before the errorShown gate is checked.
        DispatcherActivity.appRestarted = false;

        int checkedId = view.getId();
        if (owner.errorShown) {
            owner.enableLayout();
            owner.detachLoader();
            return;
        } else {
            switch (checkedId) {
                case R.id.play_as_guest:
                    // loginInProgress is set before the async request, so a second guest tap
                    // cannot send another one.
                    if (!owner.loginInProgress) {
                        owner.loginInProgress = true;
                        owner.disableRootView();
                        owner.errorShown = true;
                        UserData guestData = new UserData();
                        // The guest user name comes from a stored preference that defaults to
                        // empty, and the data is marked with link type 1.
                        guestData.setUsername(SessionUtils.getPrefString(
                                "org.pelrirel.android.v6.VIBER_GUEST_USERNAME", ""));
                        guestData.setLinkType(1);
                        LoginNavigator guestController = owner.controller;
                        int storeIndex = ReleaseConfigurations.defaultIndex;
                        int storeId = store.getCode();
                        String campaignName = AppUtils.getReferrerCampaignName(owner.getContext());
                        Map<String, Map<String, String>> supportedViews = owner.supportedViews;
                        int lastRealm = SessionUtils.getPlayerLastRealm();
                        // LoginResultCallback receives the controller, its callback, the supported
                        // views and the last realm, so it can carry on navigation once the partner
                        // login returns.
                        AsyncServiceFactory.getLoginService(new LoginResultCallback(guestController,
                                guestController.callback, supportedViews, lastRealm))
                                .partnerLogin(guestData, storeId, campaignName);
                    }
                    break;
                case R.id.my_account_btn:
                case R.id.my_account_btn_mbc:
                    int storeIndex = ReleaseConfigurations.defaultIndex;
                    // Only the CAFE_BAZAAR store looks at cached credentials. With none stored
                    // (both null or both empty) it shows the lobby. Otherwise it loads the default
                    // language through ChangeLanguageAsyncService with a
                    // DefaultNavigationCallback. Every other store shows the lobby directly.
                    if (store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
                        String cacheUserName = SessionUtils.getPrefString("username", null);
                        String cachedPassword = SessionUtils.getPrefString("password", null);
                        if ((cacheUserName == null && cachedPassword == null)
                                || (cacheUserName.equals("") && cachedPassword.equals(""))) {
                            owner.controller.showLobby(owner.params);
                        } else {
                            LoginNavigator controller = owner.controller;
                            ChangeLanguageAsyncService service = AsyncServiceFactory.createAsyncService(
                                    ChangeLanguageAsyncService.class,
                                    new DefaultNavigationCallback(controller, controller.callback));
                            service.load(PelriRelV6App.defaultLanguage);
                        }
                    } else {
                        owner.controller.showLobby(owner.params);
                    }
                    owner.errorShown = true;
                    break;
                case R.id.start_game_btn:
                case R.id.start_game_btn_mbc:
                    owner.startLogin();
                    owner.errorShown = true;
                    break;
                case R.id.joygame_btn_login_fb:
                    owner.loadSupportedViewsInit();
                    owner.handleOdnkLogin(9);
                    owner.errorShown = true;
                    break;
                case R.id.joygame_my_account_btn:
                    String cacheUserName = SessionUtils.getPrefString("username", null);
                    String cachedPassword = SessionUtils.getPrefString("password", null);
                    // Here a missing or empty user name or password, either one, starts the guest
                    // flow. The lobby is shown only when both are stored and non-empty.
                    if (cacheUserName == null || cachedPassword == null
                            || cacheUserName.equals("") || cachedPassword.equals("")) {
                        owner.guestLoginFlow();
                    } else
                        owner.controller.showLobby(owner.params);
                    owner.errorShown = true;
                    break;
                case R.id.hint_text:
                    owner.controller.showLobby(owner.params);
                    owner.errorShown = true;
                    break;
                // The two Odnoklassniki buttons pass login types 2 and 3 and leave errorShown
                // unchanged.
                case R.id.odnoklassniki_normal:
                    owner.handleOdnkLogin(2);
                    break;
                case R.id.odnoklassniki_arabic:
                    owner.handleOdnkLogin(3);
                    break;
                case R.id.joy_game_login_btn:
                    BaseController joyGameController = owner.controller;
                    // Asks the controller's callback to open JoyGameLoginView, passing no extra
                    // arguments.
                    ScreenRequest request = new ScreenRequest<>(JoyGameLoginView.class, null, null);
                    joyGameController.callback.onResult(request);
                    owner.errorShown = true;
                    break;
                case R.id.viber_connect:
                    owner.errorShown = true;
                    String token = SessionUtils.getViberToken();
                    // Without a stored Viber token, ViberIntentHandlerActivity is started for a
                    // result with request code 2103 and called_from_inside_extra set to true. With
                    // a token, the fragment logs in directly.
                    if (token == null || token.equals("")) {
                        Intent intent = new Intent(owner.getActivity(), ViberIntentHandlerActivity.class);
                        intent.putExtra("called_from_inside_extra", true);
                        owner.startActivityForResult(intent, 2103);
                    } else {
                        owner.viberLogin(token);
                    }
                    owner.errorShown = true;
                    break;
                case R.id.facebook_login:
                    // Facebook login is held back until the terms_dialog_showed preference is
                    // true, and the terms screen opens instead. This branch does not set
                    // errorShown.
                    boolean termsShown = SessionUtils.getBoolPref(
                            "terms_dialog_showed", false);
                    if (!termsShown) {
                        owner.controller.showTerms();
                    } else {
                        owner.loadSupportedViewsInit();
                        // Handler 1 is paired with a LoginCallback of type 1, so a success takes
                        // the user-name sign-in path in LoginCallback.onSuccess.
                        AppUtils.getLoginHandlerById(1).login(owner,
                                owner.params, new LoginCallback(owner, 1));
                    }
                    break;
                default:
                    // An unmatched id undoes the earlier disableLayout and clears the gate so the
                    // next tap is handled.
                    owner.errorShown = false;
                    owner.detachLoader();
                    owner.enableLayout();
            }
        }
    }

}
