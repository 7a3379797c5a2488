package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;
import org.robolectric.RuntimeEnvironment;

/**
 * Ranking and search (JOBS.md J172-J177): each test opens the rankings from the village menu.
 */
public class RankingSearchTest extends AppTestBase {

    @Before
    public void openRankings() throws Exception {
        login("anna1", "secret1");
        tap("Menu item rankings");
        until("the rankings menu", () -> onScreen("RankingMenuFragment"));
    }

    /** J172, J177: the net points ranking shows the player's own rank; a player's name opens his quick actions. */
    @Test
    public void playerRankingListsPlayersAndAPlayerOpensHisPopup() throws Exception {
        tap("Ranking net points menu");
        awaitCall("48407");
        // The list scrolls to the player's own rank (2).
        until("the players", () -> shows("NetPlayerTwo"));
        assertTrue(walker.texts().toString(), shows("4 000") && shows("A2"));
        TextView alliance = (TextView) walker.find("A2");
        TextView points = (TextView) walker.find("4 000");
        assertTrue("the own row's alliance and points read on it", contrastUnder(alliance) >= 3.9 && contrastUnder(points) >= 3.9);
        assertTrue("the own row's level reads on it", contrastUnder((TextView) walker.find("4")) >= 4.5);
        assertTrue("the alliance and the points stand apart",
                points.getLeft() + points.getTotalPaddingLeft() > alliance.getRight() - alliance.getTotalPaddingRight());

        tap("NetPlayerTwo");

        assertEquals("302", awaitCall("48409").param("userId"));
        until("the player's popup", () -> onScreen("RankingPlayerDialog"));
        assertTrue(walker.texts().toString(), shows("Ranking view profile") && shows("Ranking show on map"));
    }

    /**
     * J174: players opens the economy league; a league button changes the league; "rank" loads the
     * page of the player's own position; another category's tab loads its league.
     */
    @Test
    public void theLeagueRankingChangesLeagueAndPagesToThePlayersPosition() throws Exception {
        walker.step("item:0");
        assertEquals("economy", awaitCall("48410").param("link"));
        // Let the app's clock run once the answer is in, as the tabs open.
        walker.step("wait");
        until("the league", () -> onScreen("RankingTabsFragment") && shows("IronLeagueName") && shows("IronPlayerOne"));
        assertTrue("both rows show: " + walker.texts(), shows("IronPlayerTwo") && shows("87 654"));

        tap("bronze_league");

        Call change = awaitCall("48412");
        assertEquals("4", change.param("leagueId"));
        assertEquals("economy", change.param("category"));
        until("the bronze league", () -> shows("BronzeLeagueName") && shows("BronzePlayerOne"));

        tap("rank");

        Call page = awaitCall("48402");
        assertEquals("5", page.param("leagueId"));
        assertEquals("3", page.param("page"));
        assertEquals("economy", page.param("link"));
        until("the player's page", () -> shows("IronLeagueName") && shows("IronPageThreeA") && shows("41"));

        walker.step("tab:1");

        until("the military league", () -> calls("48410").size() > 1);
        assertEquals("military", awaitCall("48410").param("link"));
        until("its league", () -> shows("League military"));
    }

    /** J173: the alliance ranking shows the player's alliance's rank; an alliance opens its dialog. */
    @Test
    public void allianceRankingListsAlliancesAndAnAllianceOpensItsDialog() throws Exception {
        tap("Alliances");
        awaitCall("48400");
        until("the alliances", () -> shows("AlliRankTwo") && shows("88 000"));

        walker.step("item:0");

        assertEquals("401", awaitCall("48408").param("allianceId"));
        until("the alliance dialog", () -> onScreen("AllianceRankingDialog"));
        assertTrue(walker.texts().toString(), shows("DlgAllianceA") && shows("55 555"));
    }

    /**
     * J175: the wonders ranking shows the wonder and its players; a player's medals (the net points
     * ranking's third page) open in a dialog that lists each of them.
     */
    @Test
    public void wondersRankingShowsTheWonderAndItsPlayers() throws Exception {
        tap("Wonders title");

        awaitCall("48411");
        until("the wonder", () -> shows("WonderNameX"));
        assertTrue(walker.texts().toString(), shows("WonderPlayerOne") && shows("WonderPlayerTwo"));
        View level = walker.find("wonder_level_column");
        assertTrue("the level column header can be seen", level.getWidth() > 0 && level.getHeight() > 0);
        tap("wonder_level_column");
        assertEquals("Wonder level", ((TextView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getText().toString());

        answerFrom("48407", "48407-medals");
        walker.step("back");
        until("the rankings menu", () -> onScreen("RankingMenuFragment"));
        tap("Ranking net points menu");
        until("the players", () -> shows("NetPlayerOne"));
        for (int page = 1; page <= 2; page++) {
            walker.step("swipe:rankings_list@280,60,20,60");
            walker.step("wait");
        }
        TextView rank = (TextView) walker.find("ranking_possition");
        int[] rankAt = new int[2];
        int[] nameAt = new int[2];
        rank.getLocationInWindow(rankAt);
        walker.find("NetPlayerOne").getLocationInWindow(nameAt);
        assertTrue("the rank and the name stand apart", nameAt[0] > rankAt[0] + rank.getWidth() - rank.getTotalPaddingRight());
        walker.step("tap:medals@0");
        until("the medals", () -> onScreen("MedalsFragment") && shows("MedalDescGold"));
        assertTrue("both medals listed: " + walker.texts(), shows("MedalDescSilver"));
    }

    /** J176: a name typed in the player search is searched half a second later and its players listed. */
    @Test
    public void aPlayerNameTypedInTheSearchListsTheFoundPlayers() throws Exception {
        tap("Ranking net points menu");
        awaitCall("48407");
        tap("Ranking search");
        until("the player search", () -> onScreen("PlayerSearchFragment"));
        type("search", "Srch");
        assertNoCall("45100");

        pause(600);

        assertEquals("Srch", awaitCall("45100").param("name"));
        until("the found players", () -> shows("SrchUserOne") && shows("SrchUserTwo"));
    }

    /** J179: another player's name in the ranking opens his popup; "view profile" shows his profile. */
    @Test
    public void anotherPlayersProfileOpensFromHisPopup() throws Exception {
        answerFrom("48407", "48407-others");
        tap("Ranking net points menu");
        awaitCall("48407");
        until("the players", () -> shows("NetPlayerOne"));
        tap("NetPlayerOne");
        awaitCall("48409");
        until("the player's popup", () -> onScreen("RankingPlayerDialog"));

        tap("Ranking view profile");

        assertEquals("301", awaitCall("48105").param("userId"));
        until("his profile", () -> onScreen("ProfileTabsFragment") && shows("BorisBold"));
        assertTrue(walker.texts().toString(), shows("EagleClan") && shows("Boris about text"));
    }

    /** J179: another player's profile without a description entity still opens. */
    @Test
    public void anotherPlayersProfileWithoutADescriptionOpens() throws Exception {
        String profile = new String(getClass().getResourceAsStream("/answers/RankingSearchTest/48105.json").readAllBytes(), "UTF-8");
        answer("48105", profile.replaceFirst("\"descriptionInfo\":\\{[^}]*\\},", ""));
        answerFrom("48407", "48407-others");
        tap("Ranking net points menu");
        until("the players", () -> shows("NetPlayerOne"));
        tap("NetPlayerOne");
        until("the player's popup", () -> onScreen("RankingPlayerDialog"));
        tap("Ranking view profile");
        until("his profile", () -> onScreen("ProfileTabsFragment") && shows("BorisBold") && shows("EagleClan"));
    }

    /** J184 from the rankings: a family tree opened from the player popup closes back to the ranking. */
    @Test
    public void familyTreeFromThePlayerPopupClosesBackToTheRanking() throws Exception {
        tap("Ranking net points menu");
        awaitCall("48407");
        until("the players", () -> shows("NetPlayerTwo"));
        tap("NetPlayerTwo");
        awaitCall("48409");
        until("the player's popup", () -> onScreen("RankingPlayerDialog"));

        tap("Ranking great people");
        awaitCall("45902");
        until("the family tree", () -> onScreen("FamilyTreeFragment") && shows("EmperorAldric"));

        back();

        until("the ranking", () -> onScreen("RankingPlayersFragment") && shows("NetPlayerTwo"));
        assertTrue(walker.screen(), !onScreen("FamilyTreeFragment"));
    }
}
