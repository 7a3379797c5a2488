/*
 * Dialog that lists the login languages and lets the user pick one. onCreate inflates the layout,
 * wires the close button to dismiss, and fills the list from the entity's languages. Item clicks
 * go to LanguageItemClickListener, which reads this dialog's public languages, context and
 * controller fields and then dismisses the dialog.
 */
package app.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

import app.login.flow.LoginNavigator;

public class LanguageDialog extends Dialog implements View.OnClickListener {

    public Context context;

    /**
     * controller that handles the language change
     */
    public LoginNavigator controller;
    /**
     * languages entity
     */
    public LoginLanguageEntity languageEntity;
    /**
     * close button
     */
    public Button closeButton;

    /**
     * list of the languages
     */
    public ListView listView;

    /**
     * Array of the languages
     */
    public LoginLanguageEntity.LanguagesItem[] languages;

    public LanguageDialog(Context context, int theme, LoginLanguageEntity languageEntity, LoginNavigator controller) {
        super(context, theme);
        this.context = context;
        this.languageEntity = languageEntity;
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lang_close_btn) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_language_dialog);

        closeButton = findViewById(R.id.lang_close_btn);
        closeButton.setOnClickListener(this);

        listView = findViewById(R.id.lang_list_container);
        listView.setOnItemClickListener(new LanguageItemClickListener(this));

        // Kept in a field because the click listener indexes this same array by list position; the
        // adapter list below is built in the same order, so the positions match.
        languages = languageEntity.getLanguages();

        List<LoginLanguageEntity.LanguagesItem> languagesList = new ArrayList<>();

        // A null array gives an empty list, so the adapter shows no rows instead of failing.
        if (languages != null) {
            languagesList.addAll(Arrays.asList(languages));
        }

        LanguageListAdapter adapter = new LanguageListAdapter(languagesList);
        listView.setAdapter(adapter);
    }
}
