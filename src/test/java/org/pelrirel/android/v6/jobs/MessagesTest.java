package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import net.drasato.pocketkingdom.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Messages and communication (JOBS.md J124-J138): each test logs in, opens the messages home from
 * the village's messages icon and walks one job.
 */
public class MessagesTest extends AppTestBase {

    @Before
    public void openMessages() throws Exception {
        if (testName.getMethodName().endsWith("InANewRealm")) {
            // A new realm's village holds the imperial channel's icon.
            answerFrom("109", "109-new-realm-j1");
            answerFrom("50300", "50300-j1");
            answerFrom("49700", "49700-videos-j1");
            login("anna1", "secret1");
            return;
        }
        if (testName.getMethodName().endsWith("AsTheVillageOpens")) {
            return;
        }
        if (testName.getMethodName().endsWith("FromTheVillage")) {
            // The village's chat line asks to accept the chat rules while they are unaccepted. In a
            // new realm the village names its chat rooms, whose lines the realtime database's tree holds.
            answerFrom("109", "chat-j2/109");
            answerFrom("49700", "chat-j2/49700");
            System.setProperty("firebase.database", getClass().getResource("/answers/MessagesTest/firebase-j2.json").getPath());
            login("anna1", "secret1");
            return;
        }
        login("anna1", "secret1");
        tap("footer_right_icon_msg");
        awaitCall("46350");
        until("the messages home", () -> onScreen("MessagesHomeFragment"));
    }

    @After
    public void forgetTheChatTree() {
        System.clearProperty("firebase.database");
    }

    /** J124: the messages home shows the counts of each kind. */
    @Test
    public void theMessagesHomeShowsItsCounts() throws Exception {
        assertTrue(walker.texts().toString(), shows("Messages home private") && shows("Messages home system"));
        assertTrue(shows("3") && shows("4") && shows("5") && shows("6"));
    }

    /** J125: a conversation opened from the private list shows its lines; a sent message shows in it; a picked line is reported. */
    @Test
    public void aPrivateMessageIsSentInItsConversation() throws Exception {
        tap("Messages home private");
        assertEquals("1", awaitCall("46401").param("page"));
        until("the private list", () -> onScreen("MessagesPrivateFragment"));
        walker.step("item:1");
        assertEquals("77", awaitCall("46405").param("playerId"));
        until("the conversation", () -> onScreen("PrivateConversationFragment") && listShows("First line from Boris"));

        type("msg_text_field", "Hi Boris");
        tap("msg_send_btn");

        Call send = awaitCall("46404");
        assertEquals("77", send.param("fromId"));
        assertEquals("Hi Boris", send.param("message"));
        until("the sent line", () -> listShows("Hi Boris sent"));
        assertTrue("the sent line reads where it starts", contrastUnder((TextView) walker.find("Hi Boris sent")) >= 4.5);

        tap("msg_options_btn");
        tapInRow("First line from Boris", "msg_check_box");
        assertTrue("report shows while lines are picked", walker.find("msg_report_btn") != null);
        tap("msg_report_btn");
        until("the confirmation", () -> shows("Messages private report confirm"));
        tap("Ui yes");
        assertEquals("[601]", awaitCall("46403").param("ids"));
    }

    /** J125: in the private list's options a picked conversation is deleted after its confirmation. */
    @Test
    public void aPrivateConversationIsDeleted() throws Exception {
        tap("Messages home private");
        awaitCall("46401");
        until("the private list", () -> onScreen("MessagesPrivateFragment") && walker.find("msg_options_btn") != null);
        tap("msg_options_btn");
        tapInRow("Hello from Boris", "msg_options_check_box");
        tap("msg_delete_btn");
        until("the confirmation", () -> shows("Messages private delete confirm"));
        assertNoCall("46406");
        tap("Ui yes");

        String ids = awaitCall("46406").param("ids");
        assertTrue(ids, ids.contains("\"playerId\":77") && ids.contains("\"messageId\":501") && !ids.contains("78"));
        until("the answer's message", () -> "Conversation deleted".equals(latestToast()) || shows("Conversation deleted"));
    }

    /** J135: the news open on the archive of old news; one of them opens. */
    @Test
    public void archivedNewsOpenFromTheNews() throws Exception {
        tap("News title");
        awaitCall("46800");
        until("the archive", () -> onScreen("NewsTabsFragment") && shows("Patch 1.2 notes"));
        assertTrue(walker.texts().toString(), shows("Winter event"));

        tapListItem("Patch 1.2 notes");

        assertEquals("801", awaitCall("46802").param("newsId"));
        until("the archived news", () -> shows("Balance changes to archers"));
    }

    /** J126, J127: the system messages' edit selects all with its worded button; an alliance invitation from them is accepted with "Yes". */
    @Test
    public void anAllianceInvitationIsAcceptedWithYes() throws Exception {
        tap("Messages home system");
        awaitCall("46551");
        until("the categories", () -> shows("Alliance notices"));
        tap("msg_edit_btn");
        tap("Msg select all");
        until("all selected", () -> shows("Msg deselect all"));
        tap("msg_cancel_btn");
        tapListItem("Alliance notices");
        assertEquals("2", awaitCall("46559").param("categoryId"));
        walker.step("item:0");
        awaitCall("46550");
        until("the invitation", () -> onScreen("InvitationFragment") && shows("Iron Wolves"));
        assertTrue("the alliance's name stands above its points", above(walker.find("babysit_account_name"), walker.find("babysit_account_honor")));
        tap("accept_invitation");
        until("the confirmation", () -> shows("Ui yes"));
        assertTrue(calls("46565").isEmpty());

        tap("Ui yes");

        assertEquals("true", awaitCall("46565").param("decision"));
        until("the answer's message", () -> "You joined Iron Wolves".equals(latestToast()) || shows("You joined Iron Wolves"));
        assertTrue("the answered invitation's buttons are hidden", walker.find("accept_invitation") == null);
    }

    /** J131: war is declared from a dynasty's free war message, both alliances shown whole, after its confirmation. */
    @Test
    public void warIsDeclaredFromAFreeWarMessage() throws Exception {
        answerFrom("46559", "46559-war");
        tap("Messages home system");
        awaitCall("46551");
        tapListItem("Alliance notices");
        awaitCall("46559");
        walker.step("item:0");
        awaitCall("46566");
        until("the free war", () -> onScreen("FreeWarFragment") && shows("Red Hawks"));
        assertTrue(walker.texts().toString(), rowShown(walker.find("Blue Foxes")));

        tap("Free war declare war");
        assertEquals("401", awaitCall("46552").param("id"));
        until("the confirmation", () -> shows("Declare war on Red Hawks?"));
        assertNoCall("46564");
        tap("Ui yes");

        assertEquals("401", awaitCall("46564").param("id"));
        until("the war declared", () -> shows("Free war declare done"));
    }

    /** J134: the tribune lists the alliance's posts. */
    @Test
    public void theTribuneListsItsPosts() throws Exception {
        tap("Messages home tribune");

        awaitCall("46603");
        until("the posts", () -> listShows("Tribune post from Boris"));
        assertTrue(listShows("Clara on the tribune"));
        assertTrue("both posts show: " + walker.texts(), shows("Tribune post from Boris") && shows("Clara on the tribune"));
    }

    /** J134: a line written on the tribune is sent; the answer's lines after its first are added to the list. */
    @Test
    public void aLineIsPostedOnTheTribune() throws Exception {
        tap("Messages home tribune");
        awaitCall("46603");
        until("the posts", () -> listShows("Tribune post from Boris"));

        type("tribune_announcements_write_message", "Hello tribune");
        tap("tribune_announcements_send_button");

        assertEquals("Hello tribune", awaitCall("46600").param("text"));
        until("the posted line", () -> listShows("Hello tribune"));
    }

    /** J134: the announcements list their posts; a written announcement is sent and shows. */
    @Test
    public void anAnnouncementIsPosted() throws Exception {
        tap("Messages home announcement");
        awaitCall("46601");
        until("the announcements", () -> onScreen("AnnouncementsFragment") && walker.find("tribune_announcements_write_message") != null);

        type("tribune_announcements_write_message", "Hello announcement");
        tap("tribune_announcements_send_button");

        assertEquals("Hello announcement", awaitCall("46602").param("text"));
        until("the announcement", () -> listShows("Hello announcement"));
    }

    /** J133: the notebook lists the notes; a note opens with its text. */
    @Test
    public void aNoteOpensFromTheNotebook() throws Exception {
        tap("Messages home notebook");
        awaitCall("46454");
        until("the notes", () -> listShows("Attack plan"));

        walker.step("item:0");

        assertEquals("701", awaitCall("46455").param("noteId"));
        until("the note", () -> shows("Hit Red Hawks at dawn"));
    }

    /** J133: a note written from the notebook is created; its message shows and the notebook loads again. */
    @Test
    public void aNoteIsWrittenInTheNotebook() throws Exception {
        tap("Messages home notebook");
        awaitCall("46454");
        until("the notes", () -> listShows("Attack plan"));
        tap("write_note_button");
        until("the new note", () -> onScreen("NotebookNoteFragment") && walker.find("et_title") != null);

        type("et_title", "Scouting");
        type("et_content", "Look east");
        tap("save_note");

        Call create = awaitCall("46453");
        assertEquals("Scouting", create.param("title"));
        assertEquals("Look east", create.param("text"));
        until("the saved message", () -> "Note created".equals(latestToast()) || shows("Note created"));
        assertEquals(2, calls("46454").size());
    }

    /** J133: an opened note is edited and saved; its message shows and the notebook loads again. */
    @Test
    public void aNoteIsEdited() throws Exception {
        openNote();
        tap("view_view");
        type("et_content", "Hit Red Hawks at noon");
        tap("save_note");

        Call edit = awaitCall("46451");
        assertEquals("701", edit.param("noteId"));
        assertEquals("Attack plan", edit.param("title"));
        assertEquals("Hit Red Hawks at noon", edit.param("text"));
        until("the saved message", () -> "Note saved".equals(latestToast()) || shows("Note saved"));
        until("the notebook", () -> calls("46454").size() == 2 && onScreen("NotebookListFragment"));
    }

    /** J133: an opened note is deleted from its edit footer. */
    @Test
    public void aNoteIsDeleted() throws Exception {
        openNote();
        tap("view_view");
        tap("delete_note");

        assertEquals("[701]", awaitCall("46450").param("ids"));
        until("the deleted message", () -> "Note deleted".equals(latestToast()) || shows("Note deleted"));
    }

    /** J136: a game poll from the messages shows its answers; the picked one is sent and the results show. */
    @Test
    public void aGamePollIsAnswered() throws Exception {
        tap("Polls");
        awaitCall("47500");
        until("the poll", () -> onScreen("PollsFragment") && shows("Archers") && shows("Knights"));
        assertTrue(walker.texts().toString(), shows("Tell us what you think"));

        walker.step("tap:answer_radio_btn@1");
        tap("Alliance polls vote btn");

        Call send = awaitCall("47501");
        assertEquals("55", send.param("pollId"));
        assertEquals("2", send.param("answerId"));
        until("the results", () -> shows("60"));
        assertTrue(walker.texts().toString(), shows("Archers") && shows("40"));
    }

    /** J128: an account-sitting invitation opens from the system messages and is accepted with "Yes". */
    @Test
    public void anAccountSittingInvitationIsAccepted() throws Exception {
        openAllianceNotices("46559-babysit");
        walker.step("item:0");
        Call open = awaitCall("46562");
        assertEquals("9101", open.param("messageId"));
        assertEquals("77", open.param("userId"));
        assertEquals("5", open.param("babysitPersonId"));
        until("the invitation", () -> onScreen("BabysitInvitationFragment") && shows("Boris"));

        tap("accept_invitation");
        until("the confirmation", () -> shows("Ui yes"));
        assertNoCall("46560");
        tap("Ui yes");

        Call respond = awaitCall("46560");
        assertEquals("77", respond.param("userId"));
        assertEquals("true", respond.param("accept"));
        until("the answer's message", () -> "Babysitting accepted".equals(latestToast()) || shows("Babysitting accepted"));
    }

    /** J129: army arrival, alliance army arrival, automobilized army and donated army messages open with their units. */
    @Test
    public void armyMessagesOpenWithTheirUnits() throws Exception {
        openAllianceNotices("46559-army");
        walker.step("item:0");
        assertEquals("9201", awaitCall("46557").param("messageId"));
        until("the army arrival", () -> onScreen("ArmyArrivalFragment") && shows("120") && shows("404"));
        back();
        until("the messages", () -> onScreen("MessagesSystemCategoryFragment"));

        walker.step("item:1");
        assertEquals("9202", awaitCall("46556").param("messageId"));
        until("the alliance army arrival", () -> onScreen("AllianceArmyArrivalFragment") && shows("33"));
        back();
        until("the messages", () -> onScreen("MessagesSystemCategoryFragment"));

        walker.step("item:2");
        assertEquals("9203", awaitCall("46555").param("messageId"));
        until("the automobilized army", () -> onScreen("AutomobilizedArmyFragment"));
        back();
        until("the messages", () -> onScreen("MessagesSystemCategoryFragment"));

        walker.step("item:3");
        assertEquals("9204", awaitCall("46567").param("messageId"));
        until("the donated army", () -> !onScreen("MessagesSystemCategoryFragment"));
    }

    /** J130: an alliance donation message shows the net points taken; an expansion notice shows its holding. */
    @Test
    public void donationAndExpansionNoticesOpen() throws Exception {
        openAllianceNotices("46559-donation");
        walker.step("item:0");
        assertEquals("9301", awaitCall("46563").param("messageId"));
        until("the donation", () -> onScreen("DonationFragment") && shows("Boris donated army to you"));
        back();
        until("the messages", () -> onScreen("MessagesSystemCategoryFragment"));

        walker.step("item:1");
        assertEquals("9302", awaitCall("46561").param("messageId"));
        until("the expansion", () -> onScreen("ExpansionFragment") && shows("Forest wood bonus"));
    }

    /** J130: a "taken successfully" notice opens nothing and leaves the next notice tappable. */
    @Test
    public void aTakenNoticeLeavesTheNextNoticeTappable() throws Exception {
        openAllianceNotices("46559-taken");
        walker.step("item:0");
        walker.step("item:1");
        assertEquals("9302", awaitCall("46561").param("messageId"));
        until("the expansion", () -> onScreen("ExpansionFragment") && shows("Forest wood bonus"));
    }

    /** J132: an alliance relation offer opens and is accepted after its confirmation. */
    @Test
    public void anAllianceRelationOfferIsAccepted() throws Exception {
        openAllianceNotices("46559-relations");
        walker.step("item:0");
        assertEquals("9501", awaitCall("46501").param("relationsMessageId"));
        until("the offer", () -> onScreen("AllianceRelationsFragment") && shows("Red Hawks"));
        assertTrue(walker.texts().toString(), shows("Alliance relations members 15") && shows("Alliance relations points 5000")
                && shows("Alliance relations military points 900"));

        tap("alliance_relations_accept");
        until("the confirmation", () -> shows("Ui yes"));
        assertNoCall("46500");
        tap("Ui yes");

        Call answer = awaitCall("46500");
        assertEquals("9501", answer.param("messageId"));
        assertEquals("true", answer.param("response"));
    }

    /** J137: the new realm village's video icon opens the imperial channel with the answer's videos. */
    @Test
    public void theImperialChannelOpensFromItsIconInANewRealm() throws Exception {
        walker.step("wait");
        tap("village_youtube_messages_layout");

        awaitCall("50300");
        until("the channel", () -> onScreen("YoutubeMessagesFragment") && shows("New tactics video") && shows("Alliance guide"));
        assertTrue("the unseen video's glow can be seen", walker.find("glow_overlay").getHeight() > 0);
        assertNoCall("41750");
    }

    /**
     * J137: a village answer that asks for it opens the imperial channel by itself once the village
     * shows. The village's own reload is answered late: its refresh cancels the opener posted on
     * resume when it comes within 300 ms (the first commit's order; README).
     */
    @Test
    public void theImperialChannelOpensByItselfAsTheVillageOpens() throws Exception {
        answerFrom("49703", "49703-popup");
        answerFrom("50300", "50300-j1");
        CountDownLatch reload = hold("49700");
        submitLogin("anna1", "secret1");

        until("the channel", () -> !calls("50300").isEmpty() && onScreen("YoutubeMessagesFragment") && shows("New tactics video"));
        reload.countDown();
    }

    /**
     * J138: the village's chat line shows the room's newest line and asks for the chat rules first;
     * accepted, the chat shows the room's lines by time and a typed line is sent.
     */
    @Test
    public void theChatRulesAreAcceptedAndALineIsSentFromTheVillage() throws Exception {
        until("the newest line", () -> shows("Boris: Hold the river"));
        assertTrue(walker.texts().toString(), !shows("Boris: Who trades iron") && !shows("Dora: Other realm"));
        // The new realm's village: the top bar's rows, the chat line and the bottom bar's menu stand apart.
        assertTrue(above(walker.find("village_wood"), walker.find("village_name"))
                && above(walker.find("village_name"), walker.find("chat_msg"))
                && above(walker.find("chat_msg"), walker.find("bottom_bar_first_row_container")));
        // Its second menu row shares the row: no item squeezed narrower than its 40 dp image.
        ViewGroup secondRow = (ViewGroup) walker.find("bottom_bar_second_row_container");
        for (int i = 0; i < secondRow.getChildCount(); i++) {
            assertTrue("item " + i + " " + secondRow.getChildAt(i).getWidth() + " px",
                    secondRow.getChildAt(i).getWidth() >= 40 * secondRow.getResources().getDisplayMetrics().density);
        }
        openChat();
        assertEquals("[Clara: Good morning, Boris: Who trades iron, Boris: Hold the river]", chatLines().toString());
        type("chat_input", "Hello all");
        tap("chat_send");

        Call send = awaitCall("9101");
        assertEquals("1", send.param("chatId"));
        assertEquals("Hello all", send.param("message"));
        assertEquals("", textOf("chat_input"));
    }

    /** J138: rules the server does not accept leave the chat that opened with the server's message. */
    @Test
    public void refusedChatRulesShowTheServersMessageFromTheVillage() throws Exception {
        answerFrom("49702", "chat-j2/49702-refused");
        tap("chat_msg");
        until("the chat rules", () -> shows("Be kind in the chat"));
        tap("I agree");
        tap("Accept rules");

        awaitCall("49702");
        until("the server's message", () -> onScreen("ChatTabFragment") && shows("Rules not accepted now"));
    }

    /** J138: rules the server does not accept from the global map's chat line leave the chat that opened with the server's message. */
    @Test
    public void refusedChatRulesOnTheGlobalMapShowTheServersMessageFromTheVillage() throws Exception {
        answerFrom("49702", "chat-j2/49702-refused");
        walker.step("wait");
        tap("Menu item global");
        until("the global map", () -> onScreen("GlobalMapFragment"));
        tap("chat_msg");
        until("the chat rules", () -> shows("Be kind in the chat"));
        tap("I agree");
        tap("Accept rules");

        awaitCall("49702");
        until("the server's message", () -> onScreen("ChatTabFragment") && shows("Rules not accepted now"));
    }

    /** J138: rules accepted from the global map's chat line open the chat with the room's lines. */
    @Test
    public void acceptedChatRulesOnTheGlobalMapOpenTheChatFromTheVillage() throws Exception {
        walker.step("wait");
        tap("Menu item global");
        until("the global map", () -> onScreen("GlobalMapFragment"));
        openChat();
        until("the chat", () -> shows("Boris: Hold the river"));
    }

    /** J138: a chat line's player opens his dialog, from which he is reported. */
    @Test
    public void aChatLinesPlayerIsReportedFromTheVillage() throws Exception {
        answerFrom("48409", "chat-j2/48409");
        openChat();
        until("the lines", () -> chatLines().size() == 3);

        tap("Boris: Who trades iron");

        assertEquals("7", awaitCall("48409").param("userId"));
        until("the player's dialog", () -> shows("EagleClan") && shows("Chat report user"));
        tap("Chat report user");
        assertEquals("7", awaitCall("48103").param("playerId"));
    }

    private void openChat() throws Exception {
        tap("chat_msg");
        until("the chat rules", () -> shows("Be kind in the chat"));
        assertNoCall("49702");

        tap("I agree");
        tap("Accept rules");

        awaitCall("49702");
        until("the chat", () -> onScreen("ChatTabFragment") && walker.find("chat_input") != null);
    }

    /** The chat's lines as shown, top to bottom. */
    private List<String> chatLines() {
        List<String> lines = new ArrayList<>();
        ViewGroup list = (ViewGroup) walker.find("chat_recycler");
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i).findViewById(R.id.chat_message_text)).getText().toString());
        }
        return lines;
    }

    private void openAllianceNotices(String answer) throws Exception {
        answerFrom("46559", answer);
        tap("Messages home system");
        awaitCall("46551");
        until("the categories", () -> shows("Alliance notices"));
        tapListItem("Alliance notices");
        assertEquals("2", awaitCall("46559").param("categoryId"));
        until("the messages", () -> onScreen("MessagesSystemCategoryFragment"));
    }

    private void openNote() throws Exception {
        tap("Messages home notebook");
        awaitCall("46454");
        walker.step("item:0");
        assertEquals("701", awaitCall("46455").param("noteId"));
        until("the note", () -> shows("Hit Red Hawks at dawn"));
    }

    private boolean listShows(String text) {
        return AllianceTest.listTexts(walker.current().getWindow().getDecorView()).contains(text);
    }
}
