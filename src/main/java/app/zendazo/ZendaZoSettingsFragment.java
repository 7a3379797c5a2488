/*
 * Realm list fragment shown from settings. Closing it does not run the inherited close; instead it
 * loads the login language data with a from_choose_realm flag. It also asks for the standard
 * layout and uses the settings button icon for close.
 */
package app.zendazo;

import android.os.Bundle;

import app.settings3.GdprController;
import app.settings3.LoginLanguageCallback;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;

public class ZendaZoSettingsFragment extends ZendaZoFragment {

    @Override
    public void closeView() {
        GdprController controller = (GdprController) this.controller;
        Bundle bundle = new Bundle();
        // The flag travels in the bundle handed to LoginLanguageCallback, together with the
        // controller and its callback.
        bundle.putBoolean("from_choose_realm", true);
        AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class,
                new LoginLanguageCallback(controller, controller.callback, bundle)).load();
    }

    @Override
    public boolean usesStandardLayout() {
        return true;
    }

    @Override
    public int getCloseButtonIcon() {
        return R.drawable.button_settings_selector;
    }
}
