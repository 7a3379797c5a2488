package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Politics (JOBS.md J120-J123): each test logs in, opens the politics menu from the village's menu
 * and walks one of its entries.
 */
public class PoliticsTest extends AppTestBase {

    @Before
    public void openPolitics() throws Exception {
        login("anna1", "secret1");
        tap("Menu item politics");
        until("the politics menu", () -> onScreen("PoliticsMenuFragment"));
    }

    /** J120: the politics menu lists wars, influence range and the warrior of the day, without a request. */
    @Test
    public void thePoliticsMenuListsItsEntries() throws Exception {
        assertTrue(walker.texts().toString(), shows("Politics active wars") && shows("Politics influence range")
                && shows("Politics ended wars") && shows("Politics warrior of the day"));
        assertTrue(calls("47350").isEmpty() && calls("47351").isEmpty() && calls("47400").isEmpty() && calls("47451").isEmpty());
    }

    /** J123: active wars list aggressors and defenders; the legend names each relation. */
    @Test
    public void theActiveWarsShow() throws Exception {
        tap("Politics active wars");

        awaitCall("47451");
        until("the active wars", () -> shows("RedLions") && shows("BlueWolves"));
        assertTrue("both wars show: " + walker.texts(), shows("GreenOwls") && shows("GoldBears"));

        tap("legend_button");
        until("the legend", () -> shows("Politics legend federation"));
        assertTrue(walker.texts().toString(), shows("Politics legend non aggression") && shows("Politics legend neutral")
                && shows("Politics legend hostile") && shows("Politics legend war"));
    }

    /** J123: ended wars list winners and losers. */
    @Test
    public void theEndedWarsShow() throws Exception {
        tap("Politics ended wars");

        awaitCall("47450");
        until("the ended wars", () -> shows("EndWinA") && shows("EndLoseA"));
        assertTrue("both wars show: " + walker.texts(), shows("EndWinB") && shows("EndLoseB"));
    }

    /** J122: the influence range lists the alliances with their share and the lords of the realm. */
    @Test
    public void theInfluenceRangeShows() throws Exception {
        tap("Politics influence range");

        awaitCall("47400");
        until("the influence range", () -> shows("InflAlliOne") && shows("LordsAlliX"));
    }

    /** J121: the warrior of the day ranks the day's warriors. */
    @Test
    public void theWarriorOfTheDayShows() throws Exception {
        tap("Politics warrior of the day");

        awaitCall("47351");
        until("the warriors", () -> shows("WarriorAlpha"));
        assertTrue("the columns' titles can be seen", walker.find("position_column").getHeight() > 0 && walker.find("name_column").getHeight() > 0);
    }
}
