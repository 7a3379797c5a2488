/*
 * Login screen for a username-and-password partner login. initUi wires the login button and makes
 * this view the controller's update listener, and it prefills the username from preferences. A
 * click builds UserData from the fields and calls controller.partnerLogin. Results then arrive in
 * onResult. A failed LoginEntity resets the base URL and shows an error dialog. A successful one
 * stores the new-realm flag, saves the credentials and asks the controller to load the current
 * village. A VillageEntity result applies its locale when the rules id is non-zero, saves the
 * credentials again, disables the layout and opens the village if the view is visible.
 */
package app.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;
import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import app.login.flow.LoginNavigator;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.list.AbstractView;
import app.auth.util.SessionUtils;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.authentication.data.UserData;
import org.pelrirel.android.v6.custom.view.CustomPasswordField;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class JoyGameLoginView extends AbstractView<BaseEntity, LoginNavigator> implements View.OnClickListener, HoldingsController.HoldingListener {

    /**
     * Created on each login click and read in onResult to save credentials, so onResult relies on
     * a click having happened first.
     */
    public UserData userData;
    /**
     * Last village received in onResult; loadVillage opens this one.
     */
    public VillageEntity village;
    public EditText usernameField;
    public CustomPasswordField passwordField;
    public IOButton loginButton;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extras) {
        if (result instanceof VillageEntity) {
            village = (VillageEntity) result;
            // A rules id of 0 leaves the current locale unchanged.
            int localeId = village.getRulesId();
            if (localeId != 0) {
                LocaleHelper.applyLocale(PelriRelV6App.defaultLanguage, localeId);
            }
            SessionUtils.saveJoyGameCredentials(userData.getUsername(), userData.getPassword());
            disableLayout();
            loadSupportedViewsInit();
            loadVillage();
        } else if (result instanceof LoginEntity) {
            final LoginEntity loginEntity = (LoginEntity) result;
            if (!loginEntity.isSuccess()) {
                // The base URL is reset to the default before showing the error, so the next
                // attempt starts from the default server address.
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                String errorMsgText = getActivity().getResources().getString(R.string.wrong_username_or_password);
                showLoginErrorDialog(errorMsgText, controller, JoyGameLoginView.class);
            } else {
                PelriRelV6App.isRemoteConfigLoaded = loginEntity.isNewRealm();

                SessionUtils.saveJoyGameCredentials(userData.getUsername(), userData.getPassword());
                // Requests the current village with a null argument; any VillageEntity that
                // reaches onResult is handled by the first branch.
                controller.loadCurrentVillage(null);
            }
        }
    }

    @Override
    public void initUi(View fragmentView) {
            usernameField = (EditText) fragmentView.findViewById(R.id.joygame_username);
            passwordField = (CustomPasswordField) fragmentView.findViewById(R.id.joygame_password);
            loginButton = (IOButton) fragmentView.findViewById(R.id.joygame_btn_login);
            loginButton.setOnClickListener(this);
            // Registering here lets controller results be delivered back to this view.
            controller.updateListener = this;
            // An empty string is used when no username was stored, which leaves the field blank.
            String oldJoyGameUserName = SessionUtils.getPrefString("joy_game_username", "");
            usernameField.setText(oldJoyGameUserName);

    }

    @Override
    public void refreshContent() {

    }

    public void loadVillage() {
        // When the view is not visible, the village is kept in the field but not opened.
        if (isVisible) {
            controller.openVillage(village, params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.joygame_btn_login:
                String username = usernameField.getText().toString();
                String password = passwordField.getPassword().toString();

                if (username != null && password != null) {

                    userData = new UserData();
                    userData.setUsername(username);
                    userData.setPassword(password);
                    // Prepares supportedViews before the request because it is passed to
                    // partnerLogin.
                    loadSupportedViewsInit();
                    // Sends the credentials, the referrer campaign name and supportedViews,
                    // together with the fixed arguments 9 and -1.
                    controller.partnerLogin(userData, AppUtils.getReferrerCampaignName(getContext()), 9, supportedViews, -1);
                }
                break;
        }
    }

    @Override
    public boolean canGoBack() {
        // Back navigation is always refused on this screen.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.joygame_login_view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
