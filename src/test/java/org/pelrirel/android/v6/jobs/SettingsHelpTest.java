package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.auth.util.SessionUtils;
import app.ui.helpers.SoundPrefs;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;
import org.pelrirel.android.v6.custom.widget.NumberPicker;

/**
 * Settings, account and help (JOBS.md J207-J223): each test opens its screen from the village menu.
 */
public class SettingsHelpTest extends AppTestBase {

    @Before
    public void enterVillage() throws Exception {
        if (testName.getMethodName().equals("aNewUserNameIsSentAfterConfirming")
                || testName.getMethodName().equals("marketingWidgetSendsTheTickedConsent")) {
            // Its realm list, settings or village differ; it logs in itself.
            return;
        }
        login("anna1", "secret1");
    }

    /** J207: the settings home loads and lists the account's settings. */
    @Test
    public void settingsHomeListsTheAccountSettings() throws Exception {
        tap("Menu item settings");

        awaitCall("48802");
        until("the settings", () -> onScreen("SettingsFragment"));
        assertTrue(walker.texts().toString(), shows("Volume control") && shows("Privacy") && shows("Verify email"));
    }

    /** J220: the help home lists its pages; the FAQ shows the server's categories. */
    @Test
    public void helpHomeOpensTheFaqCategories() throws Exception {
        openHelp();

        tap("Faq title");

        awaitCall("43855");
        until("the FAQ", () -> onScreen("FaqCategoryFragment"));
        assertTrue(walker.texts().toString(), shows("FaqCatAnna Buildings") && shows("FaqCatAnna Army"));
    }

    /** J219: the council shows the next meeting and its price; moving it forward sends the hours and shows the moved meeting. */
    @Test
    public void councilMovesTheNextMeetingForward() throws Exception {
        openSettingsRow(8);
        awaitCall("48601");
        until("the council", () -> onScreen("CouncilOfPrincipalsFragment") && shows("2026-05-05 18:00"));
        assertEquals("10", textOf("tv_diamonds"));

        tap("btn_move_forward");

        assertEquals("1", awaitCall("48600").param("inputHours"));
        until("the moved meeting", () -> shows("2026-05-05 20:00") && shows("Council next move: 01 : 00"));
    }

    /** J221: asking the game masters lists the own tickets; a new ticket sends its subject, message and picked type, and the list shows the answer's tickets. */
    @Test
    public void aNewTicketIsSentWithItsTypeAndListed() throws Exception {
        openTickets();
        tap("type_et");
        until("the type picker", () -> onScreen("NumberPickerDialog"));
        ((NumberPicker) walker.find("picker")).setValue(1);
        tap("Help type dialog button text");
        type("subject_et", "SubjAnna");
        type("message_et", "MsgAnna");

        tap("submit_button");

        Call create = awaitCall("43851");
        assertEquals("SubjAnna", create.param("subject"));
        assertEquals("MsgAnna", create.param("message"));
        assertEquals("32", create.param("typeId"));
        assertEquals("true", create.param("isCmTicket"));
        until("the new ticket", () -> shows("TicketMsg new"));
    }

    /** J221: a ticket of the list opens with its subject, question and answers. */
    @Test
    public void aTicketOpensWithItsAnswers() throws Exception {
        openTickets();

        walker.step("item:0");

        Call view = awaitCall("43858");
        assertEquals("701", view.param("entryId"));
        assertEquals("4", view.param("type"));
        until("the ticket", () -> onScreen("ViewTicketFragment") && shows("TicketSubj Anna One"));
        assertTrue(walker.texts().toString(), shows("TicketMsg one body") && shows("AnswerMsg from Bob"));
    }

    /** J214: the settings show the incognito time while it is off; the incognito button turns it on and they count it down. */
    @Test
    public void incognitoTurnsOnAndCountsDown() throws Exception {
        openSettings();
        assertEquals("the incognito time while it is off", "02:00:00", textOf("time_to_end_tv_1"));
        assertTrue("the countdown's group is hidden while off", walker.find("time_to_end_tv_2") == null);

        tap("settings_incognito_btn");

        awaitCall("48801");
        until("the incognito time", () -> walker.find("settings_layout_2").isShown());
        pause(1500);
        assertTrue(textOf("time_to_end_tv_2"), textOf("time_to_end_tv_2").startsWith("00:59:5"));
        assertTrue("the button is hidden", walker.find("settings_incognito_btn") == null);
    }

    /** J208: a new password, typed twice, is sent with the current one and kept for the next login. */
    @Test
    public void aChangedPasswordIsSentAndKept() throws Exception {
        openSettingsRow(4);
        until("the password form", () -> onScreen("ChangePasswordFragment"));
        type("current_password_et", "secret1");
        type("new_password_et", "secret22");
        type("confirm_password_et", "secret22");
        assertTrue("the typed passwords are masked", masked("current_password_et") && masked("new_password_et") && masked("confirm_password_et"));

        tap("change_password_bt");

        Call change = awaitCall("48500");
        assertEquals("secret1", change.param("currentPassword"));
        assertEquals("secret22", change.param("newPassword"));
        until("the answer's message", () -> "PWD-CHANGED-ANNA".equals(latestToast()));
        assertEquals("secret22", SessionUtils.getPrefString("password", null));
    }

    /** J210: the e-mail screen shows the address to confirm; a new address is sent and shown confirmed. */
    @Test
    public void aNewEmailIsSentForConfirmation() throws Exception {
        openSettingsRow(3);
        awaitCall("48550");
        until("the e-mail form", () -> onScreen("ConfirmEmailFragment") && shows("anna1@mail.test"));
        type("confirm_new_email_et", "anna.new@mail.test");

        tap("Confirm email send");

        assertEquals("anna.new@mail.test", awaitCall("48551").param("newEmail"));
        until("the confirmed address", () -> shows("Verified email param anna.new@mail.test"));
        assertTrue("the form hides with its group", walker.find("confirm_new_email_bt") == null);
    }

    /** J211: the push settings show the server's choices; a box pressed sends its type and new state. */
    @Test
    public void aPushSettingPressedIsSent() throws Exception {
        openSettingsRow(10);
        awaitCall("48701");
        until("the push settings", () -> onScreen("OtherSettingsFragment"));
        assertTrue(((CheckBox) walker.find("cbTimeOffline")).isChecked());
        assertFalse(((CheckBox) walker.find("cbBuildingResearch")).isChecked());

        tap("cbBuildingResearch");

        Call change = awaitCall("48700");
        assertEquals("2", change.param("pushType"));
        assertEquals("true", change.param("major"));
        until("the new state", () -> ((CheckBox) walker.find("cbBuildingResearch")).isChecked());
    }

    /** J212: the music volume is kept; mute zeroes both sliders and unmute brings the levels back. */
    @Test
    public void volumeIsKeptAndMuteRestoresIt() throws Exception {
        openSettingsRow(0);
        until("the volume", () -> onScreen("VolumeControlFragment"));

        walker.step("set:sbMusicVol=30");
        assertEquals(30, SoundPrefs.getVolume(null, "music_volume_settings"));
        tap("cbMute");
        assertEquals(0, ((SeekBar) walker.find("sbMusicVol")).getProgress());
        assertTrue(SoundPrefs.isSettingsMuted(null));
        tap("cbMute");

        assertEquals(30, ((SeekBar) walker.find("sbMusicVol")).getProgress());
        assertFalse(SoundPrefs.isSettingsMuted(null));
    }

    /** J213: the privacy screen shows the agreement and the mail consents; a consent pressed is sent and the screen takes the answer. */
    @Test
    public void aMailConsentPressedIsSent() throws Exception {
        openSettingsRow(2);
        awaitCall("48800");
        until("the privacy screen", () -> onScreen("PrivacyFragment"));
        assertTrue(((CheckBox) walker.find("agree_checkbox")).isChecked());
        assertTrue(((CheckBox) walker.find("mail_for_game_related_checkbox")).isChecked());
        assertFalse(((CheckBox) walker.find("mail_for_third_party_checkbox")).isChecked());

        tap("mail_for_third_party_checkbox");

        Call update = awaitCall("43752");
        assertEquals("8", update.param("setting"));
        assertEquals("true", update.param("value"));
        until("the answer's message", () -> "CONSENT-SAVED-ANNA".equals(latestToast()));
    }

    /** J213: a data export is asked for the confirmed address; asked again, the pending export is cancelled. */
    @Test
    public void aDataExportIsAskedForAndCancelled() throws Exception {
        openSettingsRow(2);
        awaitCall("48800");
        until("the privacy screen", () -> onScreen("PrivacyFragment"));
        tap("export_data_btn");
        until("the export dialog", () -> shows("Send data export"));
        pause(1600);

        tap("Yes");

        assertEquals("anna1@mail.test", awaitCall("43753").param("mail"));
        until("the privacy screen again", () -> onScreen("PrivacyFragment") && !shows("Send data export"));
        tap("export_data_btn");
        until("the pending export", () -> shows("Export info 1"));
        tap("Cancel export");
        awaitCall("43755");
        until("the privacy screen again", () -> onScreen("PrivacyFragment") && !shows("Export info 1"));
        tap("export_data_btn");
        until("the export offered again", () -> shows("Send data export"));
    }

    /** J213: erasing the data, confirmed, asks for the password in a masked field and sends it. */
    @Test
    public void dataErasureAsksForTheMaskedPassword() throws Exception {
        openSettingsRow(2);
        awaitCall("48800");
        until("the privacy screen", () -> onScreen("PrivacyFragment"));
        tap("erase_data_btn");
        pause(1600);
        tap("Ui yes");
        until("the password dialog", () -> onScreen("PasswordDialog"));
        type("edit_text", "secret1");

        assertTrue("the typed password is masked", masked("edit_text"));
        pause(1600);
        tap("Password confirm");
        assertEquals("secret1", awaitCall("43751").param("password"));
    }

    /** J213: the village's marketing widget shows the reward; claim stays disabled until a box is ticked, then sends the ticked setting and closes. */
    @Test
    public void marketingWidgetSendsTheTickedConsent() throws Exception {
        answerFrom("49700", "49700-social9");
        answerFrom("43754", "43754-social9");
        login("anna1", "secret1");
        walker.step("wait");
        tap("widget_left_1");
        until("the marketing screen", () -> onScreen("MarketingFragment") && shows("Marketing second info 7"));
        tap("claim");
        assertNoCall("43754");

        tap("cb_third_party");
        tap("claim");

        assertEquals("[8]", awaitCall("43754").param("settingIds"));
        until("the marketing screen closed", () -> !onScreen("MarketingFragment"));
    }

    /** J209: in a new realm the user name screen shows the current name; a new name, confirmed, is sent and its request shows as sent. */
    @Test
    public void aNewUserNameIsSentAfterConfirming() throws Exception {
        answerFrom("109", "109-newrealm");
        answerFrom("48802", "48802-changename");
        login("anna1", "secret1");
        // A new realm's village menu keeps the settings under "other".
        tap("Menu item other");
        until("the other menu", () -> onScreen("MainMenuFragment"));
        openSettingsRow(5);
        awaitCall("31104");
        until("the user name screen", () -> onScreen("ChangeUsernameFragment") && shows("Change name description anna1"));
        type("username_edit_text", "anna2x");
        pause(1600);

        tap("change_button");
        tap("Yes");

        assertEquals("anna2x", awaitCall("31105").param("userName"));
        until("the request sent", () -> shows("Change name request sent"));
    }

    /** J223: contact us fills in the confirmed address; a subject and text are sent with it. */
    @Test
    public void contactUsSendsTheMail() throws Exception {
        openHelp();
        tap("Help contact us");
        awaitCall("43101");
        until("the contact form", () -> onScreen("ContactUsFragment") && shows("anna1@mail.test"));
        type("contact_us_subject_input", "SubjMail");
        type("contact_us_mail_body_input", "BodyMail");

        tap("contact_us_send_btn");

        Call send = awaitCall("43100");
        assertEquals("anna1@mail.test", send.param("mail"));
        assertEquals("SubjMail", send.param("subject"));
        assertEquals("BodyMail", send.param("body"));
        until("the answer's message", () -> "MAIL-SENT-ANNA".equals(latestToast()));
    }

    /** J216: the block list shows the blocked players. */
    @Test
    public void blockListShowsTheBlockedPlayers() throws Exception {
        openSettingsRow(7);

        awaitCall("48901");
        until("the block list", () -> onScreen("BlockListFragment") && shows("BlockedBob"));
    }

    /** J216: a blocked player is unblocked and the list shows the answer's. */
    @Test
    public void aBlockedPlayerIsUnblocked() throws Exception {
        openSettingsRow(7);
        awaitCall("48901");
        until("the block list", () -> onScreen("BlockListFragment") && shows("BlockedBob"));

        tapInRow("BlockedBob", "block_list_button");

        assertEquals("501", awaitCall("48900").param("playerId"));
        until("the answer's list", () -> shows("BlockedCarl") && !shows("BlockedBob"));
    }

    /** J215: the terms of use show the server's terms. */
    @Test
    public void termsOfUseShowTheTerms() throws Exception {
        openSettingsRow(9);

        awaitCall("48850");
        until("the terms", () -> shows("SETTINGS-TERMS-ANNA"));
    }

    /** J217: a sitter picked through the player search is invited with restricted rights. */
    @Test
    public void aSitterIsInvitedWithRestrictedRights() throws Exception {
        openSettingsRow(5);
        awaitCall("49050");
        until("the sitting tabs", () -> onScreen("SolbeliaTabView") && walker.find("babysitter_invite_name_et") != null);
        tap("babysitter_invite_name_et");
        until("the player search", () -> onScreen("PlayerSearchFragment"));
        type("search", "Sitter");
        pause(600);
        awaitCall("45100");
        until("the players found", () -> shows("SitterSIGMA"));
        tapListItem("SitterSIGMA");
        until("the invite tab", () -> "SitterSIGMA".equals(textOf("babysitter_invite_name_et")));
        tap("babysitter_invite_rights_et");
        tap("Restricted");

        tap("babysitter_invite_send_invitation");

        Call invite = awaitCall("49051");
        assertEquals("601", invite.param("playerId"));
        assertEquals("2", invite.param("rightsMode"));
        until("the answer's message", () -> "SITTER-INVITED-ANNA".equals(latestToast()));
    }

    /** J217: the sitting tab lists the own sitters; a sitter's rights are changed and the list shows the answer. */
    @Test
    public void aSittersRightsAreChanged() throws Exception {
        openSittingSettings();

        tap("my_babysitter_rights");
        tap("Restricted");

        Call change = awaitCall("49002");
        assertEquals("71", change.param("babysitterId"));
        assertEquals("2", change.param("rights"));
        until("the restricted sitter", () -> shows("SitterSam") && shows("Restricted"));
    }

    /** J217: a sitter is removed and the list shows the answer. */
    @Test
    public void aSitterIsRemoved() throws Exception {
        openSittingSettings();

        tap("my_solbelia_remove_button");

        assertEquals("71", awaitCall("49001").param("babysitterId"));
        until("the answer's list", () -> shows("WatchedWill") && !shows("SitterSam"));
    }

    /** J217: an account the player sits for is given up and the list shows the answer. */
    @Test
    public void aSatAccountIsGivenUp() throws Exception {
        answerFrom("49000", "49000-watched");
        openSittingSettings();
        until("the sat account", () -> shows("WatchedWill"));

        tap("solbelia_babysat_button");

        assertEquals("61", awaitCall("49003").param("accountId"));
        until("the answer's list", () -> shows("SitterSam") && !shows("WatchedWill"));
    }

    /** J217: the sitting log lists the sitters' visits. */
    @Test
    public void sittingLogListsTheVisits() throws Exception {
        openSettingsRow(6);

        awaitCall("49100");
        until("the sitting log", () -> onScreen("SolbeliaLogView") && shows("LogSam") && shows("2026-01-05 10:00"));
    }

    /** J222: another player's question is opened from the questions tab and answered. */
    @Test
    public void anotherPlayersQuestionIsAnswered() throws Exception {
        openAskPlayers();
        walker.step("tab:1");
        awaitCall("43853");
        until("the questions", () -> shows("OtherQ Bob"));
        tapListItem("OtherQ Bob");
        Call view = awaitCall("43858");
        assertEquals("721", view.param("entryId"));
        assertEquals("1", view.param("type"));
        until("the question", () -> onScreen("ViewTicketFragment") && shows("TicketSubj Anna One"));
        tap("rate_image");
        tap("answer_button");
        type("message_et", "MyAnswer");
        tap("Help answer button text");

        Call answer = awaitCall("43852");
        assertEquals("MyAnswer", answer.param("message"));
        assertEquals("701", answer.param("id"));
        assertEquals("false", answer.param("isCmTicket"));
        until("the answer shown", () -> shows("AnswerMsg mine"));
    }

    /** J222: an answer to the own question is rated. */
    @Test
    public void anAnswerToTheOwnQuestionIsRated() throws Exception {
        openAskPlayers();
        tapListItem("OwnQ Anna");
        assertEquals("2", awaitCall("43858").param("type"));
        until("the question", () -> onScreen("ViewTicketFragment") && shows("AnswerMsg from Bob"));
        tapInRow("AnswerMsg from Bob", "rate_image");
        tap("answer_button");
        walker.step("set:rating_bar=4");
        // Only its five stars: a bar stretched to the dialog's width tiles more.
        View bar = walker.find("rating_bar");
        assertTrue("the bar is " + bar.getWidth() + " px wide", bar.getWidth() < ((View) bar.getParent()).getWidth());
        tap("Help rate answer button text");

        Call rate = awaitCall("43850");
        assertEquals("801", rate.param("ticketId"));
        assertEquals("4", rate.param("rating"));
        assertEquals("701", rate.param("parsedTicketId"));
        until("the rated answer", () -> shows("AnswerMsg rated"));
        View stars = besides("AnswerMsg rated", "rate_bar");
        assertTrue("the row's bar is " + stars.getWidth() + " px wide", stars.getWidth() < ((View) stars.getParent()).getWidth());
    }

    /** Presses row N of the settings (the answer's flags give volume, language, privacy, e-mail, password, sitting, sitting log, block list, council, terms, other). */
    private void openSettingsRow(int row) throws Exception {
        openSettings();
        walker.step("item:" + row);
    }

    private void openSittingSettings() throws Exception {
        openSettingsRow(5);
        awaitCall("49050");
        until("the sitting tabs", () -> onScreen("SolbeliaTabView"));
        walker.step("tab:1");
        awaitCall("49000");
        until("the own sitters", () -> shows("SitterSam") && shows("Full"));
    }

    private void openAskPlayers() throws Exception {
        openHelp();
        tap("Help ask friend");
        awaitCall("43856");
        until("the own questions", () -> onScreen("FriendQuestionsFragment") && shows("OwnQ Anna"));
    }

    private void openSettings() throws Exception {
        tap("Menu item settings");
        awaitCall("48802");
        until("the settings", () -> onScreen("SettingsFragment"));
    }

    private void openTickets() throws Exception {
        openHelp();
        tap("Help ask cm");
        awaitCall("43854");
        until("the tickets", () -> onScreen("TicketFormFragment") && shows("TicketMsg one"));
    }

    private void openHelp() throws Exception {
        tap("Menu item help");
        awaitCall("43857");
        until("the help home", () -> onScreen("HelpHomeFragment") && shows("Help ask cm"));
    }
}
