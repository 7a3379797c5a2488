package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.animation.flash.AppUtils;
import app.auth.util.SessionUtils;
import app.login.ui.LoginFragment;
import app.village.ui.ForceRegisterDialog;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;
import org.pelrirel.android.v6.PelriRelV6App;
import org.robolectric.RuntimeEnvironment;

/**
 * Start, login and registration (JOBS.md J001-J015): each test starts the app from the launcher
 * (splash, expansion file, login screen) and walks one job.
 */
public class StartLoginTest extends AppTestBase {

    /** J001, J002, J010: a login with name and password enters the player's only realm and opens the village. */
    @Test
    public void loginWithNameAndPasswordOpensTheVillageOfTheLastRealm() throws Exception {
        login("anna1", "secret1");

        Call login = calls("101").get(0);
        assertEquals("anna1", login.param("username"));
        // The password goes out as its MD5.
        assertEquals("e52d98c459819a11775936d8dfbb7929", login.param("password"));
        assertEquals(1, calls("109").size());
        assertEquals("1", calls("49703").get(0).param("realmId"));
        assertTrue(walker.screen(), onScreen("MainGameActivity"));
        assertTrue(walker.texts().toString(), shows("4 321"));
    }

    /**
     * J016: the village shown after the login loads its model once and doesn't reload it while it
     * shows, so its messages icon opens the messages screen; coming back reloads it once.
     */
    @Test
    public void theVillageOpensTheMessagesFromItsIconAndReloadsOnceOnReturn() throws Exception {
        login("anna1", "secret1");
        walker.step("wait:2");
        assertEquals(1, calls("49700").size());

        tap("footer_right_icon_msg");
        until("the messages", () -> onScreen("MessagesHomeFragment"));
        assertEquals(1, calls("46350").size());
        back();
        until("the village", () -> onScreen("VillageFragment"));
        walker.step("wait:2");
        assertEquals(2, calls("49700").size());
        tap("footer_right_icon_msg");
        until("the messages again", () -> onScreen("MessagesHomeFragment"));
    }

    /** J002: an empty user name is refused on the screen, and "Try again" empties the password. */
    @Test
    public void anEmptyUserNameIsRefusedWithoutARequest() throws Exception {
        tap("my_account_btn_mbc");
        until("the login form", () -> onScreen("NewLoginFragment"));
        type("new_login_password", "secret1");
        tap("new_login_login_btn");

        assertTrue(walker.texts().toString(), shows("Wrong username or password"));
        assertNoCall("101");
        tap("Try again");
        assertFalse(walker.texts().toString(), shows("secret1"));
        assertFalse(shows("Wrong username or password"));
    }

    /** J007: "Forgot password" in the refused login's dialog sends the e-mail and closes the form. */
    @Test
    public void forgotPasswordSendsTheEmail() throws Exception {
        tap("my_account_btn_mbc");
        until("the login form", () -> onScreen("NewLoginFragment"));
        tap("new_login_login_btn");
        tap("Forgot password");
        until("the forgot password form", () -> onScreen("ForgotPasswordFragment"));
        type("email_et", "anna@mail.test");
        tap("send_password_button");

        assertEquals("anna@mail.test", awaitCall("44050").param("email"));
        until("back at the login form", () -> onScreen("NewLoginFragment") && !onScreen("ForgotPasswordFragment"));
        assertEquals("Email send successfully", latestToast());
    }

    /** J008: the language button lists the server's languages; a pick sends its code. */
    @Test
    public void aLanguagePickedOnTheLoginFormIsSent() throws Exception {
        tap("my_account_btn_mbc");
        until("the login form", () -> onScreen("NewLoginFragment"));
        tap("lang_btn_login_screen");
        awaitCall("44150");
        until("the language list", () -> shows("DeutschAnna"));
        assertTrue(shows("FrancaisAnna"));

        tapListItem("DeutschAnna");

        assertEquals("de", awaitCall("44100").param("code"));
        assertFalse("the list stays open", shows("DeutschAnna"));
    }

    /** J008: the start screen's language button lists the languages readably; a pick sends its code. */
    @Test
    public void aLanguagePickedOnTheStartScreenIsSent() throws Exception {
        tap("lang_btn");
        awaitCall("44150");
        until("the language list", () -> shows("DeutschAnna"));
        assertTrue("the rows read on the list", contrastUnder((TextView) walker.find("DeutschAnna")) >= 4.5);

        tapListItem("DeutschAnna");

        assertEquals("de", awaitCall("44100").param("code"));
        walker.step("wait:2");
        Button start = (Button) walker.find("start_game_btn_mbc");
        assertTrue("the start button keeps its word", start.getText().length() > 0 || start.getForeground() != null);
    }

    /** J008: after an answer without languages to the start screen's language button, the next tap asks again and lists them. */
    @Test
    public void theLanguageButtonAsksAgainAfterAnAnswerWithoutLanguages() throws Exception {
        answer("44150", "{\"apiVersion\":\"1\",\"method\":\"44150\",\"data\":{\"globalData\":{}}}");
        tap("lang_btn");
        awaitCall("44150");
        answerFrom("44150", "44150");

        tap("lang_btn");

        until("the language list", () -> calls("44150").size() == 2 && shows("DeutschAnna"));
    }

    /** J008: in the game, the settings' language screen sends the picked row on "Done"; the settings come back. */
    @Test
    public void aLanguagePickedInTheGameIsSentOnDone() throws Exception {
        login("anna1", "secret1");
        tap("Menu item settings");
        until("the settings", () -> onScreen("SettingsFragment"));
        walker.step("item:1");
        awaitCall("44150");
        until("the language list", () -> shows("DeutschAnna") && shows("FrancaisAnna"));
        assertTrue("the rows read on the list", contrastUnder((TextView) walker.find("DeutschAnna")) >= 4.5);

        tapListItem("DeutschAnna");
        tap("Done");

        assertEquals("de", awaitCall("44100").param("code"));
        until("the relaunched settings with their rows", () -> onScreen("SettingsFragment") && shows("Volume control"));
    }

    /** J009: a first start shows the server's terms of use; agreeing closes them. */
    @Test
    public void theTermsOfUseShowAtTheFirstStartAndCloseOnAgree() throws Exception {
        tap("start_game_btn_mbc");
        awaitCall("31101");
        until("the terms", () -> shows("TERMS-ANNA Rule one: be nice."));

        tap("I agree");

        assertFalse(shows("TERMS-ANNA Rule one: be nice."));
        assertTrue(SessionUtils.getBoolPref("terms_dialog_showed", false));
    }

    /** J010: with several realms the chooser lists them; entering the second one opens its village. */
    @Test
    public void aRealmChosenFromTheListIsEntered() throws Exception {
        answerFrom("109", "109-realms");
        loginToTheRealmList();
        assertTrue(walker.texts().toString(), shows("AnnaRealm One") && shows("AnnaRealm Two") && shows("FreshRealm Seven"));
        assertNoCall("49703");

        tapInRow("AnnaRealm Two", "player_realm_login");

        assertEquals("2", awaitCall("49703").param("realmId"));
        until("the village", () -> onScreen("VillageFragment"));
    }

    /** J010: a realm list whose gdprActions is null still lists the realms. */
    @Test
    public void aRealmListWithNullGdprActionsIsListed() throws Exception {
        String realms = new String(getClass().getResourceAsStream("/answers/StartLoginTest/109-realms.json").readAllBytes(), "UTF-8");
        answer("109", realms.replace("\"playerRealms\"", "\"gdprActions\": null, \"playerRealms\""));
        loginToTheRealmList();
        assertTrue(walker.texts().toString(), shows("AnnaRealm One"));
    }

    /** J011: a new realm in the chooser registers the player there and opens the new village. */
    @Test
    public void registeringInANewRealmOpensItsVillage() throws Exception {
        answerFrom("109", "109-realms");
        loginToTheRealmList();

        tapInRow("FreshRealm Seven", "new_realm_register");

        assertEquals("7", awaitCall("49705").param("realmId"));
        until("the village", () -> onScreen("VillageFragment"));
        assertNoCall("49703");
    }

    /** J003: a returning guest's Start logs in with the stored guest name and opens the village. */
    @Test
    public void aReturningGuestStartsIntoTheVillage() throws Exception {
        SessionUtils.putStringPref("org.pelrirel.android.v6.GUEST_USERNAME", "GuestAnna77");
        tap("start_game_btn_mbc");

        assertEquals("GuestAnna77", awaitCall("1018").param("username"));
        until("the village", () -> onScreen("VillageFragment"));
        assertNoCall("101");
    }

    /** J012: an ended realm opens the end-of-era screen with the server's message and alliances. */
    @Test
    public void anEndedRealmShowsTheEndOfEra() throws Exception {
        enterEndedRealm();

        assertEquals("1", calls("44000").get(0).param("playerId"));
        assertTrue(walker.texts().toString(), shows("EndMsg Anna era is over, well played"));
        assertTrue(shows("WinnersAlly") && shows("RunnersAlly"));
        assertTrue("the second alliance's row whole", rowShown(walker.find("30%")));
        assertNoCall("49703");
        Rect seen = new Rect();
        for (String label : new String[] {"castles", "profile", "rankings", "realm info"}) {
            View item = walker.find("Menu item " + label);
            assertTrue(label + " whole in the bottom menu", item.getGlobalVisibleRect(seen) && seen.width() == item.getWidth());
        }
    }

    /** J012: the village of the new era shows the restart reward, its header, diamonds, items and text wholly in the dialog. */
    @Test
    public void theNewEraShowsItsRestartReward() throws Exception {
        answerFrom("49700", "49700-restart");
        login("anna1", "secret1");
        until("the reward", () -> onScreen("RestartEraRewardFragment") && shows("RestartDesc Anna"));

        for (String id : new String[] {"inner_tittle", "diamonds_count", "items_count", "message"}) {
            assertTrue(id + " wholly in the dialog", shownWhole(walker.find(id)));
        }
        assertEquals("250", textOf("diamonds_count"));
    }

    /** J015: logout from the end-of-era menu tells the server and goes back to the login screen. */
    @Test
    public void logoutFromTheEndOfEraReturnsToTheLoginScreen() throws Exception {
        enterEndedRealm();
        int logouts = calls("48650").size();

        tapInRow("Menu item logout", "bottom_bar_menu_item_image");

        until("a logout", () -> calls("48650").size() > logouts);
        assertEquals("true", calls("48650").get(logouts).param("showConfirmation"));
        until("the login screen", () -> onScreen("LoginActivity") && onScreen("LoginFragment"));
        assertTrue("the login screen is opened anew", walker.current() != startedLogin);
    }

    /** J014: a realm that asks for the player's e-mail takes it in a dialog, sends it, then enters the realm. */
    @Test
    public void anEmailAskedForAtTheRealmChoiceIsSentBeforeEntering() throws Exception {
        answerFrom("109", "109-email");
        loginToTheRealmList();
        tapInRow("AnnaRealm One", "player_realm_login");
        until("the e-mail dialog", () -> onScreen("EmailInputDialog"));
        assertNoCall("49703");
        type("email_input", "anna@mail.test");
        // The dialog checks the address a moment after typing, then enables its button.
        pause(2000);
        assertTrue(walker.find("Help submit button text").isEnabled());

        tap("Help submit button text");

        assertEquals("anna@mail.test", awaitCall("43756").param("email"));
        assertEquals("1", awaitCall("49703").param("realmId"));
        until("the village", () -> onScreen("VillageFragment"));
    }

    /** J015: logout from the village menu tells the server and goes back to the login screen. */
    @Test
    public void logoutFromTheVillageMenuReturnsToTheLoginScreen() throws Exception {
        login("anna1", "secret1");
        int logouts = calls("48650").size();

        tapInRow("Menu item logout", "bottom_bar_menu_item_image");

        until("a logout", () -> calls("48650").size() > logouts);
        assertEquals("true", calls("48650").get(logouts).param("showConfirmation"));
        until("the login screen", () -> onScreen("LoginActivity") && onScreen("LoginFragment"));
        assertTrue("the login screen is opened anew", walker.current() != startedLogin);
    }

    /**
     * J006, J005: a guest's village asks the guest to register; the form checks the name and the
     * e-mail with the server, then registers the guest (44202) and reloads the village.
     */
    @Test
    public void aGuestRegistersFromTheVillagePrompt() throws Exception {
        answerFrom("1018", "1018-guest");
        answerFrom("49700", "49700-guest");
        SessionUtils.putStringPref("org.pelrirel.android.v6.GUEST_USERNAME", "GuestAnna77");
        try {
            tap("start_game_btn_mbc");
            until("the register prompt", () -> shows("GuestRegMsg Anna please register"));
            assertTrue("no name field or connect buttons that nothing reads", walker.find("register_username") == null && walker.find("viber_connect") == null);
            assertTrue("the close button's square is drawn, not a 1 px dot", markDrawn((ImageView) walker.find("close_ib")));

            tap("dialog_tutorial_register");
            until("the registration form", () -> onScreen("MergedRegistrationFragment"));
            assertFalse("register waits for the checks", walker.find("btn_register").isEnabled());
            type("et_user", "annaReg7");
            type("et_pass", "secret77");
            type("et_mail", "annareg7@mail.test");
            // Each field is checked 1.5 s after its last edit.
            pause(1600);
            assertEquals("annaReg7", awaitCall("44252").param("username"));
            assertEquals("annareg7@mail.test", awaitCall("44253").param("email"));
            assertTrue(walker.texts().toString(), shows("Login username validate"));
            assertTrue("the name's check reads on the screen", contrastUnder((TextView) walker.find("et_user_info")) >= 4.5);
            assertTrue("the typed password is masked", masked("et_pass"));
            assertTrue(walker.find("btn_register").isEnabled());
            int villages = calls("49700").size();

            tap("btn_register");

            Call register = awaitCall("44202");
            assertEquals("annaReg7", register.param("username"));
            assertEquals("annareg7@mail.test", register.param("email"));
            until("the village reloaded", () -> calls("49700").size() > villages
                    && onScreen("VillageFragment") && !onScreen("MergedRegistrationFragment"));
        } finally {
            // The village keeps "show the register prompt" in this process-wide flag (named for the
            // tablet layout); the next test's app must start without it, as a new process does.
            PelriRelV6App.isTabletLayout = false;
        }
    }

    /**
     * J006: a guest whose village answer carries a registration for this store gets the forced
     * prompt with the preset name; REGISTER checks the typed name (44252), then sets it (44200).
     */
    @Test
    public void aGuestAskedForAStoreRegistrationSetsANameInTheForcedPrompt() throws Exception {
        answerFrom("1018", "1018-guest");
        answerFrom("49700", "49700-forcereg");
        SessionUtils.putStringPref("org.pelrirel.android.v6.GUEST_USERNAME", "GuestAnna77");
        try {
            tap("start_game_btn_mbc");
            until("the forced prompt", () -> onScreen("ForceRegisterDialog"));
            assertEquals("annaGuest", textOf("register_username"));

            type("register_username", "annaNew1");
            tap("dialog_tutorial_register");

            Call name = awaitCall("44200");
            assertEquals("annaNew1", calls("44252").get(0).param("username"));
            assertEquals("annaNew1", name.param("username"));
            assertEquals("pkt_mbc", name.param("googleName"));
            until("the prompt closed", () -> !onScreen("ForceRegisterDialog"));
            assertEquals("Name annaNew1 saved", latestToast());
        } finally {
            // As above; a prompt left open would also keep its static flag and refuse the next one.
            PelriRelV6App.isTabletLayout = false;
            ForceRegisterDialog.isShowing = false;
        }
    }

    /** J004: a returning partner-account player's Start signs in with the stored partner (1015) and enters the village. */
    @Test
    public void aReturningPartnerAccountStartsWithAPartnerLogin() throws Exception {
        SessionUtils.setSocialLoginType(7);
        tap("start_game_btn_mbc");

        assertEquals("7", awaitCall("1015").param("partnerId"));
        until("the village", () -> onScreen("VillageFragment"));
        assertNoCall("101");
        assertNoCall("1018");
    }

    /**
     * J013: at a start where Play's install-referrer service answers, the referrer and device data
     * go to the server (40000), the referrer's campaign is kept, and the login screen shows.
     */
    @Test
    public void theInstallReferrerIsSentAtTheStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName play = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = play.getPackageName();
        store.versionCode = 80837300;
        shadowOf(app.getPackageManager()).installPackage(store);
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = play.getPackageName();
        service.serviceInfo.name = play.getClassName();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(play), service);
        shadowOf(app).setComponentNameAndServiceForBindService(play, new IGetInstallReferrerService.Stub() {
            {
                attachInterface(this, IGetInstallReferrerService.class.getName());
            }

            @Override
            public Bundle c(Bundle request) {
                Bundle referrer = new Bundle();
                referrer.putString("install_referrer", "utm_source=annaAds&pid=AnnaCampaign");
                return referrer;
            }
        });
        try {
            walker.launch();

            Call initial = awaitCall("40000");
            assertEquals("utm_source=annaAds&pid=AnnaCampaign", initial.param("referrerData"));
            assertEquals("AnnaCampaign", AppUtils.getReferrerCampaignName(app));
            until("the login screen", () -> onScreen("LoginFragment") && shows("Sign in with"));
        } finally {
            // Sent once a process: the next test's start must not count as sent.
            LoginFragment.isAppRunning = false;
            LoginFragment.isAppReady = false;
        }
    }

    private void loginToTheRealmList() throws Exception {
        tap("my_account_btn_mbc");
        until("the login form", () -> onScreen("NewLoginFragment"));
        type("new_login_username", "anna1");
        type("new_login_password", "secret1");
        tap("new_login_login_btn");
        until("the realm list", () -> onScreen("ZendaZoSettingsFragment"));
    }

    private void enterEndedRealm() throws Exception {
        answerFrom("109", "109-ended");
        loginToTheRealmList();
        tapInRow("EndedRealm One", "player_realm_login");
        awaitCall("44000");
        until("the end of era", () -> onScreen("RealmOverFragment"));
    }
}
