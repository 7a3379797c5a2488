package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Global map (JOBS.md J080-J096): each test logs in and walks one job from the village.
 */
public class GlobalMapTest extends AppTestBase {

    /** J087: the command center's barbarian attack lists the nearest barbarian camps, nearest first. */
    @Test
    public void theFastSearchListsBarbarianCamps() throws Exception {
        login("anna1", "secret1");
        walker.step("building:27");
        until("the command center", () -> onScreen("CommandCenterFragment"));

        tap("Barbarian attack");

        Call search = awaitCall("44300");
        assertEquals("1", search.param("type"));
        assertEquals("ASC", search.param("order"));
        until("the camps", () -> onScreen("BarbarianFastSearch") && shows("BarbCampOne"));
        assertTrue(walker.texts().toString(), shows("BarbCampTwo") || shows("240"));
    }
    /** J080: "Menu item global" opens the map, which loads its images, then the blocks around the player. */
    @Test
    public void theGlobalMapLoadsItsImagesAndBlocks() throws Exception {
        openMap();

        assertTrue(walker.texts().toString(), shows("Global map search") && shows("Global map bookmarks"));
        assertTrue("blocks asked for", calls("44303").get(0).params.getAsJsonArray("updated").size() > 0);
        assertTrue("images first", calls().indexOf(calls("44302").get(0)) < calls().indexOf(calls("44303").get(0)));
    }

    /** J082: the map's bookmarks list the personal bookmarks. */
    @Test
    public void theMapBookmarksListThePersonalOnes() throws Exception {
        openMap();

        tap("Global map bookmarks");

        awaitCall("44753");
        until("the bookmarks", () -> shows("BookmarkOne"));
    }

    private void openMap() throws Exception {
        login("anna1", "secret1");
        // The map's menu item answers once the village scene has drawn its first frame.
        walker.step("wait");
        tap("Menu item global");
        until("the map", () -> onScreen("GlobalMapFragment"));
        awaitCall("44302");
        // The block loader asks for the blocks on the map's clock.
        walker.step("wait:2");
        awaitCall("44303");
    }
}
