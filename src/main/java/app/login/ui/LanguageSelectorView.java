/*
 * Language presenter for the login screen that shows a language button and a list dialog. The
 * constructor installs a NoOpAnimationHandler as the login scene and marks the button as not
 * hidden. setupViews hides the debug container and looks up the button, list, dialog container and
 * close button. It routes clicks on the button and the close button to this presenter and loads
 * the four show/hide animations for the dialog and the button. Choosing a list item selects only
 * that language, hides the dialog and applies the language using the flags given to setupViews.
 */
package app.login.ui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import net.drasato.pocketkingdom.R;

import app.ui.helpers.AnimationListenerAdapter;
import app.ui.animation.NoOpAnimationHandler;

public class LanguageSelectorView extends LoginLanguagePresenter {

    public LanguageSelectorView(Activity activity) {
        super(activity);
        loginScene = new NoOpAnimationHandler();
        buttonHidden = false;
    }

    @Override
    public void setupViews(final View containerView, final boolean wasBackPressed, final boolean disconnected, final int selectedLanguageId) {

        // The debug container is hidden unconditionally in this variant.
        containerView.findViewById(R.id.login_debug_container).setVisibility(View.GONE);

        languageButton = (ImageButton) containerView.findViewById(R.id.lang_btn);
        languageButton.setOnClickListener(this);

        languageList = (ListView) containerView
                .findViewById(R.id.lang_list_container);

        languageList
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Clearing every entry first leaves exactly one language selected.
                        // position indexes languages directly, so the list order must match the
                        // array order.
                        for (int i = 0; i < languages.length; i++) {
                            languages[i].setSelected(false);
                        }

                        languages[position].setSelected(true);
                        hideLanguageDialog();
                        // Uses the wasBackPressed and disconnected values captured when setupViews
                        // ran, not values current at click time.
                        applyLanguage(wasBackPressed, disconnected);
                    }
                });

        languageContainer = (RelativeLayout) containerView
                .findViewById(R.id.lang_dialog_container);

        closeButton = (Button) containerView.findViewById(R.id.lang_close_btn);
        closeButton.setOnClickListener(this);

        hideDialogAnimation = AnimationUtils.loadAnimation(containerView.getContext(),
                R.anim.login_hide_lang_container_animation);

        showDialogAnimation = AnimationUtils.loadAnimation(containerView.getContext(),
                R.anim.login_show_lang_dialog_animation);

        showButtonAnimation = AnimationUtils.loadAnimation(containerView.getContext(),
                R.anim.login_show_lang_btn_animation);

        hideButtonAnimation = AnimationUtils.loadAnimation(containerView.getContext(),
                R.anim.login_hide_lang_btn_animation);

        // Only the hide animation gets an end listener; it removes the button from layout with
        // GONE once the animation finishes.
        hideButtonAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                languageButton.setVisibility(View.GONE);
            }
        });

    }

}
