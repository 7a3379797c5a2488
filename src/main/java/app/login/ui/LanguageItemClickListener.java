/*
 * Handles a tap on a language row by marking that language as the only selected one. If its code
 * differs from the app's current default language, it starts a ChangeLanguageAsyncService load for
 * the code. Then, only when a network is connected, it stores the code and applies the new locale.
 * The dialog is dismissed in every case.
 */
package app.login.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;

import app.login.flow.ServerAddressNavigationCallback;
import app.ui.helpers.LocaleHelper;

public class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final LanguageDialog dialog;

    public LanguageItemClickListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        //deselect all items
        for (int j = 0; j < dialog.languages.length; j++)
            dialog.languages[j].setSelected(false);
        //select the pressed item
        dialog.languages[i].setSelected(true);

        // Finds the selected entry, which after the steps above is the one at position i, and
        // stops there.
        if (dialog.languages != null) {
            for (int j = 0; j < dialog.languages.length; j++) {
                if (dialog.languages[j].isSelected()) {
                    String selectedLanguageCode = dialog.languages[j].getCode();
                    final String prevLang = PelriRelV6App.defaultLanguage;
                    final Context context = PelriRelV6App.instance;
                    final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Picking the current default language skips both the service call and the
                    // locale change.
                    if (!selectedLanguageCode.equals(prevLang)) {

                        // The request is sent whatever the connection state; the callback gets the
                        // navigator, the navigator's callback and the chosen code.
                        AsyncServiceFactory.createAsyncService(ChangeLanguageAsyncService.class,
                                new ServerAddressNavigationCallback(dialog.controller, dialog.controller.callback,
                                        selectedLanguageCode)).load(selectedLanguageCode);

                        ConnectivityManager connectivityManager = (ConnectivityManager) dialog.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        // With no active network, getActiveNetworkInfo returns null, so
                        // isConnected is false and nothing local changes.
                        boolean isConnected = networkInfo != null && networkInfo.isConnected();
                        if (isConnected) {
                            editor.putString("newDefaultLanguage", selectedLanguageCode);
                            // commit writes synchronously, before the static code and the locale
                            // are updated.
                            editor.commit();
                            LoginLanguagePresenter.selectedLanguageCode = selectedLanguageCode;
                            LocaleHelper.applyLocale(selectedLanguageCode, PelriRelV6App.defaultCounter);
                        }
                    }
                    break;
                }
            }
        }
        this.dialog.dismiss();
    }
}
