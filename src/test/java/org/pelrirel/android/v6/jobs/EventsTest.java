package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

import app.state.GameState;

/**
 * Events (JOBS.md J201-J204): each test enters a village whose answer carries the event's widgets
 * and presses the widget.
 */
public class EventsTest extends AppTestBase {

    /** J201: the world boss widget opens the boss; its rewards list shows the player's third reward row whole. */
    @Test
    public void worldBossWidgetOpensTheBoss() throws Exception {
        openWorldBoss();

        assertTrue("the third reward row shows whole", rowShown(walker.find("11-50")));
    }

    /** J203: the Halloween widget opens the event's rules. */
    @Test
    public void halloweenWidgetOpensTheEventRules() throws Exception {
        enterVillage("49700-worldboss");

        tap("widget_right_1");

        awaitCall("43601");
        until("the Halloween event", () -> shows("Collect candies"));
    }

    /** J203: a placed reward of the Halloween event shows each of its items. */
    @Test
    public void halloweenPlacedRewardShowsEachItem() throws Exception {
        answerFrom("43601", "43601-rewarditems");
        enterVillage("49700-worldboss");

        tap("widget_right_1");

        awaitCall("43601");
        until("the rewards", () -> shows("Collect candies") && shows("7777"));
        assertTrue(walker.texts().toString(), shows("4444"));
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
        openNomads();

        assertTrue(walker.texts().toString(), shows("Defend your holdings"));
    }

    /** J202: a new realm's village under the invasion turns the rankings menu to the nomad rankings; the main and the special one show their rows. */
    @Test
    public void nomadRankingsShowTheirRows() throws Exception {
        answerFrom("109", "109-newrealm");
        try {
            enterVillage("49700-nomads");
            tap("Menu item rankings");
            until("the nomad rankings", () -> shows("Nomad main ranking") && shows("Nomad special ranking"));

            walker.step("item:0");
            awaitCall("46854");
            until("the main ranking", () -> onScreen("NomadsRankingFragment") && shows("NomadA"));
            assertTrue("the second player shows whole", rowShown(walker.find("NomadB")));
            back();
            walker.step("item:2");

            Call special = awaitCall("46850");
            assertEquals("1 raider", special.param("type") + " " + special.param("key"));
            until("the raiders", () -> onScreen("RankingTabsFragment") && shows("RaiderA"));
            assertTrue("the second raider shows whole", rowShown(walker.find("RaiderB")));
        } finally {
            // Static: the next tests' villages (older realms) never clear it.
            GameState.nomadInvasion = false;
        }
    }

    /** J201: the boss's special action is used from its rewards tab and the boss shows the answer. */
    @Test
    public void worldBossSpecialActionIsUsed() throws Exception {
        openWorldBoss();

        tap("world_boss_cut_short_button");

        assertEquals("fire", awaitCall("50007").param("specialActionName"));
        until("the answer's boss", () -> shows("Boss Grim Cut"));
    }

    /** J201: the players' ranking tab asks for the own rank and shows it with both players; its rank button asks again. */
    @Test
    public void worldBossRankingAsksForTheOwnRank() throws Exception {
        openWorldBoss();

        walker.step("tab:1");

        Call rank = awaitCall("50004");
        assertEquals("2", rank.param("bossId"));
        assertEquals("my", rank.param("category"));
        until("the answer's rank", () -> shows("My rank") && shows("1 300"));
        assertTrue("the second ranked player shows whole", rowShown(walker.find("anna1 mine")));
        tap("rank_btn");
        until("the rank asked again", () -> calls("50004").size() == 2);
    }

    /** J201: the alliances' ranking tab asks for its next page once while the list scrolls and the page is on its way. */
    @Test
    public void worldBossAllianceRankingAsksForTheNextPageOnce() throws Exception {
        answerFrom("50004", "50004-alliances");
        openWorldBoss();
        CountDownLatch page = hold("50001");

        walker.step("tab:2");
        until("the alliances", () -> shows("Clan 1"));
        walker.step("swipe:world_boss_rankings_list@100,400,100,20");
        walker.step("wait");
        page.countDown();

        List<String> pages = new ArrayList<>();
        for (Call call : calls("50001")) {
            if ("3".equals(call.param("alliance_id"))) {
                pages.add(call.param("name_rank"));
            }
        }
        assertEquals("[2]", pages.toString());
    }

    /** J201: the players' ranking tab asks for its next page once while the list scrolls and the page is on its way. */
    @Test
    public void worldBossPlayersRankingAsksForTheNextPageOnce() throws Exception {
        answerFrom("50004", "50004-players");
        openWorldBoss();
        CountDownLatch page = hold("50001");

        walker.step("tab:1");
        until("the players", () -> shows("Hero 1"));
        walker.step("swipe:world_boss_rankings_list@100,400,100,20");
        walker.step("wait");
        page.countDown();

        List<String> pages = new ArrayList<>();
        for (Call call : calls("50001")) {
            if ("2".equals(call.param("alliance_id"))) {
                pages.add(call.param("name_rank"));
            }
        }
        assertEquals("[2]", pages.toString());
    }

    /** J203: the Halloween event's ranking tab shows the ranking's first page. */
    @Test
    public void halloweenRankingShowsItsFirstPage() throws Exception {
        enterVillage("49700-worldboss");
        tap("widget_right_1");
        awaitCall("43601");
        until("the Halloween event", () -> shows("Collect candies"));

        walker.step("tab:1");

        assertEquals("0", awaitCall("43600").param("page"));
        until("the ranking", () -> shows("GormPumpkin"));
    }

    /** J202: the nomads invasion registers the realm; its schedule shows the waves and the war income is claimed. */
    @Test
    public void nomadsRealmIsRegisteredAndWarIncomeClaimed() throws Exception {
        openNomads();

        tap("register_btn");

        assertEquals("77", awaitCall("46855").param("registerRealm"));
        walker.step("tab:2");
        awaitCall("46853");
        until("the schedule", () -> shows("2027-01-03") && shows("4 321"));
        assertTrue("the war income's rules button can be seen", walker.find("war_income").getHeight() > 0);
        tap("war_income");
        until("the rules", () -> shows("Rules of income"));
        back();
        tap("claim_btn");
        awaitCall("46852");
        until("the claimed income", () -> shows("Income claimed"));
    }

    /** J204: a finished tournament of the list opens its progress with the rewards to claim (resources, ranking diamonds); the claim is sent and the progress closes on the list. */
    @Test
    public void finishedTournamentsRewardIsClaimed() throws Exception {
        enterVillage("49700-tournaments");
        tap("widget_left_1");
        awaitCall("49554");
        until("the tournaments", () -> shows("Miners Cup"));

        tapListItem("Miners Cup");

        Call progress = awaitCall("49553");
        assertEquals("3", progress.param("id"));
        assertEquals("tok3", progress.param("token"));
        until("the progress", () -> onScreen("TournamentTabsFragment") && shows("MilestoneRewardMiners") && shows("1 200") && shows("RankingRewardMiners"));
        assertTrue("the rarity reads on the progress", contrastUnder((TextView) walker.find("rarity_tv")) >= 4.5);
        tap("claim_btn");
        Call claim = awaitCall("49552");
        assertEquals("3", claim.param("id"));
        assertEquals("tok3", claim.param("token"));
        until("the tournaments again", () -> !onScreen("TournamentTabsFragment") && onScreen("TournamentsView"));
    }

    /** The boss's answer lands once its screen shows. */
    private void openWorldBoss() throws Exception {
        enterVillage("49700-worldboss");
        openWithAnswerHeld("tap:widget_left_1", "50001", "WorldBossFragment");
        awaitCall("50001");
        until("the world boss", () -> shows("Boss Grim"));
    }

    /** The invasion's answer lands once its screen shows. */
    private void openNomads() throws Exception {
        enterVillage("49700-tournaments");
        openWithAnswerHeld("tap:widget_right_1", "46851", "NomadsInvasionFragment");
        awaitCall("46851");
        until("the nomads invasion's rules", () -> onScreen("NomadsInvasionFragment") && shows("Rule One"));
    }

    private void enterVillage(String village) throws Exception {
        answerFrom("49700", village);
        login("anna1", "secret1");
        walker.step("wait");
    }
}
