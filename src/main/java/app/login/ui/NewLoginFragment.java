/*
 * Login screen that takes a username and password or starts one of several social logins, then
 * reacts to what the controller sends back. Clicks pass through onClick, which the busy flag
 * guards, and become requests on the controller. Replies arrive in onResult, which shows the
 * language picker, an error dialog or the terms of use, or stores a VillageEntity and then either
 * downloads its items or opens it through loadData. While the app is not resumed, loadData is
 * deferred through pendingLoad and retried in onViewVisible. The social handlers looked up by
 * SOCIAL_IDS are set up in onCreateView, released in onStart, reset in onStop and handed every
 * activity result, and the fragment listens for locale changes between onCreate and onDestroy.
 */
package app.login.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Locale;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.activity.SoundFxActivity;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.custom.view.CustomPasswordField;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.Message;
import org.pelrirel.android.v6.mvc.entity.zendaZo.ZendaZoEntity;
import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;
import org.pelrirel.android.v6.mvc.entity.login.language.LoginLanguageEntity;
import org.pelrirel.android.v6.mvc.entity.settings.TermsOfUseEntity;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;

import app.animation.flash.AppUtils;
import app.auth.provider.AuthProvider;
import app.auth.util.SessionUtils;
import app.zendazo.ZendaZoFragment;
import app.login.flow.ForwardResultCallback;
import app.login.flow.LoginNavigator;
import app.receivers.LocaleContextWrapper;
import app.tutorial.ui.TutorialUtils;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.FlagHolder;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ScreenUtils;
import app.ui.list.AbstractView;
import app.util.BundleFactory;

public class NewLoginFragment extends AbstractView<Serializable, LoginNavigator> implements View.OnClickListener,
        HoldingsController.HoldingListener {
    /**
     * Ids passed to AppUtils.getLoginHandlerById. Each lifecycle loop walks all four, except
     * onCreateView, which skips 4. The value 1 is also the facebookButton tag that onClick reads
     * back as the login type.
     */
    public static final int[] SOCIAL_IDS = new int[]{
            6,
            2,
            1,
            4,
    };

    public TextView usernameLabel;
    public TextView passwordLabel;
    public TextView socialPromptLabel;
    public EditText usernameField;
    public CustomPasswordField passwordField;
    public Button loginButton;

    /**
     * Tagged with social id 1 in initUi; its text, gravity and drawable are only set on phones.
     */
    public IOButton facebookButton;

    public ImageButton languageButton;

    /**
     * Set by loadData when the app is not resumed, so that onViewVisible calls loadData again
     * instead of only hiding the loader.
     */
    public boolean pendingLoad;

    /**
     * Village from the last VillageEntity result; while it is set, loadData opens it instead of
     * calling updateZendaZo.
     */
    public VillageEntity pendingVillage;

    /**
     * Re-entry guard for onClick: while true, every click is ignored. Cleared by applyParams,
     * onViewVisible, the error dialog buttons, the language result and LoginCancelListener.
     */
    public boolean busy = false;

    @Override
    public void applyParams(Bundle args) {
        super.applyParams(args);
        // New arguments clear the guard so a reused fragment accepts clicks again.
        busy = false;
    }

    @Override
    public int getLayoutId() {
        // The layout with social buttons is used only when the store configuration supports social
        // platforms.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isFeatureSupported(ReleaseConfigurations.Feature.SOCIAL_PLATFORMS)) {
            return R.layout.new_login_view;
        } else {
            return R.layout.new_login_view_no_socials;
        }
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public boolean isHubView() {
        return true;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        busy = false;
        // A load deferred while the app was in the background runs now; otherwise any loader left
        // by an earlier request is hidden.
        if (pendingLoad) {
            loadData();
        } else {
            hideLoading();
        }
        ((SoundFxActivity) getActivity()).stopSound();
    }

    @Override
    public boolean usesStandardLayout() {
        return true;
    }

    @Override
    public void bindHeaderViews(ViewGroup header) {
        super.bindHeaderViews(header);
        viewContainer.setBackgroundResource(0);
        viewContainer.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideLoading();

        // The loader is hidden first, then every social handler gets the same result, so the one
        // that started the activity can finish its login.
        int[] array = SOCIAL_IDS;
        for (int socialId : array) {
            AppUtils.getLoginHandlerById(socialId)
                    .onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void refreshContent() {
    }

    @Override
    public void initUi(View view) {
        // Registers for controller updates before any view below can trigger a request.
        controller.updateListener = this;
        params = getParamsBundle();
        usernameLabel = view.findViewById(R.id.new_login_username_tv);
        passwordLabel = view.findViewById(R.id.new_login_password_tv);
        socialPromptLabel = view.findViewById(R.id.prompt_social_login);
        usernameField = view.findViewById(R.id.new_login_username);
        passwordField = view.findViewById(R.id.new_login_password);
        passwordField.passwordInput.backButtonDisabled = true;
        // Both inputs use one pixel size from resources; the show-password checkbox gets 80
        // percent of it, e.g. 40px gives 32px.
        float size = getResources().getDimensionPixelSize(R.dimen.login_screen_view_edit_text_size);
        passwordField.passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        passwordField.showCheckBox.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.8F);
        String username;
        // A username passed in the arguments wins over the saved "username" preference and moves
        // focus to the password. It is removed after use, so a later initUi on this bundle falls
        // back to the preference.
        if (params != null && params.containsKey("arg_login_screen_username")) {
            username = params.getString("arg_login_screen_username");
            usernameField.setText(username);
            passwordField.requestFocus();
            params.remove("arg_login_screen_username");
        } else {
            username = SessionUtils.getPrefString("username", "");
            usernameField.setText(username);
        }
        loginButton = view.findViewById(R.id.new_login_login_btn);
        loginButton.setOnClickListener(this);
        languageButton = view.findViewById(R.id.lang_btn_login_screen);

        // The language picker is hidden on tablets or when the store forces a language; otherwise
        // it is made clickable and shows the current flag.
        if (ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage() || ScreenUtils.isTablet(getActivity())) {
            languageButton.setVisibility(View.GONE);
        } else {
            languageButton.setOnClickListener(this);
            updateLanguageFlag();
        }
        facebookButton = view.findViewById(R.id.new_login_social_one);
        // The tag is the social login id that onClick casts back to Integer and hands to
        // getLoginHandlerById.
        facebookButton.setTag(Integer.valueOf(1));
        facebookButton.setOnClickListener(this);
        facebookButton.setSkipAnimation(true);
        updateFacebookLabel();

        // On phones the window pans for the keyboard and keeps it visible.
        if (!ScreenUtils.isTablet(getActivity())) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        // Must run after usernameField and facebookButton are assigned, because applyTextDirection
        // does nothing while either is null.
        applyTextDirection();
    }

    @Override
    public void onLocaleChanged(Locale newLocale) {
        LocaleContextWrapper.wrap(newLocale, getActivity());
        // passwordField is null until initUi has run, so a locale change before the views exist
        // only wraps the activity and relabels nothing.
        if (passwordField != null) {
            applyTextDirection();
            passwordField.updateLayout();
            passwordField.label.setText(R.string.lable_show_password);
            usernameLabel.setText(getStringRes(R.string.new_login_username));
            passwordLabel.setText(getStringRes(R.string.new_login_password));
            loginButton.setText(getStringRes(R.string.new_login_login));
            socialPromptLabel.setText(getStringRes(R.string.new_login_prompt_login_one));

            updateFacebookLabel();

            updateLanguageFlag();
        }
    }

    public final void applyTextDirection() {
        if (getActivity() != null && usernameField != null && facebookButton != null) {
            // Left-aligned for LTR and right-aligned for RTL, always vertically centred.
            final int gravity = (!LocaleHelper.isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL;

            usernameField.setGravity(gravity);

            // Tablets keep the Facebook button as laid out. Phones put its icon on the leading
            // side: left for LTR, right for RTL.
            if (!ScreenUtils.isTablet(getActivity())) {
                facebookButton.setGravity(gravity);
                if (!LocaleHelper.isRtl) {
                    facebookButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fb, 0, 0, 0);
                    facebookButton.setGravity(gravity);
                } else {
                    facebookButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fb, 0);
                }
            }
        }
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle requestParams) {
        // Pending messages are shown and the loader detached for every result, before the
        // type-specific handling below.
        showPendingMessages();
        detachLoader();

        if (result instanceof LoginLanguageEntity) {
            LoginLanguageEntity entity = (LoginLanguageEntity) result;
            // Language list result: opens the picker and frees the busy guard that the language
            // button left set.
            new LanguageDialog(getActivity(), R.style.LanguageDialog, entity, controller).show();
            busy = false;
        }

        if (result instanceof LoginEntity) {
            LoginEntity entity = (LoginEntity) result;
            // A failed login restores the default base URL and looks only at the first message, so
            // the entity must carry at least one. Id 1620 shows the local wrong-credentials
            // dialog, whose buttons clear busy; 1621 shows the message's own text and clears busy
            // at once; any other id goes to handleEntityMessage.
            if (!entity.isSuccess()) {
                PelriRelV6App.baseUrl = PelriRelV6App.defaultBaseUrl;
                Message message = entity.getMessages()[0];
                String idStr = message.getId();
                if (idStr.equals("1620")) {
                    Resources res = getActivity().getResources();
                    String errorMsg = res.getString(R.string.wrong_username_or_password);
                    showErrorDialog(errorMsg);
                } else if (idStr.equals("1621")) {
                    String errorMsg = message.getText();
                    showErrorDialogWithCallback(errorMsg, null);
                    busy = false;
                } else {
                    handleEntityMessage(entity);
                }
            }
        }
        // The VillageEntity and TermsOfUseEntity checks form one chain, separate from the
        // independent checks above.
        if (result instanceof VillageEntity) {
            // Kept so loadData can open this village now or after the app resumes.
            pendingVillage = (VillageEntity) result;
            VillageEntity.DownloadItem[] items = pendingVillage.getDownloads();
            // With downloads listed, the view config comes from the village and the items are
            // downloaded first. totalSize is cut to 80 percent when FlagHolder is disabled, e.g.
            // 1000 times 0.8f gives 800 after the cast to long.
            if (items != null) {
                viewConfig = pendingVillage.getViewConfig();
                long totalSize = pendingVillage.getTotalSize();
                getActivity();
                if (!FlagHolder.isEnabled()) {
                    totalSize = (long) (totalSize * 0.8f);
                }
                downloadItems(items, totalSize);
            } else {
                // No downloads: a non-zero rules id reapplies the locale with the default
                // language. A realm item in the request parameters is stored as the last realm and
                // applied to the result. Then the village opens through loadData.
                int rulesId = pendingVillage.getRulesId();
                if (rulesId != 0) {
                    LocaleHelper.applyLocale(PelriRelV6App.defaultLanguage, rulesId);
                }
                if (requestParams != null && requestParams.containsKey("PlayerRealmsItem")
                        && result instanceof BaseEntity) {
                    ZendaZoEntity.PlayerRealmsItem playerRealmsItem =
                            (ZendaZoEntity.PlayerRealmsItem) requestParams.getSerializable("PlayerRealmsItem");
                    if (playerRealmsItem != null) {
                        SessionUtils.setPlayerLastRealm(playerRealmsItem.getId());
                        ZendaZoFragment.applyRealmSelection((BaseEntity) result, playerRealmsItem);
                    }
                }
                // The layout stays disabled from here; loadData may still defer the open through
                // pendingLoad.
                disableLayout();
                loadSupportedViewsInit();
                loadData();
            }
        } else if (result instanceof TermsOfUseEntity) {
            // Terms result: a dialog that cannot be cancelled, with a single neutral agree button.
            // ConfirmDialogListener handles the button, DialogDismissListener the dismissal, and
            // the layout is enabled again at once.
            TermsOfUseEntity termsResult = (TermsOfUseEntity) result;
            String text = termsResult.getTermsOfUse();
            Bundle params = new Bundle();
            params.putInt("title_txt_id", R.string.terms_of_use);
            params.putString("msg_txt", text);
            params.putBoolean("neutral_btn", true);
            params.putInt("neutral_btn_txt_id", R.string.i_agree);
            params.putBoolean("canceable", false);
            ButtonDialog dialog = AppUtils
                    .createDialogFragmentWithListener(ButtonDialog.class, params, new ConfirmDialogListener(this));
            DialogDismissListener dismissListener = new DialogDismissListener(this);
            dialog.dismissListeners.add(dismissListener);
            dialog.show(getCallbackFragmentManager(), "dialog");
            hideLoading();
            enableLayout();
        }
    }

    public void loadData() {
        // Opening a village or calling updateZendaZo happens only while the app is resumed;
        // otherwise pendingLoad records the request and onViewVisible repeats it.
        if (PelriRelV6App.isAppResumed) {
            pendingLoad = false;
            VillageEntity village = pendingVillage;
            if (village != null) {
                controller.openVillage(village, null);
            } else {
                controller.updateZendaZo(supportedViews);
            }
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public void onClick(View v) {
        // busy is set before dispatch. It stays set after a social login or language request until
        // a result or dialog clears it; the credentials path clears it before returning.
        if (!busy) {
            busy = true;
            switch (v.getId()) {
                case R.id.new_login_social_one:
                case R.id.new_login_social_two:
                case R.id.new_login_social_three:
                case R.id.new_login_social_four:
                    // All four social buttons share this path. If the terms dialog was never
                    // shown, it is requested instead and busy stays set. Otherwise the tag picks
                    // the handler, and PartnerLoginCallback receives the outcome.
                    final Object loginTypeTag = v.getTag();
                    final boolean termsShowed = SessionUtils.getBoolPref("terms_dialog_showed", false);
                    if (!termsShowed) {
                        controller.showTerms();
                        break;
                    }
                    final int loginType = (Integer) loginTypeTag;
                    loadSupportedViewsInit();
                    AppUtils.getLoginHandlerById(loginType)
                            .login(this, params, new PartnerLoginCallback(this, loginType));
                    break;
                case R.id.new_login_login_btn:
                    final String username = usernameField.getText().toString();
                    final String password = passwordField.getPassword().toString();
                    // Lengths are checked before any request: username 4 to 15 characters,
                    // password 6 to 20, both inclusive. E.g. "bob" fails with any password and
                    // shows the wrong-credentials dialog.
                    boolean validUsername = username.length() >= 4 && username.length() <= 15;
                    boolean validPassword = password.length() >= 6 && password.length() <= 20;
                    boolean valid = validUsername && validPassword;
                    if (valid) {
                        // The plain credentials go into loginParams, while controller.login
                        // receives the password after TutorialUtils.md5, plus the referrer
                        // campaign name, the supported views and -1.
                        returnToDispatcher();
                        Bundle loginParams = new Bundle();
                        loginParams.putString("username", username);
                        loginParams.putString("password", password);
                        String hashedPw = TutorialUtils.md5(password);
                        loadSupportedViewsInit();
                        controller.login(username, hashedPw,
                                AppUtils.getReferrerCampaignName(getContext()),
                                loginParams, supportedViews, -1);
                    } else {
                        Resources res = getActivity().getResources();
                        String errorMsg = res.getString(R.string.wrong_username_or_password);
                        showErrorDialog(errorMsg);
                    }
                    // Cleared for both valid and invalid input so the button can be pressed again.
                    busy = false;
                    break;
                case R.id.lang_btn_login_screen:
                    // Requests the login language list; the LoginLanguageEntity branch of onResult
                    // shows it and clears busy.
                    LoginLanguageAsyncService service = AsyncServiceFactory.createAsyncService(
                            LoginLanguageAsyncService.class, new ForwardResultCallback(controller, controller.callback));
                    service.load();
                    break;
                default:
                    break;
            }
        }
    }

    public final void updateLanguageFlag() {
        String language;
        // An empty selected language code shows the "ar" flag; any other selection shows the flag
        // for PelriRelV6App.defaultLanguage. Most codes map to a drawable of the same name, but
        // "cs" maps to small_flag_cz.
        if (LoginLanguagePresenter.selectedLanguageCode.isEmpty()) {
            language = "ar";
        } else {
            language = PelriRelV6App.defaultLanguage;
        }
        int flagRes;
        switch (language) {
            case "ar":
                flagRes = R.drawable.small_flag_ar;
                break;
            case "sq":
                flagRes = R.drawable.small_flag_sq;
                break;
            case "az":
                flagRes = R.drawable.small_flag_az;
                break;
            case "ba":
                flagRes = R.drawable.small_flag_ba;
                break;
            case "br":
                flagRes = R.drawable.small_flag_br;
                break;
            case "zh":
                flagRes = R.drawable.small_flag_zh;
                break;
            case "cs":
                flagRes = R.drawable.small_flag_cz;
                break;
            case "da":
                flagRes = R.drawable.small_flag_da;
                break;
            case "de":
                flagRes = R.drawable.small_flag_de;
                break;
            case "ee":
                flagRes = R.drawable.small_flag_ee;
                break;
            case "en":
                flagRes = R.drawable.small_flag_en;
                break;
            case "es":
                flagRes = R.drawable.small_flag_es;
                break;
            case "fa":
                flagRes = R.drawable.small_flag_fa;
                break;
            case "fr":
                flagRes = R.drawable.small_flag_fr;
                break;
            case "ka":
                flagRes = R.drawable.small_flag_ka;
                break;
            case "el":
                flagRes = R.drawable.small_flag_el;
                break;
            case "hr":
                flagRes = R.drawable.small_flag_hr;
                break;
            case "hu":
                flagRes = R.drawable.small_flag_hu;
                break;
            case "id":
                flagRes = R.drawable.small_flag_id;
                break;
            case "he":
                flagRes = R.drawable.small_flag_he;
                break;
            case "hi":
                flagRes = R.drawable.small_flag_hi;
                break;
            case "it":
                flagRes = R.drawable.small_flag_it;
                break;
            case "ja":
                flagRes = R.drawable.small_flag_ja;
                break;
            case "lt":
                flagRes = R.drawable.small_flag_lt;
                break;
            case "lv":
                flagRes = R.drawable.small_flag_lv;
                break;
            case "me":
                flagRes = R.drawable.small_flag_me;
                break;
            case "mk":
                flagRes = R.drawable.small_flag_mk;
                break;
            case "mn":
                flagRes = R.drawable.small_flag_mn;
                break;
            case "mt":
                flagRes = R.drawable.small_flag_mt;
                break;
            case "my":
                flagRes = R.drawable.small_flag_my;
                break;
            case "nl":
                flagRes = R.drawable.small_flag_nl;
                break;
            case "no":
                flagRes = R.drawable.small_flag_no;
                break;
            case "ph":
                flagRes = R.drawable.small_flag_ph;
                break;
            case "pk":
                flagRes = R.drawable.small_flag_pk;
                break;
            case "pl":
                flagRes = R.drawable.small_flag_pl;
                break;
            case "pt":
                flagRes = R.drawable.small_flag_pt;
                break;
            case "ro":
                flagRes = R.drawable.small_flag_ro;
                break;
            case "ru":
                flagRes = R.drawable.small_flag_ru;
                break;
            case "sv":
                flagRes = R.drawable.small_flag_sv;
                break;
            case "sl":
                flagRes = R.drawable.small_flag_sl;
                break;
            case "sk":
                flagRes = R.drawable.small_flag_sk;
                break;
            case "sr":
                flagRes = R.drawable.small_flag_sr;
                break;
            case "tr":
                flagRes = R.drawable.small_flag_tr;
                break;
            case "uk":
                flagRes = R.drawable.small_flag_uk;
                break;
            case "vn":
                flagRes = R.drawable.small_flag_vn;
                break;
            case "us":
                flagRes = R.drawable.small_flag_us;
                break;
            case "ko":
                flagRes = R.drawable.small_flag_ko;
                break;
            default:
                // "bg" and any unlisted language
                flagRes = R.drawable.small_flag_bg;
                break;
        }
        languageButton.setImageResource(flagRes);
    }

    public final void updateFacebookLabel() {
        // Phones only; tablet buttons are left as laid out, as in applyTextDirection.
        if (!ScreenUtils.isTablet(getActivity())) {
            facebookButton.setText(getStringRes(R.string.facebook));
        }
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Joins the locale listeners only when the app instance and its list exist; onDestroy
        // removes the fragment again.
        if (PelriRelV6App.instance != null
                && PelriRelV6App.instance.localeListeners != null) {
            PelriRelV6App.instance.localeListeners.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        // Outside the three listed stores, each social handler except id 4 is initialised with
        // this fragment and the saved state, then logged out with no callback.
        if (!ReleaseConfigurations.Store.CAFE_BAZAAR.equals(store)
                && !ReleaseConfigurations.Store.GAMGOS_CAFE_BAZAAR.equals(store)
                && !ReleaseConfigurations.Store.GAMGOS_IRAN_APPS.equals(store)) {
            for (int socialId : SOCIAL_IDS) {
                if (socialId == 4) {
                    continue;
                }
                AuthProvider provider = AppUtils.getLoginHandlerById(socialId);
                provider.initialize(this, savedInstanceState);
                provider.logout(this, savedInstanceState, null);
            }
        }

        return rootView;
    }

    public void showErrorDialog(String errorMsg) {
        int posiviteBtnTxtId = R.string.forgot_password;
        int negativeBtnTxtId = R.string.try_again;
        // The dialog offers forgot-password and try-again buttons and can be cancelled.
        Bundle params = BundleFactory.create("positive_bnt_txt_id", posiviteBtnTxtId, "positive_bnt", true);
        params.putInt("negative_btn_txt_id", negativeBtnTxtId);
        params.putBoolean("negative_bnt", true);
        params.putBoolean("canceable", true);

        // The message is made to end in a colon, replacing one trailing period: "Wrong password."
        // and "Wrong password" both become "Wrong password:".
        if (errorMsg.endsWith(".")) {
            errorMsg = LocaleHelper.format("%s:", errorMsg.substring(0, errorMsg.length() - 1));
        } else {
            errorMsg = LocaleHelper.format("%s:", errorMsg);
        }

        params.putString("msg_txt", errorMsg);
        params.putBoolean("remove_bottom_divider", true);

        ButtonDialog.ButtonListener listener = new ButtonDialog.ButtonListener() {
            @Override
            public void onButtonClick(ButtonDialog dialog, Bundle args, int whichButton) {
                // Any button clears busy. Button 111 posts a ScreenRequest for
                // ForgotPasswordFragment through the controller callback; 112 dismisses the dialog
                // and empties the password field.
                busy = false;
                switch (whichButton) {
                    case 111: {
                        // Open the forgot password screen
                        BaseController baseController = controller;
                        ScreenRequest request = new ScreenRequest<>(ForgotPasswordFragment.class, null, null);
                        baseController.callback.onResult(request);
                        break;
                    }
                    case 112:
                        dialog.dismiss();
                        passwordField.setPassword("");
                        break;
                }
            }
        };
        AppUtils.putDialogDefaults(6, params);

        ButtonDialog dialog = AppUtils.createDialog(params, listener);
        String tag = "ERROR";
        dialog.show(getCallbackFragmentManager(), tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every social handler is released when the fragment starts and reset when it stops.
        for (int socialId : SOCIAL_IDS) {
            AppUtils.getLoginHandlerById(socialId).release();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (int socialId : SOCIAL_IDS) {
            AppUtils.getLoginHandlerById(socialId).reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (PelriRelV6App.instance.localeListeners != null) {
            PelriRelV6App.instance.localeListeners.remove(this);
        }
    }
}
