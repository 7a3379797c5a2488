package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
        login("anna1", "secret1");
        tap("footer_right_icon_msg");
        awaitCall("46350");
        until("the messages home", () -> onScreen("MessagesHomeFragment"));
    }

    /** J124: the messages home shows the counts of each kind. */
    @Test
    public void theMessagesHomeShowsItsCounts() throws Exception {
        assertTrue(walker.texts().toString(), shows("Messages home private") && shows("Messages home system"));
        assertTrue(shows("3") && shows("4") && shows("5") && shows("6"));
    }

    /** J125: a conversation opened from the private list shows its lines; a sent message shows in it. */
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

    /** J126, J127: an alliance invitation from the system messages is accepted with "Yes". */
    @Test
    public void anAllianceInvitationIsAcceptedWithYes() throws Exception {
        tap("Messages home system");
        awaitCall("46551");
        until("the categories", () -> shows("Alliance notices"));
        tapListItem("Alliance notices");
        assertEquals("2", awaitCall("46559").param("categoryId"));
        walker.step("item:0");
        awaitCall("46550");
        until("the invitation", () -> onScreen("InvitationFragment") && shows("Iron Wolves"));
        tap("accept_invitation");
        until("the confirmation", () -> shows("Ui yes"));
        assertTrue(calls("46565").isEmpty());

        tap("Ui yes");

        assertEquals("true", awaitCall("46565").param("decision"));
        until("the answer's message", () -> "You joined Iron Wolves".equals(latestToast()) || shows("You joined Iron Wolves"));
    }

    /** J131: war is declared from a dynasty's free war message after its confirmation. */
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
        assertTrue(walker.texts().toString(), shows("Blue Foxes"));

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

    private boolean listShows(String text) {
        return AllianceTest.listTexts(walker.current().getWindow().getDecorView()).contains(text);
    }
}
