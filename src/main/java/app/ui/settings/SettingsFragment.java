/*
 * Shows the settings menu as a list whose entries follow the loaded SettingsEntity, with a ticking
 * server clock and a footer of incognito countdowns. refreshContent restarts the clockTick
 * runnable from the model's server time and chooses footer layouts from the era, tutorial,
 * vacation and incognito flags. updateTimers feeds two CountdownManagers, and when either one
 * finishes, onCountdownFinished reloads the settings. A selected item either starts an async
 * service whose callback is bound to the controller, or passes a ScreenRequest to the controller
 * callback. initUi and onListViewReady must run before refreshContent; pause, close and destroy
 * each stop the tick and reset both managers.
 */
package app.ui.settings;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.countdown.CountdownManager;
import app.settings2.SolbeliaLogCallback;
import app.settings2.BlockListCallback;
import app.settings2.BundleForwardCallback;
import app.settings2.BundleResultCallback;
import app.settings2.SettingsChangeUsernameCallback;
import app.settings2.SettingsConfirmEmailCallback;
import app.settings2.SettingsCouncilOfPrincipalsCallback;
import app.settings2.LoginLanguageCallback;
import app.settings2.OtherSettingsCallback;
import app.settings2.PrivacyCallback;
import app.settings2.PushSettingsModule;
import app.settings2.SettingsBundleCallback;
import app.ui.controller.ScreenRequest;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.ui.list.BaseMenuListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.settings.SettingsEntity;
import org.pelrirel.android.v6.mvc.entity.settings.VolumeSettingsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.login.language.LoginLanguageAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.ChangeUsernameService;
import org.pelrirel.android.v6.mvc.service.settings.ConfirmEmailAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.CouncilOfPrincipalsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.OtherSettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.SettingsAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.TermsOfUseAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaInviteAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.solbelia.SolbeliaLogAsyncService;
import org.pelrirel.android.v6.mvc.service.settings.blockList.BlockListAsyncService;

public class SettingsFragment extends BaseMenuListFragment<SettingsEntity, PushSettingsModule> implements CountdownManager.CountdownListener {
    /**
     * Cleared in initUi and set in onDestroy; onViewVisible reloads the settings whenever it is
     * true.
     */
    public boolean isClosed;
    public TextView timeToEndFirst;
    public TextView timeToEndSecond;
    public TextView serverTimeView;
    public LinearLayout layoutFirst;
    public LinearLayout layoutSecond;
    public Button incognitoButton;

    public Handler handler;
    /**
     * Seconds on the displayed server clock. It is seeded from model.getServerTime() in
     * refreshContent, advanced only by clockTick, and wraps to 0 at 86400.
     */
    public int remainingSeconds;
    /**
     * Both managers report to this fragment through onCountdownFinished. updateTimers gives the
     * first one entry code 1, tied to a text view, and the second one entry code 2, with no view.
     */
    public CountdownManager firstCountdown;
    public CountdownManager secondCountdown;

    @Override
    public void onCountdownFinished(int countdownCode) {
        handler.removeCallbacks(clockTick);
        if (this.isAdded() && isVisible()) {
            SettingsBundleCallback callback = new SettingsBundleCallback(controller, controller.callback, params);
            SettingsAsyncService asyncService = AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, callback);
            asyncService.load();
        }
    }

    @Override
    public void dismissView() {
        // When params carry the "from_others" key, the base dismissal runs. In every other case,
        // including null params, closeView closes the view and also stops the clock and both
        // managers.
        if (params != null && params.containsKey("from_others")) {
            super.dismissView();
        } else {
            closeView();
        }
    }

    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        serverTimeView = (TextView) rootView.findViewById(R.id.server_time);

        isClosed = false;

        // The managers and the handler are created here, not at construction, so refreshContent,
        // updateTimers and closeView need initUi to have run first.
        firstCountdown = new CountdownManager(this);
        firstCountdown.scheduleTick();

        secondCountdown = new CountdownManager(this);
        secondCountdown.scheduleTick();

        // new Handler() binds to the looper of the calling thread, so clockTick runs on the thread
        // that ran initUi and can update serverTimeView.
        handler = new Handler();

        // The footer stays hidden until refreshContent has model data to decide what it shows.
        hideFooter();
    }

    @Override
    public void pauseView() {
        super.pauseView();
        // The null checks let a pause arrive before initUi without failing; removing the tick
        // stops the clock while the screen is paused.
        if (handler != null) {
            handler.removeCallbacks(clockTick);
        }
        if (firstCountdown != null) {
            firstCountdown.reset();
        }
        if (secondCountdown != null) {
            secondCountdown.reset();
        }
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        showFooter();

        // Clearing any queued tick before posting keeps repeated refreshes from stacking a second
        // chain, which would advance the clock two seconds per real second.
        handler.removeCallbacks(clockTick);

        // In the tutorial the clock runs, but the footer is hidden again and no countdown entries
        // are set.
        if (isInTutorial) {
            hideFooter();
            // The first tick runs at once and increments before drawing, so a server time of 3599
            // first displays as 01:00:00.
            remainingSeconds = model.getServerTime();
            handler.post(clockTick);
        } else if (!model.getEraIsOver())  {
            remainingSeconds = model.getServerTime();
            handler.post(clockTick);

            // Vacation mode hides the whole footer without touching the countdown managers;
            // otherwise updateTimers runs before the layouts are chosen.
            if (model.getCanActivateIncognito()) {
                if (!model.isInVacationMode()) {
                    updateTimers();
                    // The remaining incognito time picks the layout. For example, 500 s left shows
                    // the second layout without the button, 120 s shows the first layout with the
                    // button, and a negative time is handled like the long case.
                    if (model.getIncognitoIsOn()) {
                        // The incognito button is only offered during the last three minutes
                        if (model.getIncognitoTime() < 0 || model.getIncognitoTime() > 60 * 3) {
                            incognitoButton.setVisibility(View.GONE);
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.VISIBLE);
                        } else {
                            incognitoButton.setVisibility(View.VISIBLE);
                            layoutFirst.setVisibility(View.VISIBLE);
                            layoutSecond.setVisibility(View.GONE);
                        }
                    } else {
                        // With incognito off both countdown layouts are hidden, while updateTimers
                        // has already written a fixed remaining time into the first text view.
                        layoutFirst.setVisibility(View.GONE);
                        layoutSecond.setVisibility(View.GONE);
                    }
                } else {
                    hideFooter();
                }
            } else {
                // When incognito cannot be activated but is already on, only the second layout
                // with its running countdown is shown, and the button is hidden.
                if (model.getIncognitoIsOn()) {
                    updateTimers();
                    layoutFirst.setVisibility(View.GONE);
                    layoutSecond.setVisibility(View.VISIBLE);
                    incognitoButton.setVisibility(View.GONE);
                } else {
                    hideFooter();
                }
            }
        } else {
            // Once the era is over the clock is not restarted, since the tick was removed above,
            // and both header and footer are hidden.
            hideFooter();
            hideHeader();
        }
    }

    public final void updateTimers() {
        // Converts the model's incognito time from seconds to milliseconds. While incognito is on,
        // the countdown entries are replaced; while it is off, a still formatted duration is
        // shown.
        int seconds = model.getIncognitoTime();
        final int millis = seconds * 1000;
        if (model.getIncognitoIsOn()) {
            // Above three minutes the running count goes to the second layout's text view, and the
            // second manager gets an entry that ends when three minutes remain. For example, 500 s
            // gives entry 1 a value of 500000 ms and entry 2 a value of (500 − 180) × 1000 =
            // 320000 ms.
            if (seconds > 60 * 3) {
                TextView textView = timeToEndSecond;

                firstCountdown.removeEntry(1);
                CountdownManager.Entry2 entry = new CountdownManager.Entry2(millis, 1, textView);
                firstCountdown.addEntry(entry);

                secondCountdown.removeEntry(2);
                CountdownManager.Entry2 incognitoEntry = new CountdownManager.Entry2((seconds - (60 * 3)) * 1000, 2, null);
                secondCountdown.addEntry(incognitoEntry);

            } else {
                // At three minutes or less only entry 1 is replaced, and it points at the first
                // layout's text view, the one shown beside the button.
                TextView textView = timeToEndFirst;
                firstCountdown.removeEntry(1);
                CountdownManager.Entry2 entry = new CountdownManager.Entry2(millis, 1, textView);
                firstCountdown.addEntry(entry);
            }
        } else {
            // With incognito off the first manager stops driving timeToEndFirst, and the view gets
            // the full duration as fixed text; for example, 90 seconds is passed as 90000 ms to
            // TimeFormatter.
            firstCountdown.stopView(timeToEndFirst);
            String timeToEndText = TimeFormatter.formatDuration(millis, true);
            timeToEndFirst.setText(timeToEndText);
        }
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.view_settings_footer;
    }

    @Override
    public ListItem[] loadItems() {
        // Each item's last argument is the code that onItemSelected reads back as rewardIndex, and
        // the four-argument form used for code 8 also passes a count. The array keeps the order of
        // the adds.
        List<ListItem> items = new ArrayList<ListItem>();
        if (!model.isInVacationMode()) {
            items.add(new ListItem(R.string.volume_control, R.drawable.img_home_sound, 11));
        }
        // The language entry is dropped when the store configuration forces a language.
        if (!ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC.isForceLanguage()) {
            items.add(new ListItem(R.string.settings_language, R.drawable.img_home_change_language, 2));
        }
        // Privacy appears only outside the tutorial and only when the tablet layout is not in use.
        if (!isInTutorial && !PelriRelV6App.isTabletLayout) {
            items.add(new ListItem(R.string.privacy, R.drawable.img_home_privacy, 15));
        }
        // The email, password, username, solbelia, block list and council entries need a running
        // era, no vacation mode and no tutorial.
        if (!model.getEraIsOver()) {
            if (!model.isInVacationMode()) {
                if (!isInTutorial) {
                    if (model.getHasChangeEmail() || model.getHasConfirmEmail()) {
                        items.add(new ListItem(R.string.verify_email, R.drawable.img_home_email, 5));
                    }
                    if (model.getHasChangePassword()) {
                        items.add(new ListItem(R.string.settings_change_password, R.drawable.img_home_change_password, 4));
                    }
                    // The username entry also needs the remote config to be loaded while
                    // isDataLoaded is false, plus the model's getHasPayedChangeName flag.
                    if(PelriRelV6App.isRemoteConfigLoaded && !PelriRelV6App.isDataLoaded){
                        if (model.getHasPayedChangeName()) {
                            items.add(new ListItem(R.string.settings_change_username, R.drawable.img_home_change_username, 16));
                        }
                    }
                    if (model.getHasBabysit()) {
                        items.add(new ListItem(R.string.settings_solbelia, R.drawable.img_home_solbelia, 7));
                        int count = model.getBabysitterVisitCount();
                        // While PelriRelV6App.isDataLoaded is set, the log entry's count is 0
                        // whatever the model holds.
                        if (PelriRelV6App.isDataLoaded) {
                            count = 0;
                        }
                        items.add(new ListItem(R.string.settings_solbelia_log, R.drawable.img_home_solbelia_log, count, 8));
                    }
                    items.add(new ListItem(R.string.settings_blocked_list, R.drawable.img_home_block_list, 9));
                    items.add(new ListItem(R.string.settings_council_of_principals, R.drawable.img_home_council_of_principals, 3));
                }
            }
        }
        // In vacation mode only the language and privacy entries can remain, so with a forced
        // language in the tutorial or on a tablet the array is empty.
        if (!model.isInVacationMode()) {
            items.add(new ListItem(R.string.settings_terms_of_use, R.drawable.img_home_notebook, 12));
            items.add(new ListItem(R.string.settings_other, R.drawable.img_home_others, 10));
        }
        // toArray fills the presized array, so the result length equals the number of entries
        // added, including zero.
        ListItem[] itemsArray = new ListItem[items.size()];
        items.toArray(itemsArray);
        return itemsArray;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.settings);
    }

    @Override
    public void closeView() {
        // Unlike pauseView and onDestroy, there are no null checks here, so closing requires
        // initUi to have created the handler and both managers.
        closeCurrentView();
        handler.removeCallbacks(clockTick);
        firstCountdown.reset();
        secondCountdown.reset();
    }

    @Override
    public Bundle getParamsBundle() {
        // Creates params on first use, so the flag check below and the base call always work on a
        // non-null bundle.
        if (params == null) {
            params = new Bundle();
        }

        if (params.containsKey("languge_changed")) {
            boolean languageChanged = params.getBoolean("languge_changed");
            // A true language-changed flag becomes "refresh_view": applyParams relaunches the
            // screen with the flag in its intent, which onViewVisible treats as a request to reload.
            if (languageChanged) {
                params.putBoolean("refresh_view", true);
            }
        }
        return super.getParamsBundle();
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();

        Bundle extras = getActivity().getIntent().getExtras();

        // Reloads when this instance was destroyed earlier or the activity intent carries
        // refresh_view. The extra is removed before loading so the next time the view becomes
        // visible it does not reload again.
        if (isClosed || (extras != null && extras.containsKey("refresh_view")) ) {
            getActivity().getIntent().removeExtra("refresh_view");
            SettingsBundleCallback callback = new SettingsBundleCallback(controller, controller.callback, params);
            SettingsAsyncService asyncService = AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, callback);
            asyncService.load();
        }

        loadSupportedViewsInit();
    }

    /**
     * A single ClickHandler, created along with the fragment, is attached to the incognito button
     * in onListViewReady; it also handles the R.id.ibInfo id.
     */
    public final ViewClickListener incognitoListener = new ClickHandler(this);

    // Advances the displayed server clock by one second and wraps at midnight
    public final Runnable clockTick = new Runnable() {
        @Override
        public void run() {
            remainingSeconds++;
            // Exact equality is enough for seeds below 86400: 86399 increments to 86400 and resets
            // to 0, showing 00:00:00.
            if (remainingSeconds == 24 * 60 * 60) {
                remainingSeconds = 0;
            }
            // For example, 3725 gives hours 1, m = (3725 − 3600) / 60 = 2 and s = 3725 − 3600 −
            // 120 = 5, displayed as 01:02:05. hours % 24 keeps the hour field in range even if the
            // seed was already past 86400.
            int hours = remainingSeconds / 3600;
            int h = hours % 24;
            int m = (remainingSeconds - hours * 3600) / 60;
            int s = remainingSeconds - hours * 3600 - m * 60;

            serverTimeView.setText(LocaleHelper.format("%02d:%02d:%02d", h, m, s));
            // The runnable reposts itself every second, so the chain ends only when
            // removeCallbacks(clockTick) is called by pause, close, destroy, a refresh, a finished
            // countdown or a navigation choice.
            handler.postDelayed(clockTick, 1000L);
        }
    };

    @Override
    public void onListViewReady(View listViewLayout) {
        // Binds the countdown layouts, their text views and the incognito button. refreshContent
        // and updateTimers read these fields, so this must run before they do.
        layoutFirst = (LinearLayout) listViewLayout.findViewById(R.id.settings_layout_1);
        layoutSecond = (LinearLayout) listViewLayout.findViewById(R.id.settings_layout_2);
        timeToEndFirst = (TextView) listViewLayout.findViewById(R.id.time_to_end_tv_1);
        timeToEndSecond = (TextView) listViewLayout.findViewById(R.id.time_to_end_tv_2);
        incognitoButton = (Button) listViewLayout.findViewById(R.id.settings_incognito_btn);
        incognitoButton.setOnClickListener(incognitoListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseHeaderLayout = R.layout.view_settings_header;
    }

    @Override
    public void onDestroy() {
        // Marking the instance closed first means onViewVisible reloads its settings if it is
        // shown again. The cleanup mirrors pauseView and runs before super.onDestroy.
        isClosed = true;
        if (handler != null) {
            handler.removeCallbacks(clockTick);
        }
        if (firstCountdown != null) {
            firstCountdown.reset();
        }
        if (secondCountdown != null) {
            secondCountdown.reset();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(View v, int position, ListItem item) {
        playSoundFx();
        // Item selection is disabled before dispatch. Every code that loadItems produces has a
        // case below.
        itemsEnabled = false;
        switch (item.rewardIndex) {
            case 2:
                // The language service gets params with from_settings set, creating the bundle if
                // needed; that same bundle stays in this fragment's params afterwards.
                if (params == null) {
                    params = new Bundle();
                }
                params.putBoolean("from_settings", true);
                LoginLanguageCallback loginLanguageCallback = new LoginLanguageCallback(controller, controller.callback, params);
                LoginLanguageAsyncService loginLanguageAsyncService = AsyncServiceFactory.createAsyncService(LoginLanguageAsyncService.class, loginLanguageCallback);
                loginLanguageAsyncService.load();
                break;
            case 3:
                SettingsCouncilOfPrincipalsCallback councilOfPrincipalsCallback = new SettingsCouncilOfPrincipalsCallback(controller, controller.callback, params);
                CouncilOfPrincipalsAsyncService councilOfPrincipalsAsyncService = AsyncServiceFactory.createAsyncService(CouncilOfPrincipalsAsyncService.class, councilOfPrincipalsCallback);
                councilOfPrincipalsAsyncService.loadCouncil();
                break;
            case 4:
                // The password screen opens directly through the controller callback with no
                // entity and the current params, without a service call.
                ScreenRequest changePasswordRequest = new ScreenRequest<>(ChangePasswordFragment.class, null, params);
                controller.callback.onResult(changePasswordRequest);
                break;
            case 5:
                SettingsConfirmEmailCallback confirmEmailCallback = new SettingsConfirmEmailCallback(controller, controller.callback, params);
                ConfirmEmailAsyncService confirmEmailAsyncService = AsyncServiceFactory.createAsyncService(ConfirmEmailAsyncService.class, confirmEmailCallback);
                confirmEmailAsyncService.confirmEmail();
                break;
            case 7:
                BundleForwardCallback callback = new BundleForwardCallback(controller, controller.callback, params);
                SolbeliaInviteAsyncService fruitsSortingyncService = AsyncServiceFactory.createAsyncService(SolbeliaInviteAsyncService.class, callback);
                fruitsSortingyncService.loadSolbeliaInvite();
                break;
            case 8:
                SolbeliaLogCallback solbeliaLogCallback = new SolbeliaLogCallback(controller, controller.callback, params);
                SolbeliaLogAsyncService solbeliaLogAsyncService = AsyncServiceFactory.createAsyncService(SolbeliaLogAsyncService.class, solbeliaLogCallback);
                solbeliaLogAsyncService.loadSolbeliaLog();
                break;
            case 9:
                BlockListCallback blockListCallback = new BlockListCallback(controller, controller.callback, params);
                BlockListAsyncService blockListAsyncService = AsyncServiceFactory.createAsyncService(BlockListAsyncService.class, blockListCallback);
                blockListAsyncService.loadBlockList();
                break;
            case 10:
                OtherSettingsCallback otherSettingsCallback = new OtherSettingsCallback(controller, controller.callback);
                OtherSettingsAsyncService otherSettingsAsyncService = AsyncServiceFactory.createAsyncService(OtherSettingsAsyncService.class, otherSettingsCallback);
                otherSettingsAsyncService.loadOtherSettings();
                // Only codes 10 and 11 stop the clock here; the other choices leave it ticking
                // until a pause or close.
                handler.removeCallbacks(clockTick);
                break;
            case 16:
                SettingsChangeUsernameCallback changeUsernameCallback = new SettingsChangeUsernameCallback(controller, controller.callback, params);
                ChangeUsernameService changeUsernameService = AsyncServiceFactory.createAsyncService(ChangeUsernameService.class, changeUsernameCallback);
                changeUsernameService.loadChangeUsername();
                break;
            case 11:
                // The volume screen gets a new VolumeSettingsEntity and null params.
                Class newFragmentClass = VolumeControlFragment.class;
                VolumeSettingsEntity volumeSettingsEntity = new VolumeSettingsEntity();
                ScreenRequest volumeRequest = new ScreenRequest<>(newFragmentClass, volumeSettingsEntity, null);
                controller.callback.onResult(volumeRequest);
                handler.removeCallbacks(clockTick);
                break;
            case 12:
                BundleResultCallback termsOfUseCallback = new BundleResultCallback(controller, controller.callback, params);
                TermsOfUseAsyncService termsOfUseAsyncService = AsyncServiceFactory.createAsyncService(TermsOfUseAsyncService.class, termsOfUseCallback);
                termsOfUseAsyncService.loadTermsOfUse("", true);
                break;
            case 15:
                // Like code 10, the privacy callback is built without params.
                PrivacyCallback privacyCallback = new PrivacyCallback(controller, controller.callback);
                SettingsAsyncService privacyAsyncService = AsyncServiceFactory.createAsyncService(SettingsAsyncService.class, privacyCallback);
                privacyAsyncService.loadPrivacy();
                break;
        }
    }
}
