package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Command center, attack and missions (JOBS.md J053-J071): each test logs in, opens the command
 * center from the village (building 27) or the village's missions widget and walks one job.
 */
public class CommandCenterTest extends AppTestBase {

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
        assertTrue("the message and cost lie under the repair button", above(walker.find("Command center broken castle message"),
                walker.find("command_center_repair_cost")) && above(walker.find("command_center_repair_cost"), walker.find("command_center_repair_button")));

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

    /** J056: deployment shows the holding's garrison, its slider's footer hidden until a unit is picked; "all on field" sends it and shows the answer's counts. */
    @Test
    public void theWholeArmyIsDeployedOnTheField() throws Exception {
        openCommandCenter();
        tap("Deployment");
        awaitCall("42154");
        until("the deployment", () -> onScreen("DeploymentFragment"));
        assertTrue(walker.texts().toString(), shows("Wedge"));
        assertTrue("the slider's footer waits for a unit", walker.find("deployment_move_btn") == null);

        tap("deployment_all_on_field_btn");

        awaitCall("42151");
        until("the army on the field", () -> shows("120"));
    }

    /** J056: "all in garrison" sends the field army back; the answer's garrison counts show and the button is off with the field empty. */
    @Test
    public void theWholeArmyIsPutInTheGarrison() throws Exception {
        openCommandCenter();
        tap("Deployment");
        until("the deployment", () -> onScreen("DeploymentFragment") && shows("Wedge"));

        tap("deployment_all_in_garrison");

        awaitCall("42152");
        until("the army in the garrison", () -> shows("130") && shows("70") && !walker.find("deployment_all_in_garrison").isEnabled());
    }

    /** J057: move lists the units of the current holding; its assemble tab lists each holding's armies with the footer's buttons, the unit slider's hidden. */
    @Test
    public void anArmyIsMovedToAnotherHolding() throws Exception {
        openCommandCenter();
        tap("Move");
        awaitCall("42752");
        until("the move screen", () -> onScreen("TelviDexFragment"));
        until("the units", () -> shows("100") && shows("50"));

        walker.step("tab:3");
        awaitCall("42800");
        until("the assemble tab", () -> shows("Northwatch") && shows("Move army assemble") && walker.find("select_button") == null);
    }

    /** J057: all units moved to a picked province on the field send the move with type, units and holding; the missions follow. */
    @Test
    public void allUnitsAreMovedToAProvincesField() throws Exception {
        openCommandCenter();
        tap("Move");
        until("the units", () -> onScreen("TelviDexFragment") && shows("100") && shows("50"));
        assertTrue(walker.texts().toString(), shows("Reset") && shows("All") && shows("Next"));
        tap("all");
        tap("next");
        awaitCall("42751");
        until("the holdings", () -> onScreen("TelviDexCurrentHoldingsView"));

        walker.step("tap:espionage_holding_item@0");
        tap("Move army to field");

        Call move = awaitCall("42750");
        assertEquals("2", move.param("type"));
        assertEquals("[{\"id\":11}]", move.param("holdings"));
        assertTrue(move.param("units"), move.param("units").contains("{\"type\":\"P1\",\"count\":100}")
                && move.param("units").contains("{\"type\":\"S1\",\"count\":50}"));
        awaitCall("46751");
        until("the missions", () -> onScreen("MissionsTabsFragment") && shows("Bobville"));
    }

    /** J061: the aggressors list shows who attacked; a row's settings show its actions; its victims open in a dialog. */
    @Test
    public void theAggressorsAndTheirVictimsShow() throws Exception {
        openCommandCenter();
        tap("Aggressors");
        awaitCall("41900");
        until("the aggressors", () -> shows("Evil Eve") && shows("Mean Max"));
        assertTrue("the row's actions wait for its settings", walker.find("aggressor_victims_btn") == null);

        walker.step("tap:aggressor_settings@0");
        assertTrue("the row's actions show", walker.find("aggressor_victims_btn") != null);
        tap("aggressor_victims_btn");

        until("the victims", () -> onScreen("VictimsDialogFragment") && shows("Poor Paul") && shows("Sad Sue"));
    }

    /** J064: an aggressor is attacked: the army is chosen, step 2 shows the target, the field battle is sent with it; the missions follow. */
    @Test
    public void anAggressorIsAttacked() throws Exception {
        openCommandCenter();
        tap("Aggressors");
        until("the aggressors", () -> shows("Evil Eve"));
        walker.step("tap:aggressor_settings@0");
        tap("aggressor_attack_btn");
        awaitCall("41950");
        until("the attack screen", () -> onScreen("AttackFragment"));
        assertTrue("step 1 shows its buttons, not the slider's, and the general above them", walker.find("attack_footer_select_button") == null
                && shows("Next") && above(walker.find("great_person_id"), walker.find("attack_footer_all_button")));

        tap("attack_footer_all_button");
        tap("attack_footer_next_button");

        assertEquals("601", awaitCall("42050").param("playerId"));
        until("the target", () -> shows("Bob Target"));
        tap("attack_field_battle");

        Call send = awaitCall("42052");
        assertEquals("9001 2", send.param("provinceId") + " " + send.param("type"));
        assertEquals("[{\"type\":\"P1\",\"count\":120},{\"type\":\"M1\",\"count\":80}]", send.param("army"));
        awaitCall("46751");
        until("the missions", () -> onScreen("MissionsTabsFragment") && shows("Bobville"));
    }

    /** J060: the campaign shows the army on the field; sent with a time, it goes out with the units. */
    @Test
    public void aCampaignIsSent() throws Exception {
        openCommandCenter();
        walker.step("item:10");
        awaitCall("42101");
        until("the campaign", () -> onScreen("CampaignFragment"));
        assertTrue(walker.texts().toString(), shows("Spearmen OMEGA") || shows("100"));
        assertTrue("the unit's slider waits for a unit", walker.find("select") == null && shows("Campaign start"));
        tap("all");
        tap("next");

        Call send = awaitCall("42100");
        assertEquals("60", send.param("seconds"));
        assertTrue(send.param("units"), send.param("units").contains("{\"type\":\"P1\",\"count\":100}")
                && send.param("units").contains("{\"type\":\"K1\",\"count\":40}"));
        awaitCall("46751");
        until("the missions", () -> onScreen("MissionsTabsFragment") && shows("Bobville"));
    }

    /** J062: capitulation lists the players to capitulate to; one, confirmed, is capitulated to by his id, and the history then lists both sides. */
    @Test
    public void capitulationAndItsHistoryShow() throws Exception {
        openCommandCenter();
        walker.step("item:11");
        awaitCall("42652");
        until("the capitulation", () -> shows("Lord ALPHA"));
        tapInRow("Lord ALPHA [Red]", "capitulate");
        tap("Ui yes");

        assertEquals("601", awaitCall("42651").param("playerId"));
        // The answer opens the capitulation again on its history tab.
        awaitCall("42650");
        until("the history", () -> shows("Vassal GAMMA") && shows("Master EPS"));
    }

    /** J063: the simulator opens with both sides, each unit's row whole; a battle is simulated with them. */
    @Test
    public void theBattleSimulatorOpens() throws Exception {
        openCommandCenter();
        walker.step("item:7");
        awaitCall("42305");
        until("the simulator", () -> onScreen("SimulatorFragment"));
        assertTrue(walker.texts().toString(), shows("Bob Target"));
        assertTrue("both units of each side show whole", rowShown(walker.find("120")) && rowShown(walker.find("60"))
                && rowShown(walker.find("90")) && rowShown(walker.find("45")));
        assertTrue("a unit's remove button is drawn, not a 1 px line", markDrawn((ImageView) walker.find("close_button")));

        tap("siege_battle_btn");

        awaitCall("42301");
    }

    /** J067: the village's missions widget opens the missions dialog; its details button lists the personal missions. */
    @Test
    public void thePersonalMissionsAreListed() throws Exception {
        openMissionsList();

        assertFalse(calls("46751").isEmpty());
        assertTrue("the second mission shows whole", rowShown(walker.find("Carlaton")));
    }

    /** J067: a mission the server still lists at zero time after it ran out is reloaded at most three times. */
    @Test
    public void anEndedMissionStillListedIsReloadedAtMostThreeTimes() throws Exception {
        openMissionsDialog();
        answerFrom("46650", "46650-ended");
        pause(500000);
        for (int i = 0; i < 8; i++) {
            awaitCall("46650");
            pause(1000);
        }
        assertEquals(calls("46650").toString(), 4, calls("46650").size());
    }

    /** J068: a returning mission in the list is finished now for diamonds; its id and tab go out, the list reloads. */
    @Test
    public void aReturningMissionIsFinishedNow() throws Exception {
        openMissionsList();

        int loads = calls("46751").size();

        tap("mission_type_one_button_now");

        Call finish = awaitCall("46754");
        assertEquals("3001", finish.param("missionId"));
        assertEquals("personal", finish.param("kRegion"));
        until("the list reloaded", () -> calls("46751").size() > loads);
        assertFalse(walker.texts().toString(), shows("Ui unexpected error"));
    }

    /** J068: a mission in the list opens its details by id, its finish-now button worded; its return sends the mission's id and tab without an error. */
    @Test
    public void aMissionsDetailsShowAndItIsReturned() throws Exception {
        openMissionsList();

        walker.step("item:1");
        assertEquals("3001", awaitCall("46755").param("id"));
        until("the details", () -> onScreen("MissionDetailsFragment") && shows("Bobville") && shows("200") && shows("Now"));
        tap("Mission details footer button return");

        Call cancel = awaitCall("46700");
        assertEquals("3001 personal false", cancel.param("id") + " " + cancel.param("tab") + " " + cancel.param("isReturning"));
        assertFalse(walker.texts().toString(), shows("Ui unexpected error"));
    }

    /** J070: the caves of conquest open on the attack tab with the cave's rules; the battle history tab lists past battles. */
    @Test
    public void theCavesOfConquestAndTheirBattleHistoryShow() throws Exception {
        login("anna1", "secret1");
        walker.step("building:157");
        awaitCall("6084");
        until("the caves", () -> onScreen("DorviDexFragment") && shows("Short rules RHO"));

        walker.step("tab:1");

        awaitCall("6085");
        until("the battle history", () -> shows("2027-01-02 BATTLE-ONE"));
        assertTrue("a battle's gold and wood lie on one spot", above(walker.find("444"), walker.find("111")));
    }

    /** J070: scrolled to its end, back and to its end again, the battle history asks for its next page once while it is on its way. */
    @Test
    public void theBattleHistoryAsksForItsNextPageOnce() throws Exception {
        answerFrom("6085", "6085-pages");
        login("anna1", "secret1");
        walker.step("building:157");
        until("the caves", () -> onScreen("DorviDexFragment"));
        walker.step("tab:1");
        awaitCall("6085");
        until("the battle history", () -> shows("2027-02-01 ROW-1"));
        CountDownLatch page = hold("6085");

        walker.step("swipe:battle_history_list@100,300,100,20");
        walker.step("wait");
        walker.step("swipe:battle_history_list@100,100,100,200");
        walker.step("swipe:battle_history_list@100,300,100,20");
        walker.step("wait");
        page.countDown();

        StringBuilder pages = new StringBuilder();
        for (Call call : calls("6085")) {
            pages.append(call.param("page"));
        }
        assertEquals("12", pages.toString());
    }

    /** J070: a win reward whose item list is empty leaves the attack tab open. */
    @Test
    public void theCavesOpenWithAnEmptyItemReward() throws Exception {
        answerFrom("6084", "6084-noitems");
        login("anna1", "secret1");
        walker.step("building:157");
        awaitCall("6084");
        until("the caves", () -> onScreen("DorviDexFragment") && shows("Short rules RHO"));
    }

    /** J070: a rewards tier with an empty reward still shows its places. */
    @Test
    public void aCavesRewardTierWithoutRewardsShows() throws Exception {
        answerFrom("6086", "6086-emptytier");
        login("anna1", "secret1");
        walker.step("building:157");
        until("the caves", () -> onScreen("DorviDexFragment"));

        walker.step("tab:2");
        awaitCall("6086");
        until("the tier's places", () -> shows("4-10"));
    }

    /** J070: the caves' ranking tab lists the ranked players; the rewards tab shows the daily and weekly rewards. */
    @Test
    public void theCavesRewardsAndRankingShow() throws Exception {
        login("anna1", "secret1");
        walker.step("building:157");
        until("the caves", () -> onScreen("DorviDexFragment"));

        walker.step("tab:3");
        Call ranking = awaitCall("6087");
        assertTrue(ranking.params.toString(), ranking.param("page") == null || "1".equals(ranking.param("page")));
        until("the ranking", () -> shows("CaveKing PSI"));
        walker.step("tab:2");
        awaitCall("6086");
        until("the rewards", () -> shows("Weekly RHO") && shows("Daily RHO"));
    }

    /** J052: army templates show the army on the field; all of it saved under a name goes out to the first free slot; the list tab shows the stored ones. */
    @Test
    public void anArmyTemplateIsSavedAndListed() throws Exception {
        openCommandCenter();
        tap("Army templates title");
        awaitCall("42901");
        until("the template setup", () -> onScreen("TemplatesTabsFragment") && shows("Wedge PHI") && shows("100") && shows("40"));
        assertTrue("the slider's buttons wait for a unit", walker.find("attack_footer_select_button") == null);

        tap("attack_footer_all_button");
        tap("attack_footer_next_button");
        type("edit_text", "Anna Wedge");
        tap("Create template");

        Call save = awaitCall("42902");
        assertEquals("1", save.param("userId"));
        assertEquals("{\"position\":2,\"selectedFormation\":1,\"presetTitle\":\"Anna Wedge\",\"currentConfiguration\":{\"P1\":100,\"K1\":40}}",
                save.param("data"));
        walker.step("tab:1");
        awaitCall("42903");
        until("the stored templates", () -> shows("Preset RHO"));
        walker.step("tab:0");
    }

    /** J052: a stored army template is deleted from the list tab by its slot; the list shows the answer's templates. */
    @Test
    public void anArmyTemplateIsDeleted() throws Exception {
        openCommandCenter();
        tap("Army templates title");
        walker.step("tab:1");
        until("the stored templates", () -> shows("Preset RHO"));

        walker.step("item:0");
        walker.step("tap:delete@0");
        tap("Delete");

        assertEquals("0", awaitCall("42900").param("position"));
        until("the list without it", () -> shows("Preset SIGMA") && !shows("Preset RHO"));
    }

    /** J052: a template left without an army after a delete shows no army, not the deleted one's. */
    @Test
    public void aTemplateWithoutArmyShowsNoneAfterADelete() throws Exception {
        String left = new String(getClass().getResourceAsStream("/answers/CommandCenterTest/42900.json").readAllBytes(), "UTF-8");
        answer("42900", left.replace("\"armyConfiguration\": {\"K1\": 20}, ", ""));
        openCommandCenter();
        tap("Army templates title");
        walker.step("tab:1");
        until("the stored templates", () -> shows("Preset RHO"));
        walker.step("item:0");
        walker.step("tap:delete@0");
        tap("Delete");

        until("the list without it", () -> shows("Preset SIGMA") && !shows("Preset RHO"));
        assertEquals(0, ((RecyclerView) walker.find("army_recycler")).getAdapter().getItemCount());
    }

    /** J052: with every slot taken, the named template replaces the preset picked in the replace dialog; that preset's slot goes out. */
    @Test
    public void aFullTemplateListReplacesThePickedPreset() throws Exception {
        answerFrom("42901", "42901-full");
        openCommandCenter();
        tap("Army templates title");
        until("the template setup", () -> onScreen("TemplatesTabsFragment") && shows("100"));
        tap("attack_footer_all_button");
        tap("attack_footer_next_button");
        type("edit_text", "Anna Wedge");
        tap("Create template");

        until("the replace dialog", () -> shows("Replace"));
        walker.step("set:picker=1");
        tap("Replace");

        Call save = awaitCall("42902");
        assertTrue(save.param("data"), save.param("data").startsWith("{\"position\":1,"));
    }

    /** J071, J065: on a new realm the command center lists the resource depots; gathering at a camp sends the army to attack it with the camp's status, the missions list follows. */
    @Test
    public void aResourceCampIsAttackedToGather() throws Exception {
        openResourceDepots();

        walker.step("tap:action_primary@0");
        until("the attack screen", () -> onScreen("AttackFragment"));
        assertTrue("the slider's buttons wait for a unit", walker.find("attack_footer_select_button") == null);
        tap("attack_footer_all_button");
        tap("attack_footer_next_button");

        Call attack = awaitCall("41956");
        assertEquals("801", attack.param("targetId"));
        assertEquals("1", attack.param("depotStatus"));
        until("the missions", () -> onScreen("MissionsTabsFragment"));
    }

    /** J071: a busy camp's army is recalled after the confirmation; the recall time shows. */
    @Test
    public void aResourceCampsArmyIsRecalled() throws Exception {
        openResourceDepots();

        walker.step("tap:action_primary@1");
        tap("Ui yes");

        assertEquals("802", awaitCall("44951").param("campId"));
        until("the recall time", () -> onScreen("RecallTimeDialog"));
    }

    /** J071: a camp's view action opens its preview by the camp's id; a gathering camp whose army is full shows no timer and only the defender's simulation. */
    @Test
    public void aResourceCampsPreviewShowsItsGathering() throws Exception {
        openResourceDepots();
        assertTrue("the view action can be seen", walker.find("action_view").getWidth() > 0 && walker.find("action_view").getHeight() > 0);

        walker.step("tap:action_view@0");

        assertEquals("801", awaitCall("44953").param("depotId"));
        until("the gathering", () -> onScreen("RalsaLioPreviewFragment") && shows("Camp WOOD-ONE")
                && shows("Military report defender") && !shows("Military report attacker"));
        assertTrue("a full army's timer is hidden", walker.find("timer") == null);
        assertEquals("the camp's army shows its unit count", "100", textOf("unit_count"));
        View cap = walker.find("unit_cap_amount");
        cap.requestRectangleOnScreen(new Rect(0, 0, cap.getWidth(), cap.getHeight()), true);
        assertTrue("the army's size scrolls into view above the footer", above(cap, walker.find("footer")));
    }

    /** J069: a cave battle's report shows both sides; protection, confirmed, is activated and the report reloads; its armies tab shows two unit cells in one screen. */
    @Test
    public void aBattleReportShowsAndProtectionIsActivated() throws Exception {
        login("anna1", "secret1");
        walker.step("building:157");
        until("the caves", () -> onScreen("DorviDexFragment"));
        walker.step("tab:1");
        until("the battle history", () -> shows("2027-01-02 BATTLE-ONE"));
        walker.step("item:0");

        assertEquals("9101", awaitCall("48352").param("reportId"));
        until("the report", () -> onScreen("RalleNexResultFragment") && shows("Bob Target") && shows("Military report protection"));
        assertTrue("the attacker's stats lie on one spot", above(walker.find("Military report attack from Attacker Keep KAPPA"), walker.find("900")));
        tap("Military report protection");
        tap("Ui yes");

        awaitCall("48350");
        until("the report reloaded", () -> calls("48352").size() == 2);

        walker.step("tab:1");
        assertEquals("9101", awaitCall("48252").param("reportId"));
        until("the armies", () -> shows("-6 /"));
        assertTrue("two unit cells in one screen", shownWhole(walker.find("-6 /")));
    }

    /**
     * The village's missions widget opens the missions dialog, as a user waits for each: the village's load is in
     * before its clock runs (the scene draws, the clouds open, the side elements come in), and the side elements
     * leave on the clock before the dialog shows. A press while the clouds still covered the village raced the
     * village's reload (that the dialog's dismissal asks for) with the details' leave animation.
     */
    private void openMissionsDialog() throws Exception {
        answerFrom("49700", "49700-missions");
        login("anna1", "secret1");
        awaitCall("49700");
        walker.step("wait");
        tap("village_personal_missions_layout");
        awaitCall("46650");
        walker.step("wait");
        until("the missions dialog", () -> shows("To Bobville") && shows("To Carlaton"));
    }

    /**
     * The details button closes the dialog, whose dismissal reloads the village (49700) while the list
     * loads. That reload is answered once the list shows: an answer landing during the village's leave
     * animation restarts its enter animation, and the leave's end, which opens the list, never comes
     * (the first commit's order; see README).
     */
    private void openMissionsList() throws Exception {
        openMissionsDialog();
        CountDownLatch reload = hold("49700");
        tap("mission_details_button");
        until("the missions list", () -> onScreen("MissionsTabsFragment") && shows("Bobville"));
        reload.countDown();
        awaitCall("49700");
    }

    private void openResourceDepots() throws Exception {
        answerFrom("109", "109-newrealm");
        openCommandCenter();
        tap("Resource depots title");
        Call load = awaitCall("44950");
        assertEquals("0 0", load.param("type") + " " + load.param("sort"));
        until("the depots", () -> onScreen("ResourceDepotsFragment") && shows("Camp WOOD-ONE") && shows("Camp IRON-TWO"));
    }

    private void openCommandCenter() throws Exception {
        login("anna1", "secret1");
        walker.step("building:27");
        awaitCall("41852");
        until("the command center", () -> onScreen("CommandCenterFragment"));
    }
}
