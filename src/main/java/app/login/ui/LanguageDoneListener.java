/*
 * Click handler for the language list's done button; it acts on the first selected item. A
 * language other than the app's default sends a ChangeLanguageAsyncService request. When the
 * network is up, it also saves the code as "newDefaultLanguage", applies it through LocaleHelper
 * and closes the list marked as changed. Picking the current default closes the list marked
 * unchanged. When the list was opened from settings, the chosen code is also saved as
 * "guest_login_language".
 */
package app.login.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;

import l.a.a.a.r.a.register.flow.NoOpServiceCallback;
import l.a.a.a.r.a.register.flow.RegisterFlowPresenter;
import app.ui.list.AbstractView;
import app.ui.helpers.LocaleHelper;

public class LanguageDoneListener extends AbstractView<LoginLanguageEntity, RegisterFlowPresenter>.ViewClickListener {
    public final LanguageFragment fragment;

    public LanguageDoneListener(LanguageFragment languageFragment) {
        languageFragment.super();
        this.fragment = languageFragment;
    }

    @Override
    public void handleClick(View v) {
        if (fragment.loadItems() != null) {
            for (int i = 0; i < fragment.loadItems().length; i++) {
                if (fragment.loadItems()[i].isSelected()) {
                    String language = fragment.loadItems()[i].getCode();
                    String previousLanguage = PelriRelV6App.defaultLanguage;
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance);
                    SharedPreferences.Editor editor = prefs.edit();

                    if (!language.equals(previousLanguage)) {
                        ChangeLanguageAsyncService requestService = AsyncServiceFactory.createAsyncService(ChangeLanguageAsyncService.class, new NoOpServiceCallback((RegisterFlowPresenter) fragment.controller,
                                ((RegisterFlowPresenter) fragment.controller).callback));
                        // The request is sent whether or not the network is up. Only the local
                        // save, the locale switch and the close wait on connectivity, so offline
                        // the list stays open.
                        requestService.load(language);

                        if (fragment.isNetworkConnected()) {
                            editor.putString("newDefaultLanguage", language);
                            editor.apply();
                            LocaleHelper.applyLocale(language, PelriRelV6App.defaultCounter);
                            fragment.languageChanged = true;
                            fragment.detachLoader();
                            fragment.dismissView();
                        }
                    } else {
                        language = previousLanguage;
                        fragment.languageChanged = false;
                        fragment.dismissView();
                    }
                    // Runs after both branches, so while offline the settings value is still
                    // written even though "newDefaultLanguage" is not.
                    if (fragment.params != null)
                        if (fragment.params.containsKey("from_settings")) {
                            editor.putString("guest_login_language", language);
                            editor.apply();
                        }
                    // Only the first selected item is handled.
                    break;
                }
            }
        }
    }
}
