package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    /** J216: the block list shows the blocked players. */
    @Test
    public void blockListShowsTheBlockedPlayers() throws Exception {
        openSettingsRow(7);

        awaitCall("48901");
        until("the block list", () -> onScreen("BlockListFragment") && shows("BlockedBob"));
    }

    /** J215: the terms of use show the server's terms. */
    @Test
    public void termsOfUseShowTheTerms() throws Exception {
        openSettingsRow(9);

        awaitCall("48850");
        until("the terms", () -> shows("SETTINGS-TERMS-ANNA"));
    }

    /** Presses row N of the settings (the answer's flags give volume, language, privacy, e-mail, password, sitting, sitting log, block list, council, terms, other). */
    private void openSettingsRow(int row) throws Exception {
        tap("Menu item settings");
        awaitCall("48802");
        until("the settings", () -> onScreen("SettingsFragment"));
        walker.step("item:" + row);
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
