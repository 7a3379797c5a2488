package app.login.ui;

import android.app.Activity;
import android.view.View;

public class HiddenLanguageView extends LoginLanguagePresenter {

    public HiddenLanguageView(Activity activity) {
        super(activity);
    }

    /**
     * Base setup runs first so the button exists to be hidden. Afterwards languageButton is null in
     * this instance.
     */
    @Override
    public void setupViews(View containerView, boolean wasBackPressed, boolean disconnected, int selectedLanguageId) {
        super.setupViews(containerView, wasBackPressed, disconnected, selectedLanguageId);
        languageButton.setVisibility(View.GONE);
        languageButton = null;
    }

}
