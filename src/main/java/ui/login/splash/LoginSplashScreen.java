/*
 * Drives the login splash. setupViews looks up the store-specific button container and buttons,
 * wires the click listener and sizes the layout by tablet and density bucket. A
 * LoginLanguagePresenter, created only on phones, runs the background scene and the language
 * button. The logo animation starts once its view is measured and stamps splashStartTime.
 * startEntryAnimation then either shows the login buttons or, when saved credentials exist, fades
 * in the hint bar and starts login no earlier than 2500 ms after that stamp. View fields are
 * filled by setupViews and the init helpers, so applyLocale relies on setupViews having run first.
 */
package ui.login.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;

import app.animation.flash.AppUtils;
import app.animation.flash.FLAAnimationCache;
import app.animation.flash.FrameAnimDrawable;
import app.auth.util.SessionUtils;
import app.login.flow.LoginNavigator;
import app.login.ui.LoginLanguagePresenter;
import app.login.ui.LoginFragment;
import app.ui.controller.ViewController;
import app.ui.helpers.ScreenUtils;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.animation.AnimationLayerFrameLayout;
import org.pelrirel.android.v6.animation.flashanimation.FLAAnimationEntity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;

public class LoginSplashScreen extends BaseLoginSplash {
    /**
     * Null on tablets because attachPresenter creates it only for phones, which is why every use
     * below is null-checked.
     */
    public LoginLanguagePresenter presenter;

    public Button startButton;
    public Button myAccountButton;
    public View loginButtons;

    public TextView hintBar;
    public Button facebookButton;
    public TextView signInTitle;

    /**
     * Filled by showLogo when animation is allowed and handed to createAnimationView in
     * startLogoAnimation; otherwise it stays null.
     */
    public FLAAnimationEntity logoAnimation;
    /**
     * Stamped when the logo animation begins playing. startEntryAnimation measures its 2500 ms
     * minimum splash time from here; while the field is still 0, that wait counts as already over.
     */
    public long splashStartTime;

    @Override
    public int getLayoutId() {
        return R.layout.new_login_view_splash_screen;
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.stopScene();
        }
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        // Closes the language dialog only when the window gains focus while the presenter reports
        // the dialog open.
        if (presenter != null && hasFocus
                && presenter.dialogOpen) {
            presenter.hideLanguageDialog();
        }
    }

    @Override
    public void setupViews(final LoginFragment fragment, final View root, Bundle savedInstanceState, boolean animate, View.OnClickListener clickListener) {
        if (root == null) {
            return;
        }
        // Shows the static logo, or hides it and starts the animated one, depending on whether the
        // device can animate.
        updateLogoVisibility(root, fragment);

        hintBar = (TextView) root.findViewById(R.id.hint_bar);
        // The init helpers both store into these fields and return the view, so each assignment
        // here writes the same reference twice.
        loginButtons = initLoginButtons(root);
        startButton = initStartButton(root);
        startButton.setOnClickListener(clickListener);
        myAccountButton = initMyAccountButton(root);
        myAccountButton.setOnClickListener(clickListener);
        // The store is fixed to POCKET_KINGDOMS_MBC here, so the Facebook button is always wired
        // and the first store branch below always runs.
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)) {
            facebookButton = (Button) root.findViewById(R.id.facebook_login);
            facebookButton.setOnClickListener(clickListener);
        }

        if (ReleaseConfigurations.Store.KINGDOMS.equals(store) ||
                ReleaseConfigurations.Store.GAME_OF_EMPERORS.equals(store) ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS.equals(store) ||
                ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)
                ) {
            myAccountButton.setVisibility(View.GONE);
            // On phones, ButtonsMarginListener adds the start button's measured height to the
            // button container's top margin; tablets keep the layout's margin.
            if (!ScreenUtils.isTablet(loginButtons.getContext())) {
                ViewHolders.whenSizeKnown(startButton, new ButtonsMarginListener(this));
            }
        } else if (ReleaseConfigurations.Store.CARTOON_GEN_ONE.equals(store)) {
            myAccountButton.setVisibility(View.GONE);
        }

        if (presenter != null) {
            // True only when a saved state exists and contains the "from_settings" key; a fresh
            // launch passes false.
            boolean loadedFromSettings = savedInstanceState != null && savedInstanceState.containsKey("from_settings");
            presenter.setupViews(root, animate, loadedFromSettings, 13314600);
        }

        // Only phones in density bucket 2 get the presenter's layout adjustment.
        if (!ScreenUtils.isTablet(fragment.getActivity())
                && ScreenUtils.getDensityBucket() == 2) {
            if (presenter != null) {
                presenter.adjustLoginLayout(root);
            }
        }
        if (presenter != null) {
            presenter.updateLanguageButton();
        }

        // Tablets and any density bucket other than 1 start the animated scene. Phones in bucket 1
        // instead hide the soldiers and the logo layout and get a static background.
        if (ScreenUtils.isTablet(fragment.getActivity())
                || ScreenUtils.getDensityBucket() != 1) {
            if (presenter != null) {
                presenter.startScene();
            }
        } else {
            if (presenter != null) {
                presenter.hideSoldiers(root);
            }
            RelativeLayout logoLayout = (RelativeLayout) root.findViewById(R.id.logo_layout);
            logoLayout.setVisibility(View.INVISIBLE);
            RelativeLayout soldiersLayout = (RelativeLayout) root.findViewById(R.id.soldiers_layout);
            ViewGroup.LayoutParams layoutParams = soldiersLayout.getLayoutParams();
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            // Converts 210 dp to pixels; for example, density 2.0 gives a 420 px soldiers layout.
            int height = (int) (210 * metrics.density);
            layoutParams.height = height;
            soldiersLayout.setLayoutParams(layoutParams);

            RelativeLayout splashView = (RelativeLayout) root.findViewById(R.id.new_login_view_splash);
            // CAFE_BAZAAR keeps its layout background; with the store fixed as above, img_splash
            // is always applied.
            if (!ReleaseConfigurations.Store.CAFE_BAZAAR.equals(store)) {
                splashView.setBackgroundResource(R.drawable.img_splash);
            }
        }
    }

    @Override
    public void attachPresenter(Activity act, LoginLanguagePresenter.Listener listener) {
        // Tablets get no presenter, so every presenter-dependent feature stays off there.
        if (!ScreenUtils.isTablet(act)) {
            presenter = LoginLanguagePresenter.create(act);
            presenter.listener = listener;
        }
    }

    @Override
    public void setEntityListener(Bundle savedInstanceState, LoginNavigator loginNavigator, LoginFragment fragment) {
        if (presenter != null) {
            // The navigator becomes the presenter's controller, so attachPresenter must run before
            // this for the link to take effect.
            presenter.controller = loginNavigator;
        }
    }

    @Override
    public View showLogo(View root, Activity activity, boolean visible) {
        // Buttons are revealed here only on tablets with visible set. The my-account button stays
        // hidden for every listed store, and the list includes the fixed POCKET_KINGDOMS_MBC.
        if (ScreenUtils.isTablet(activity) && visible) {
            initLoginButtons(root).setVisibility(View.VISIBLE);
            View startButtonView = initStartButton(root);
            startButtonView.setVisibility(View.VISIBLE);
            View myAccountButtonView = initMyAccountButton(root);
            ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
            if (!ReleaseConfigurations.Store.KINGDOMS.equals(store) &&
                    !ReleaseConfigurations.Store.GAME_OF_EMPERORS.equals(store) &&
                    !ReleaseConfigurations.Store.POCKET_KINGDOMS.equals(store) &&
                    !ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store) &&
                    !ReleaseConfigurations.Store.CARTOON_GEN_ONE.equals(store)) {
                myAccountButtonView.setVisibility(View.VISIBLE);
            }
        }

        // Preloads the logo animation so startLogoAnimation can pass it to createAnimationView;
        // the root passed in is returned unchanged.
        if (SessionUtils.isAnimationAllowed()) {
            logoAnimation = FLAAnimationCache.loadAnimation(R.raw.imperia_logo_all);
        }

        return root;
    }

    @Override
    public void applyLocale(Locale locale, Context configContext) {
        // Needs signInTitle, startButton and myAccountButton from setupViews. signInTitle is only
        // looked up in the MBC branch of initMyAccountButton.
        signInTitle.setText(configContext.getString(R.string.sign_in_with));
        startButton.setText("");
        myAccountButton.setText(configContext.getString(R.string.btn_splash_view_login_imperia));
        if (presenter != null) {
            presenter.updateLanguageButton();
        }
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.updateLanguageButton();
        }
    }

    @Override
    public void startEntryAnimation(final LoginFragment fragment, Bundle bundle) {
        if (fragment == null || fragment.getView() == null)
            return;

        // True only when the bundle asks for the register dialog; in that case the login buttons
        // are shown even if credentials exist.
        final boolean show;
        if (bundle != null) {
            show = bundle.getBoolean("param_show_register_dialog");
        } else
            show = false;
        ImageView companyLogoView = (ImageView) fragment.getView().findViewById(R.id.logo_login_view);

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // Repeats the logo handling of updateLogoVisibility without SEASONS and the GAMGOS stores.
        // startLogoAnimation does nothing once the fragment has cached the logo drawable.
        if (ReleaseConfigurations.Store.CAFE_BAZAAR.equals(store) && !ScreenUtils.isTablet(fragment.getActivity())) {
            companyLogoView.setVisibility(View.INVISIBLE);
        }

        if (ReleaseConfigurations.Store.GOOGLE_PLAY.equals(store)
                || ReleaseConfigurations.Store.KINGDOMS.equals(store)
                || ReleaseConfigurations.Store.CARTOON.equals(store)
                || ReleaseConfigurations.Store.GAME_OF_EMPERORS.equals(store)
                || ReleaseConfigurations.Store.POCKET_KINGDOMS.equals(store)
                || ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)
                || ReleaseConfigurations.Store.CARTOON_GEN_ONE.equals(store)

                ) {

            if (companyLogoView != null) {
                final boolean unsupportedDevice = !SessionUtils.canAnimate();
                if (unsupportedDevice) {
                    companyLogoView.setVisibility(View.VISIBLE);
                } else {
                    companyLogoView.setVisibility(View.INVISIBLE);
                    startLogoAnimation(fragment.getView(), fragment);
                }
            }


        }

        // Returning-user path: the buttons fade out, the hint bar appears when that fade ends, and
        // login starts on its own.
        if (hasSavedCredentials() && !show) {
            fadeOut(loginButtons, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fadeIn(hintBar, null);
                }
            });

            if (presenter != null) {
                presenter.hideLanguageButton();
            }
            // Enforces a 2500 ms minimum splash. If the logo started 1000 ms ago, toGo is 1500 and
            // login is posted with that delay. An unset splashStartTime of 0 makes toGo negative,
            // so login starts at once.
            long toGo = 2500 - (SystemClock.elapsedRealtime() - splashStartTime);
            if (toGo <= 0) {
                fragment.startLogin();
            } else {
                // new Handler() binds to the calling thread's Looper, so this must run on a Looper
                // thread such as the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragment.startLogin();
                    }
                }, toGo);
            }
        } else {
            // New-user path, or register dialog requested: the hint bar fades out first, then the
            // buttons and the language button appear.
            fadeOut(hintBar, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    fadeIn(loginButtons, null);

                    if (presenter != null) {
                        presenter.showLanguageButton();
                    }
                }
            });
        }
    }

    @Override
    public void onShow() {
        if (presenter != null) {
            presenter.startScene();
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onEntityLoaded(Object entity, Bundle params) {
        // Only language entities are forwarded; any other entity type is ignored.
        if (entity instanceof LoginLanguageEntity) {
            if (presenter != null) {
                presenter.onResult(entity, params);
            }
        }
    }

    @Override
    public void showEntityInfo(LoginEntity entity) {

        if (presenter != null) {
            presenter.updateLanguageButton();

        }

        // A null entity or a missing hint bar leaves the hint text as it was.
        if (entity != null && hintBar != null) {
            String hint = entity.getHint();
            hintBar.setText(hint);
        }
    }

    public final void startLogoAnimation(View root, final LoginFragment fragment) {
        if (root == null)
            return;

        // Skipped on devices that cannot animate, on tablets, and when the fragment's animation
        // map already holds this logo, so a call after the drawable is cached does nothing.
        if (!SessionUtils.canAnimate() || ScreenUtils.isTablet(fragment.getActivity())
                || fragment.getAnimations().get(R.raw.imperia_logo_all) != null)
            return;

        final AnimationLayerFrameLayout logoImage = (AnimationLayerFrameLayout) root.findViewById(R.id.animation_layer);
        // Waits for the layer's measured size, because the animation request spans its full width
        // and height.
        ViewHolders.whenSizeKnown(logoImage, new ViewHolders.SizeCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                // The animation's start point is shifted up by 20 dp converted to pixels.
                float logoOffset = ScreenUtils.dpToPx(20, PelriRelV6App.instance);
                AppUtils.FlashAnimationRequest request = new AppUtils.FlashAnimationRequest(R.raw.imperia_logo_all);
                request.endX = width;
                request.endY = height;
                request.scalingMode = 2;
                request.repeat = true;
                request.startX = 0.0F;
                request.startY = -logoOffset;
                request.playMode = 3;
                FrameAnimDrawable logoAnimationView = (FrameAnimDrawable) AppUtils.createAnimationView(request, null, logoAnimation);
                // The starting frame comes from getLogoOffset(), which subclasses may override.
                // The drawable is then cached in the fragment, and splashStartTime is stamped for
                // the minimum splash delay.
                logoAnimationView.setFrame(getLogoOffset());
                logoImage.setBackground(logoAnimationView);
                logoAnimationView.startFrom(0);
                fragment.getAnimations().put(R.raw.imperia_logo_all, logoAnimationView);
                splashStartTime = SystemClock.elapsedRealtime();
            }
        });
    }

    /**
     * True when any sign-in route is remembered: a non-empty username and password pair, the
     * partner login flag, a non-empty guest username, or the Google sign-in flag. For example,
     * username "a" with an empty password counts as no pair, so if every other check is also
     * negative the result is false.
     */
    public boolean hasSavedCredentials() {
        String username = SessionUtils.getPrefString("username", null);
        String password = SessionUtils.getPrefString("password", null);
        boolean partnerLogin = SessionUtils.getBoolPref("has_partner_login", false);
        String guestUserName = SessionUtils.getPrefString("org.pelrirel.android.v6.GUEST_USERNAME", null);
        // Without an application instance the Google sign-in flag cannot be read, so it is treated
        // as absent.
        boolean noGoogleSignIn = PelriRelV6App.instance == null || !PreferenceManager.getDefaultSharedPreferences(PelriRelV6App.instance).getBoolean("has_google_sign_in", false);

        boolean noUsernamePassword = (username == null || username.equals("")) || (password == null || password.equals(""));
        boolean noGuestUserName = guestUserName == null || guestUserName.equals("");
        return !(noUsernamePassword && !partnerLogin && noGuestUserName && noGoogleSignIn);
    }

    public int getLogoOffset() {
        return 83;
    }

    /**
     * Each init helper picks the MBC or the standard view id by store, stores the view in its
     * field and returns it, so setupViews and showLogo share the same references.
     */
    public final View initLoginButtons(View root) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)) {
            loginButtons = root.findViewById(R.id.login_btns_container_mbc);
        } else {
            loginButtons = root.findViewById(R.id.login_btns_container);

        }
        return loginButtons;
    }

    public final Button initMyAccountButton(View root) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)) {
            myAccountButton = (Button) root.findViewById(R.id.my_account_btn_mbc);
            // Only the MBC branch looks up the sign-in title; the other branch leaves signInTitle
            // as it was, and applyLocale dereferences it.
            signInTitle = (TextView) root.findViewById(R.id.sign_in_with_title);
        } else {
            myAccountButton = (Button) root.findViewById(R.id.my_account_btn);
        }
        return myAccountButton;
    }

    public final Button initStartButton(View root) {
        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)) {
            startButton = (Button) root.findViewById(R.id.start_game_btn_mbc);
        } else {
            startButton = (Button) root.findViewById(R.id.start_game_btn);

        }
        return startButton;
    }

    /**
     * Chooses between the static and the animated logo. Devices that cannot animate keep the image
     * visible; others hide it and start the frame animation in its place.
     */
    public void updateLogoVisibility(View root, LoginFragment fragment) {
        ImageView companyLogoView = (ImageView) root.findViewById(R.id.logo_login_view);

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (ReleaseConfigurations.Store.CAFE_BAZAAR.equals(store) && !ScreenUtils.isTablet(fragment.getActivity())) {
            companyLogoView.setVisibility(View.INVISIBLE);
        }

        if (ReleaseConfigurations.Store.GOOGLE_PLAY.equals(store)
                || ReleaseConfigurations.Store.KINGDOMS.equals(store)
                || ReleaseConfigurations.Store.SEASONS.equals(store)
                || ReleaseConfigurations.Store.CARTOON.equals(store)
                || ReleaseConfigurations.Store.GAME_OF_EMPERORS.equals(store)
                || ReleaseConfigurations.Store.POCKET_KINGDOMS.equals(store)
                || ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.equals(store)
                || ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR.equals(store)
                || ReleaseConfigurations.Store.GAMGOS_IRAN_APPS.equals(store)
                || ReleaseConfigurations.Store.CARTOON_GEN_ONE.equals(store)) {

            if (companyLogoView != null) {
                final boolean unsupportedDevice = !SessionUtils.canAnimate();
                if (unsupportedDevice) {
                    companyLogoView.setVisibility(View.VISIBLE);
                } else {
                    companyLogoView.setVisibility(View.INVISIBLE);
                    startLogoAnimation(root, fragment);
                }
            }
        }
    }
}
