/*
 * Runs the language picker and the version label on the login screen, plus the tablet-only login
 * scene and a few layout tweaks. The constructor chooses the scene, and setupViews then binds the
 * views, listeners and animations that every other method uses. A tap on the language button
 * starts an async request for the list, and onResult fills the list and animates the dialog in.
 * Picking an item marks it selected, hides the dialog and calls applyLanguage, which sends the
 * code to the server and writes it to the default shared preferences. The dialogOpen and
 * buttonHidden flags stop show and hide steps from running twice.
 */
package app.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.ChangeLanguageAsyncService;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.view.login.splashscene.LoginFightScene;

import app.login.flow.ServerAddressCallback;
import app.login.flow.ForwardResultCallback;
import app.login.flow.LoginNavigator;
import app.ui.animation.NoOpAnimationHandler;
import app.ui.animation.AnimationHandler;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.helpers.AnimationListenerAdapter;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;

// Language selection dialog and version label of the login screen
public class LoginLanguagePresenter implements View.OnClickListener, HoldingsController.HoldingListener,
        AdapterView.OnItemClickListener {
    // Code of the language last picked from the list
    public static String selectedLanguageCode = "";
    /**
     * Set once in the constructor through initScene: tablets get LoginFightScene, other devices
     * NoOpAnimationHandler.
     */
    public AnimationHandler loginScene;
    /**
     * Set in setupViews and passed to applyLanguage on each item click. When true, a changed
     * language is stored as the new default and its locale is applied.
     */
    public boolean saveDefaultLanguage;
    /**
     * Set in setupViews and passed to applyLanguage. When true, the picked code is also stored
     * under the guest login language key.
     */
    public boolean saveGuestLanguage;
    /**
     * Gives the navigator and its callback to both async services. It is used without a null
     * check, so it must be set before the language button is tapped or an item is picked.
     */
    public LoginNavigator controller;
    /**
     * Optional; every call through it is null-checked.
     */
    public Listener listener;
    /**
     * Replaced only by a response that carries a list. The ArrayList given to the adapter holds
     * these same item references, so the flags set in onItemClick are the ones applyLanguage
     * reads.
     */
    public LoginLanguageEntity.LanguagesItem[] languages;
    public RelativeLayout languageContainer;
    /**
     * All four are loaded in setupViews, so the show and hide methods need setupViews to have run
     * first.
     */
    public Animation showButtonAnimation;
    public Animation hideButtonAnimation;
    public Animation showDialogAnimation;
    public Animation hideDialogAnimation;
    public ImageButton languageButton;
    public Button closeButton;
    public TextView versionText;
    public ListView languageList;
    /**
     * Set to true when the list is requested, before any response, and back to false when the hide
     * animation ends or a response brings no list. A second tap while loading therefore starts a
     * hide rather than another request.
     */
    public boolean dialogOpen = false;
    /**
     * Starts true so the first showLanguageButton call makes the button visible and plays the show
     * animation.
     */
    public boolean buttonHidden = true;

    /**
     * The scene must exist before setupViews, which calls loginScene.setup.
     */
    public LoginLanguagePresenter(Activity activity) {
        initScene(activity);
    }

    // Picks the dialog variant for the store this build is made for
    public static LoginLanguagePresenter create(Activity activity) {
        int buildType = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // Each store named in the chain maps to its own subclass, and the two Gamgos stores share
        // GamgosLanguageDialog. Any other store gets the base class. The store is read from a
        // fixed constant, so that constant alone decides the result.
        return store.equals(ReleaseConfigurations.Store.VIBER) ? new ViberLanguageDialog(activity)
                : store.equals(ReleaseConfigurations.Store.CAFE_BAZAAR) ? new CafeBazaarLanguageDialog(activity)
                : store.equals(ReleaseConfigurations.Store.KINGDOMS) ? new KingdomsLanguageDialog(activity)
                : !store.equals(ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR)
                && !store.equals(ReleaseConfigurations.Store.GAMGOS_IRAN_APPS)
                ? store.equals(ReleaseConfigurations.Store.CARTOON_GEN_ONE) ? new DefaultLoginHelper(activity)
                : new LoginLanguagePresenter(activity)
                : new GamgosLanguageDialog(activity);
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle extra) {
        int buildType = ReleaseConfigurations.defaultIndex;
        // When the language is forced, the response is dropped before the progress is hidden.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage()) {
            return;
        }
        Listener listener = this.listener;
        if (listener != null) {
            listener.hideProgress();
        }
        if (result instanceof LoginLanguageEntity) {
            LoginLanguageEntity entity = (LoginLanguageEntity) result;
            // A response without a list leaves the current list and the container visibility
            // unchanged, and clears dialogOpen so the next tap asks again.
            if (entity.getLanguages() == null) {
                dialogOpen = false;
                return;
            }
            languages = entity.getLanguages();
            // Copies the array into a modifiable list for the adapter, keeping the same item
            // objects.
            ArrayList<LoginLanguageEntity.LanguagesItem> list = new ArrayList<>(Arrays.asList(languages));
            LanguageListAdapter adapter = new LanguageListAdapter(list);
            languageList.setAdapter(adapter);
            // The container is made visible before the show animation starts, because a GONE view
            // would not draw it.
            languageContainer.setVisibility(View.VISIBLE);
            languageContainer.startAnimation(showDialogAnimation);
            // Attached after the start. When the animation ends it drops the finished animation
            // and clears the listener's busy state.
            showDialogAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    LoginLanguagePresenter.this.languageContainer.clearAnimation();
                    Listener listener = LoginLanguagePresenter.this.listener;
                    if (listener != null) {
                        listener.setBusy(false);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {}

                @Override
                public void onAnimationStart(Animation animation) {}
            });
        } else {
            // A result that is not a language entity also clears dialogOpen, so the next tap sends
            // a new request, and it refreshes the button icon.
            dialogOpen = false;
            updateLanguageButton();
        }
    }

    /**
     * Takes dimension resource ids, not pixels, and converts them with getDimensionPixelOffset.
     * The left and bottom margins are always reset to 0.
     */
    public void setVersionMargins(Context context, int topDimen, int rightDimen) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) versionText.getLayoutParams();
        layoutParams.setMargins(0, context.getResources().getDimensionPixelOffset(topDimen),
                context.getResources().getDimensionPixelOffset(rightDimen), 0);
        versionText.setLayoutParams(layoutParams);
    }

    /**
     * The container stays visible until the hide animation ends. Only then are dialogOpen cleared
     * and the view set to GONE, so a tap during the hide still sees dialogOpen true and starts
     * another hide.
     */
    public void hideLanguageDialog() {
        languageContainer.startAnimation(hideDialogAnimation);
        hideDialogAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                LoginLanguagePresenter.this.languageContainer.clearAnimation();
                LoginLanguagePresenter dialog = LoginLanguagePresenter.this;
                dialog.dialogOpen = false;
                dialog.languageContainer.setVisibility(View.GONE);
                Listener listener = LoginLanguagePresenter.this.listener;
                if (listener != null) {
                    listener.setBusy(false);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
    }

    public void hideLanguageButton() {
        // Null until setupViews has run, so calls made earlier do nothing.
        if (languageButton == null) {
            return;
        }
        int buildType = ReleaseConfigurations.defaultIndex;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage()) {
            return;
        }
        if (!buttonHidden) {
            // The view is set to GONE later, by the listener that setupViews attaches to this
            // animation, so the button stays on screen while it animates out.
            languageButton.startAnimation(hideButtonAnimation);
            buttonHidden = true;
        }
    }

    /**
     * Must be called before the other view methods, because it assigns the views, listeners and
     * animations they use. The two flags are kept for later item clicks.
     */
    public void setupViews(View view, boolean setDefault, boolean setGuest, int appCounter) {
        view.findViewById(R.id.login_debug_container).setVisibility(View.GONE);
        view.getResources();
        versionText = (TextView) view.findViewById(R.id.login_verison_id);
        // The format joins the prefix and the version number with a dot.
        String titleVersion = String.format("%s.%s", "v", "8.0.36");
        versionText.setText(titleVersion);
        int buildType = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(store)) {
            versionText.setVisibility(View.GONE);
        } else {
            versionText.setVisibility(View.VISIBLE);
        }
        languageButton = (ImageButton) view.findViewById(R.id.lang_btn);
        languageList = (ListView) view.findViewById(R.id.lang_list_container);
        saveDefaultLanguage = setDefault;
        saveGuestLanguage = setGuest;
        languageList.setOnItemClickListener(this);
        languageContainer = (RelativeLayout) view.findViewById(R.id.lang_dialog_container);
        languageButton.setOnClickListener(this);
        closeButton = (Button) view.findViewById(R.id.lang_close_btn);
        closeButton.setOnClickListener(this);
        hideDialogAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_hide_lang_container_animation);
        showDialogAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_show_lang_dialog_animation);
        showButtonAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_show_lang_btn_animation);
        hideButtonAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.login_hide_lang_btn_animation);
        // Hides the button only once its hide animation has finished.
        hideButtonAnimation.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                LoginLanguagePresenter.this.languageButton.setVisibility(View.GONE);
            }
        });
        loginScene.setup(view);
        // On tablets the version label is moved down and in from the right using the two dimension
        // resources.
        if (ScreenUtils.isTablet(view.getContext())) {
            setVersionMargins(view.getContext(), R.dimen.dp250, R.dimen.login_version_id_margin_right);
        }
    }

    public void initScene(Activity activity) {
        // Tablets get the animated LoginFightScene; other devices get a handler that does nothing,
        // so start, stop and setup can be called on any device.
        loginScene = ScreenUtils.isTablet(activity) ? new LoginFightScene() : new NoOpAnimationHandler();
    }

    public void adjustLoginLayout(View view) {
        int buildType = ReleaseConfigurations.defaultIndex;
        // The early return depends only on fixed store constants, so the same branch is taken on
        // every run.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            return;
        }
        View warriorView = view.findViewById(R.id.warrior_main_login_view);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) warriorView.getLayoutParams();
        // The warrior view gets a 10dp left and 150dp top margin. The horseman view gets the same
        // 150dp top and a -120dp right margin, which pushes it past the parent's right edge. Both
        // are converted to pixels with the warrior view's context.
        params.setMargins(ScreenUtils.dpToPx(10.0F, warriorView.getContext()),
                ScreenUtils.dpToPx(150.0F, warriorView.getContext()), 0, 0);
        warriorView.setLayoutParams(params);
        View horsemanView = view.findViewById(R.id.horseman_front_login_view);
        ViewGroup.MarginLayoutParams horsemanParams = (ViewGroup.MarginLayoutParams) horsemanView.getLayoutParams();
        horsemanParams.setMargins(0, ScreenUtils.dpToPx(150.0F, warriorView.getContext()),
                ScreenUtils.dpToPx(-120.0F, warriorView.getContext()), 0);
        horsemanView.setLayoutParams(horsemanParams);
    }

    public void updateLanguageButton() {
        int buildType = ReleaseConfigurations.defaultIndex;
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // With a forced language the icon is left unchanged. Otherwise the small change-language
        // image is set if the button is bound.
        if (store.isForceLanguage()) {
            return;
        }
        if (store.equals(store)) {
            ImageButton languageButton = this.languageButton;
            if (languageButton != null) {
                languageButton.setImageResource(R.drawable.img_change_language_small);
            }
        }
    }

    // Sends the selected language to the server and stores it in the preferences
    public void applyLanguage(boolean setDefault, boolean setGuest) {
        // Only the first selected item is used, and the method returns right after it. If no item
        // is selected, or the language is forced, nothing is sent or stored.
        if (this.languages != null) {
            int buildType = ReleaseConfigurations.defaultIndex;
            if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage()) {
                for (int i = 0; i < languages.length; i++) {
                    if (languages[i].isSelected()) {
                        String code = languages[i].getCode();
                        String currentLanguage = PelriRelV6App.defaultLanguage;
                        SharedPreferences.Editor editor = PreferenceManager
                                .getDefaultSharedPreferences(PelriRelV6App.appContext).edit();
                        // The server request is sent only when the code differs from the app's
                        // current default. For example, picking "fr" while the default is "en"
                        // sends "fr" through ChangeLanguageAsyncService.
                        if (!code.equals(currentLanguage)) {
                            LoginNavigator navigator = controller;
                            AsyncServiceFactory.createAsyncService(
                                    ChangeLanguageAsyncService.class,
                                    new ServerAddressCallback(navigator, navigator.callback, code)).load(code);
                            if (setDefault) {
                                // commit writes synchronously, so the stored default is saved
                                // before the locale is switched.
                                editor.putString("newDefaultLanguage", code);
                                editor.commit();
                                LocaleHelper.applyLocale(code, PelriRelV6App.defaultCounter);
                                Listener listener = this.listener;
                                if (listener != null) {
                                    listener.hideProgress();
                                }
                            }
                        } else {
                            // If the picked code matches the current default, no request is sent
                            // and the guest key below gets that same code.
                            code = currentLanguage;
                        }
                        if (setGuest) {
                            // apply writes asynchronously. When setDefault also ran, this editor
                            // has already committed the default key.
                            editor.putString("guest_login_language", code);
                            editor.apply();
                        }
                        return;
                    }
                }
            }
        }
    }

    public void hideSoldiers(View view) {
        int buildType = ReleaseConfigurations.defaultIndex;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            return;
        }
        View soldiersView = view.findViewById(R.id.soldiers_layout);
        // The layout may not contain the soldiers view, so it is null-checked.
        if (soldiersView != null) {
            soldiersView.setVisibility(View.GONE);
        }
    }

    public void showLanguageButton() {
        if (languageButton == null) {
            return;
        }
        int buildType = ReleaseConfigurations.defaultIndex;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage()) {
            return;
        }
        if (buttonHidden) {
            // The view is made visible first so that the show animation can be seen.
            languageButton.setVisibility(View.VISIBLE);
            languageButton.startAnimation(showButtonAnimation);
            buttonHidden = false;
        }
    }

    public void startScene() {
        int buildType = ReleaseConfigurations.defaultIndex;
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            // The store check is made on fixed constants, so whether the scene starts does not
            // change between runs.
            loginScene.start();
        }
    }

    public void stopScene() {
        int buildType = ReleaseConfigurations.defaultIndex;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(ReleaseConfigurations.Store.CAFE_BAZAAR)) {
            return;
        }
        ImageButton languageButton = this.languageButton;
        if (languageButton != null) {
            // Clears any running show or hide animation on the button before the scene stops.
            languageButton.clearAnimation();
        }
        loginScene.stop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The two debug buttons switch the base URL used for requests and confirm the change
            // with a short toast.
            case R.id.bDev:
                PelriRelV6App.setDefaultBaseUrl("https://dev-server.example/game/game_mobile/android/version8.0.36/api/api.php");
                Toast.makeText(PelriRelV6App.appContext,
                        new StringBuilder().append("Server was set to:  ")
                        .append("https://dev-server.example/game/game_mobile/android/version8.0.36/api/api.php")
                        .toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.bTest:
                PelriRelV6App.setDefaultBaseUrl("https://test-server.example/game/game_mobile/android/version8.0.36/api/api.php");
                Toast.makeText(PelriRelV6App.appContext,
                        new StringBuilder().append("Server was set to:  ")
                        .append("https://test-server.example/game/game_mobile/android/version8.0.36/api/api.php")
                        .toString(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.change_server:
                throw null;
            case R.id.lang_btn:
                {
                    // A tap while the dialog is open or loading closes it instead of sending a new
                    // request.
                    if (dialogOpen) {
                        hideLanguageDialog();
                        break;
                    }
                    dialogOpen = true;
                    LoginNavigator navigator = controller;
                    AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class,
                            new ForwardResultCallback(navigator, navigator.callback)).load();
                    break;
                }
            case R.id.lang_close_btn:
                hideLanguageDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = 0;
        LoginLanguageEntity.LanguagesItem[] languages;
        // Clears every selected flag first, so exactly one item is selected after the click.
        while (true) {
            languages = this.languages;
            if (index >= languages.length) {
                break;
            }
            languages[index].setSelected(false);
            index++;
        }
        languages[position].setSelected(true);
        selectedLanguageCode = this.languages[position].getCode();
        // Starts the hide before applyLanguage, so the dialog closes while the change is sent.
        hideLanguageDialog();
        applyLanguage(saveDefaultLanguage, saveGuestLanguage);
    }

    /**
     * Lets the host clear its busy state when the dialog animation ends, and hide its progress
     * when a response arrives or a new default language is applied.
     */
    public interface Listener {
        void setBusy(boolean busy);

        void hideProgress();
    }
}
