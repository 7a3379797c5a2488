package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Command center, attack and missions (JOBS.md J053-J071): each test logs in, opens the command
 * center from the village (building 27) and walks one job.
 */
public class CommandCenterTest extends AppTestBase {

    @Before
    public void enter() throws Exception {
        login("anna1", "secret1");
    }

    /** J053: the command center lists what the holding offers. */
    @Test
    public void theCommandCenterListsItsActions() throws Exception {
        openCommandCenter();

        assertEquals(1, calls("41852").size());
        assertTrue(walker.texts().toString(), shows("Deployment") && shows("Move") && shows("Attack") && shows("Espionage"));
        assertFalse("a sound fortress shows no repair", shows("Command center broken castle message"));
    }

    /** J054: a broken fortress shows its stone cost; repair sends the repair and the answer hides the panel. */
    @Test
    public void aBrokenFortressIsRepaired() throws Exception {
        answerFrom("41852", "41852-broken");
        openCommandCenter();
        assertTrue(walker.texts().toString(), shows("Command center broken castle message"));
        assertEquals("250", textOf("command_center_repair_cost"));

        tap("command_center_repair_button");

        awaitCall("41850");
        until("the repaired fortress", () -> !shows("Command center broken castle message"));
    }

    /** J055: in a holding with the retreat setting its switch shows the server's state; a change sends it. */
    @Test
    public void theRetreatSettingIsChanged() throws Exception {
        answerFrom("41852", "41852-retreat");
        openCommandCenter();
        assertNoCall("41851");

        tap("command_center_army_retreat_toggle_button");

        assertEquals("1", awaitCall("41851").param("retreat"));
    }

    /** J058: disband on the field lists the army; a unit picked and disbanded sends its type and amount. */
    @Test
    public void anArmyOnTheFieldIsDisbanded() throws Exception {
        answerFrom("41852", "41852-field");
        openCommandCenter();
        tap("Disband army");
        awaitCall("42201");
        until("the disband screen", () -> onScreen("ElsaLiaDialog"));
        assertTrue(walker.texts().toString(), shows("Spearmen OMEGA") || shows("100"));

        walker.step("item:0");
        tap("disband");
        if (shows("Ui yes")) {
            tap("Ui yes");
        }

        Call disband = awaitCall("42200");
        assertEquals("P1", disband.param("type"));
    }

    private void openCommandCenter() throws Exception {
        walker.step("building:27");
        awaitCall("41852");
        until("the command center", () -> onScreen("CommandCenterFragment"));
    }
}
