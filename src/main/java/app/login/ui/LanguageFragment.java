/*
 * List screen of selectable languages backed by the LoginLanguageEntity model. Tapping a row
 * clears every selection, selects that row and redraws. The done button's LanguageDoneListener
 * then acts on the selection and sets languageChanged. The parameters passed back on close carry
 * that flag, plus a refresh request when the screen was opened from login, settings, realm choice
 * or with credential text.
 */
package app.login.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

import app.ui.list.BaseListFragment;

public class LanguageFragment extends BaseListFragment {

    /**
     * Set by LanguageDoneListener and read by getParamsBundle to report the change.
     */
    public boolean languageChanged = false;

    @Override
    public void initUi(View v) {
        super.initUi(v);

    }

    public void onResultReceived(Serializable serializable) {
        LoginLanguageEntity languageResult = (LoginLanguageEntity) serializable;

    }

    @Override
    public void onItemSelected(View parentView, int position, Object data) {
        LoginLanguageEntity.LanguagesItem languageEntity = (LoginLanguageEntity.LanguagesItem) data;
        // A single selection is kept by clearing all items before the tapped one is marked.
        for (int i = 0; i < loadItems().length; i++) {
            loadItems()[i].setSelected(false);
        }
        viewRoot.setEnabled(true);
        languageEntity.setSelected(true);
        refreshContent();
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.login_language);
    }

    /**
     * The screen is dismissed when it was opened from login or realm choice, or with username,
     * password or email text. Any other origin, including no params at all, goes through
     * closeCurrentView.
     */
    @Override
    public void closeView() {
        if (params != null) {
            if (params.containsKey("from_login") || params.containsKey("from_choose_realm") ||
                    params.containsKey("username_text") || params.containsKey("password_text") || params.containsKey("email_text")) {
                dismissView();
            } else {
                closeCurrentView();
            }
        } else {
            closeCurrentView();
        }
    }

    @Override
    public Bundle getParamsBundle() {
        Bundle result = super.getParamsBundle();
        // Nothing is added when the language did not change. Otherwise a key such as
        // "from_settings" in the result also adds "refresh_view" next to the change flag.
        if (languageChanged) {
            if (result.containsKey("from_login") || result.containsKey("from_settings") || result.containsKey("from_choose_realm") ||
                    result.containsKey("username_text") || result.containsKey("password_text") || result.containsKey("email_text"))
                result.putBoolean("refresh_view", true);
            result.putBoolean("languge_changed", true);
        }
        return result;
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.footer_languages;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.holder_languages;
    }

    @Override
    public void onListViewReady(View v) {
        Button bDone = (Button) v.findViewById(R.id.bDone);
        bDone.setOnClickListener(new LanguageDoneListener(this));

    }

    @Override
    public void bindItemView(View convertView, int position, Object data) {
        LoginLanguageEntity.LanguagesItem language = (LoginLanguageEntity.LanguagesItem) data;
        TextView tv = (TextView) convertView.findViewById(R.id.country);
        tv.setText(language.getLanguage());
        ImageView selected = (ImageView) convertView.findViewById(R.id.selected);
        // Only the selected language shows its marker; GONE also removes the marker from the
        // layout of every other row.
        selected.setVisibility(language.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public LoginLanguageEntity.LanguagesItem[] loadItems() {
        return ((LoginLanguageEntity) model).getLanguages();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

}
