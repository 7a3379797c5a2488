package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Events (JOBS.md J201-J204): each test enters a village whose answer carries the event's widgets
 * and presses the widget.
 */
public class EventsTest extends AppTestBase {

    /** J201: the world boss widget opens the boss. */
    @Test
    public void worldBossWidgetOpensTheBoss() throws Exception {
        enterVillage("49700-worldboss");

        tap("widget_left_1");

        awaitCall("50001");
        until("the world boss", () -> shows("Boss Grim"));
    }

    /** J203: the Halloween widget opens the event's rules. */
    @Test
    public void halloweenWidgetOpensTheEventRules() throws Exception {
        enterVillage("49700-worldboss");

        tap("widget_right_1");

        awaitCall("43601");
        until("the Halloween event", () -> shows("Collect candies"));
    }

    /** J204: the tournaments widget opens the tournaments list. */
    @Test
    public void tournamentsWidgetListsTheTournaments() throws Exception {
        enterVillage("49700-tournaments");

        tap("widget_left_1");

        awaitCall("49554");
        until("the tournaments", () -> shows("Builders Cup"));
        assertTrue(walker.texts().toString(), shows("Miners Cup"));
    }

    /** J202: the nomads invasion widget opens the invasion on its rules. */
    @Test
    public void nomadsInvasionWidgetOpensItsRules() throws Exception {
        enterVillage("49700-tournaments");

        tap("widget_right_1");

        awaitCall("46851");
        until("the nomads invasion's rules", () -> onScreen("NomadsInvasionFragment") && shows("Rule One"));
        assertTrue(walker.texts().toString(), shows("Defend your holdings"));
    }

    private void enterVillage(String village) throws Exception {
        answerFrom("49700", village);
        login("anna1", "secret1");
        walker.step("wait");
    }
}
