package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Espionage (JOBS.md J072-J079): each test logs in, opens the command center's espionage tabs
 * (building 27, then Espionage) and walks one job.
 */
public class EspionageTest extends AppTestBase {

    @Before
    public void openEspionage() throws Exception {
        login("anna1", "secret1");
        walker.step("building:27");
        until("the command center", () -> onScreen("CommandCenterFragment"));
        tap("Espionage");
        assertEquals("0", awaitCall("42501").param("tab"));
        until("the espionage tabs", () -> onScreen("EspionageTabsFragment"));
    }

    /** J072: the espionage tab lists the targets spied on, the second whole; its history shows the log. */
    @Test
    public void theEspionageTabAndItsHistoryShow() throws Exception {
        assertTrue(walker.texts().toString(), shows("Bob Target"));
        assertTrue("the second target shows whole", rowShown(walker.find("Carla Target")));

        tap("espionage_history_button");

        assertEquals("true", awaitCall("42504").param("isLog"));
        until("the log", () -> shows("Bob Logged"));
    }

    /** J072: retreat all spies asks first; the confirming button sends it and hides the button. */
    @Test
    public void allSpiesAreRetreated() throws Exception {
        tap("espionage_retreat_all_btn");
        assertNoCall("42500");

        tap("Ui yes");

        awaitCall("42500");
        assertFalse(shows("Command center retreat all spies confirm msg"));
    }

    /** J074, J076: a target's spy button opens its espionage with its holdings, the header's population reachable above the footer; a picked holding is spied on en masse. */
    @Test
    public void aSpiedPlayersHoldingIsSpiedOn() throws Exception {
        tap("espionage_spy_btn");

        assertEquals("501", awaitCall("42411").param("id"));
        until("the espionage of Bob", () -> onScreen("EspionageView") && shows("Bob Target")
                && ((RecyclerView) walker.find("holdings_recycler")).getAdapter().getItemCount() == 3);

        walker.step("tap:holding_image@1");
        View population = walker.find("population");
        population.requestRectangleOnScreen(new Rect(0, 0, population.getWidth(), population.getHeight()), true);
        assertTrue("the holding's population scrolls into view above the footer", above(population, walker.find("footer")));
        tap("spy_infiltrate_mass");

        Call spy = awaitCall("42412");
        assertEquals("501", spy.param("ownerId"));
        assertEquals("[9001]", spy.param("holdingIds"));
        assertEquals("false", spy.param("all"));
        until("the mass espionage", () -> onScreen("MassEspionagePlayerFragment") && shows("Bob Target"));
        assertEquals("the player's name keeps one line", 1, ((TextView) walker.find("name")).getLineCount());
    }

    /** J073: a player found by the search gets spies: his holdings show, spies set on one go out, his espionage reloads. */
    @Test
    public void spiesAreSentToASearchedPlayer() throws Exception {
        tap("espionage_search_button");
        type("search", "bob");
        walker.step("wait");
        awaitCall("45100");
        walker.step("item:1");

        assertEquals("Bob Target", awaitCall("42505").param("playerName"));
        assertEquals("501", awaitCall("42554").param("id"));
        until("the send spies screen", () -> onScreen("SendSpiesView")
                && ((RecyclerView) walker.find("holdings_recycler")).getAdapter().getItemCount() == 3);
        walker.step("tap:holding_image@1");
        walker.step("set:seekBar=10");
        assertTrue(walker.texts().toString(), shows("Select") && shows("Cancel"));
        tap("select");
        assertTrue(walker.texts().toString(), shows("Send") && shows("Reset"));
        tap("send");

        Call send = awaitCall("42551");
        assertEquals("501", send.param("userId"));
        assertEquals("[{\"id\":9001,\"spyCount\":10}]", send.param("holdings"));
        assertEquals("501", awaitCall("42411").param("id"));
        until("Bob's espionage", () -> onScreen("EspionageView") && shows("Bob Target"));
    }

    /** J078, J079: a holding's mission opens its spy report, its titles worded; retreat sends the mission and reloads the report; its missions button lists the missions from and to me. */
    @Test
    public void aSpyReportShowsAndItsSpiesRetreat() throws Exception {
        answerFrom("42411", "42411-mission");
        tap("espionage_spy_btn");
        until("the espionage of Bob", () -> onScreen("EspionageView") && shows("Bob Target"));
        walker.step("tap:holding_image@1");
        tapInRow("Infiltrated spies: ", "spy_infiltrate");

        assertEquals("6001", awaitCall("42603").param("missionId"));
        until("the report", () -> onScreen("ZennoVoTabFragment") && shows("Bobville"));
        assertTrue("the report's titles are worded: " + walker.texts(), shows("Date: ") && shows("Distance: ") && shows("Points: "));
        tap("spy_report_retreat_button");
        assertEquals("6001", awaitCall("42605").param("missionId"));
        until("the report reloaded", () -> calls("42603").size() == 2 && shows("Bobville"));

        tap("missions_btn");
        assertEquals("6001", awaitCall("42604").param("zennoVoId"));
        until("the missions", () -> onScreen("SpyMissionsTabsFragment") && shows("333"));
    }

    /** J078: a report reloaded after its spies retreat shows the holding's population that the first answer lacked. */
    @Test
    public void aReloadedSpyReportShowsThePopulation() throws Exception {
        answerFrom("42411", "42411-mission");
        answerFrom("42603", "42603-nopop");
        tap("espionage_spy_btn");
        until("the espionage of Bob", () -> onScreen("EspionageView") && shows("Bob Target"));
        walker.step("tap:holding_image@1");
        tapInRow("Infiltrated spies: ", "spy_infiltrate");
        until("the report", () -> onScreen("ZennoVoTabFragment") && shows("Bobville"));
        answerFrom("42603", "42603-pop");

        tap("spy_report_retreat_button");

        until("the report reloaded", () -> calls("42603").size() == 2);
        until("the population", () -> shows("Population: 77"));
    }

    /** J078: a spy report that carries no holding shows the spied player. */
    @Test
    public void aSpyReportWithoutAHoldingShowsThePlayer() throws Exception {
        answerFrom("42411", "42411-mission");
        String report = new String(getClass().getResourceAsStream("/answers/EspionageTest/42603.json").readAllBytes(), "UTF-8");
        answer("42603", report.replace("\"holding\"", "\"noHolding\""));
        tap("espionage_spy_btn");
        until("the espionage of Bob", () -> onScreen("EspionageView") && shows("Bob Target"));
        walker.step("tap:holding_image@1");
        tapInRow("Infiltrated spies: ", "spy_infiltrate");

        until("the report", () -> onScreen("ZennoVoTabFragment") && shows("Bob Target") && !shows("Bobville"));
    }

    /** J066: a spy report on a defeated holding attacks it to turn it into a vassal: the chosen army goes out with the holding's id and type. */
    @Test
    public void aDefeatedHoldingIsTurnedIntoAVassal() throws Exception {
        answerFrom("42411", "42411-mission");
        answerFrom("42603", "42603-vassal");
        tap("espionage_spy_btn");
        until("the espionage of Bob", () -> onScreen("EspionageView") && shows("Bob Target"));
        walker.step("tap:holding_image@1");
        tapInRow("Infiltrated spies: ", "spy_infiltrate");
        until("the report", () -> onScreen("ZennoVoTabFragment") && shows("Outpost NU"));

        tap("spy_report_attack_button");
        awaitCall("41950");
        until("the attack screen", () -> onScreen("AttackFragment"));
        assertTrue("the slider's buttons wait for a unit", walker.find("attack_footer_select_button") == null);
        tap("attack_footer_all_button");
        tap("attack_footer_next_button");

        Call vassal = awaitCall("41955");
        assertEquals("9101", vassal.param("targetId"));
        assertEquals("6", vassal.param("holdingType"));
        assertEquals("3", vassal.param("attackType"));
    }

    /** J075: the counter-espionage tab lists the spies infiltrated in each province. */
    @Test
    public void theCounterEspionageTabListsInfiltratedSpies() throws Exception {
        walker.step("tab:1");

        awaitCall("42502");
        until("the infiltrated spies", () -> shows("Bob Spy") && shows("Carla Spy"));
    }

    /** J075: counter-espionage on a spy in a holding with defensive spies sends his id and mission; the answer's spies show. */
    @Test
    public void anInfiltratedSpyIsCounterSpied() throws Exception {
        walker.step("tab:1");
        until("the infiltrated spies", () -> shows("Bob Spy"));

        tapInRow("Bob Spy", "counter_espionage_btn");

        Call counter = awaitCall("42350");
        assertEquals("501", counter.param("id"));
        assertEquals("7001", counter.param("missionId"));
        until("the spies left", () -> shows("Carla Spy") && !shows("Bob Spy"));
    }

    /** J077: the scouting tab shows the last full scouting and the spies on the field; the slider's footer waits for an arrow, then sends the spies set on it. */
    @Test
    public void theScoutingTabShowsTheFieldIntelligence() throws Exception {
        walker.step("tab:2");

        awaitCall("42503");
        until("the scouting", () -> shows("2027-01-01 LASTSCOUT") && shows("25"));
        assertTrue("the slider's footer waits for an arrow", walker.find("scouting_move_btn") == null);

        tap("scouting_units_arrow");
        walker.step("set:scouting_slider=5");
        tap("scouting_move_btn");

        Call send = awaitCall("42450");
        assertEquals("5 out_mission", send.param("unitsCount") + " " + send.param("scoutingMode"));
    }
}
