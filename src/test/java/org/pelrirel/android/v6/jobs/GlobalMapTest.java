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

}
