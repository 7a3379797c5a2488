package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Army and barracks (JOBS.md J044-J052): each test logs in to the village and opens the barracks or
 * the healer from its building in the village scene.
 */
public class ArmyTest extends AppTestBase {

    @Before
    public void enterTheVillage() throws Exception {
        if (testName.getMethodName().equals("healerPacksAreBoughtInTheBlackMarket")) {
            // A new realm, whose shop is the black market, in a village where its healer is open.
            answerFrom("109", "109-newrealm");
            answerFrom("49700", "49700-healer");
        }
        login("anna1", "secret1");
    }

    private void openBarracks() throws Exception {
        walker.step("building:22");
        assertEquals("22", awaitCall("41250").param("barrackId"));
        until("the barracks", () -> onScreen("BarracksHomeFragment"));
    }

    /** J044: the infantry barracks lists its actions with the count of units in training, and upgrade when allowed. */
    @Test
    public void theBarracksHomeListsItsActions() throws Exception {
        openBarracks();

        until("what the answer holds", () -> shows("Recruit") && shows("7") && shows("Soldiers in train"));
        assertTrue(shows("Barracks disband") && shows("Barracks upgrade"));
    }

    /** J045, J049: recruit lists the barracks' units; a unit's recruit button opens its details and hire form; hire sends the units set and shows the trainings. */
    @Test
    public void recruitListsTheUnitsAndHiresFromOnesForm() throws Exception {
        openBarracks();
        tap("Recruit");

        assertEquals("22", awaitCall("41300").param("barrackId"));
        until("the recruit list", () -> onScreen("BarracksRecruitView"));
        until("what the answer holds", () -> shows("Pikeman Alpha") && shows("Swordsman Beta") && shows("3/5"));
        assertTrue("the group and its units lie on one band",
                above(walker.find("3/5"), walker.find("Pikeman Alpha")) && above(walker.find("Pikeman Alpha"), walker.find("Swordsman Beta")));

        tapInRow("Pikeman Alpha", "unit_btn_recruit");

        until("the unit's hire form", () -> onScreen("BarracksRecruitUnitFragment"));
        until("what the answer holds", () -> shows("desc Pikeman Alpha") && shows("Barracks button hire"));

        walker.step("set:seekBar=5");
        tap("Barracks button hire");

        Call hire = awaitCall("41301");
        assertEquals("22", hire.param("barrackId"));
        assertEquals("P1", hire.param("unitId"));
        assertEquals("5", hire.param("amount"));
        until("the trainings", () -> onScreen("BarracksTrainingsFragment") && shows("Barracks trainings pending trainings"));
    }

    /** J045: the app saves its state (sent to the system as a parcel) while a unit's info shows from the recruit list. */
    @Test
    public void theStateSavesWhileAUnitsInfoShows() throws Exception {
        openBarracks();
        tap("Recruit");
        until("the recruit list", () -> onScreen("BarracksRecruitView") && shows("Pikeman Alpha"));
        tapInRow("Pikeman Alpha", "unit_icon");
        until("the unit's info", () -> onScreen("UnitInfoDialog"));

        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(walker.current(), state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        assertTrue(parcel.dataSize() > 0);
        parcel.recycle();
    }

    /** J045: a unit that can't be trained takes a tap on its recruit button and leaves the list's input on. */
    @Test
    public void aUnitThatCantBeTrainedLeavesTheListsInputOn() throws Exception {
        String units = new String(getClass().getResourceAsStream("/answers/ArmyTest/41300.json").readAllBytes(), "UTF-8");
        answer("41300", units.replaceFirst("\"canTrain\": true", "\"canTrain\": false"));
        openBarracks();
        tap("Recruit");
        until("the recruit list", () -> onScreen("BarracksRecruitView") && shows("Pikeman Alpha"));

        tapInRow("Pikeman Alpha", "unit_btn_recruit");

        assertTrue("the list's input is left off", walker.find("view_root").isEnabled());
    }

    /** J047: soldiers in training shows the trainings by state, a training's Instant button with its word drawn; a training in the opened group, its cancel confirmed, is cancelled by its id. */
    @Test
    public void theTrainingsShowTheQueues() throws Exception {
        openBarracks();
        tap("Soldiers in train");

        awaitCall("41350");
        until("the trainings", () -> onScreen("BarracksTrainingsFragment"));
        until("what the answer holds", () -> shows("Barracks trainings pending trainings") && shows("25"));

        tap("Barracks trainings units in training");
        until("the group's cancel can be seen", () -> walker.find("training_inner_item_cancel") != null
                && walker.find("training_inner_item_cancel").getHeight() > 0);
        View instant = walker.find("Instant");
        Bitmap drawn = Bitmap.createBitmap(instant.getWidth(), instant.getHeight(), Bitmap.Config.ARGB_8888);
        instant.draw(new Canvas(drawn));
        Set<Integer> colours = new HashSet<>();
        for (int x = 10; x < drawn.getWidth() - 10; x++) {
            colours.add(drawn.getPixel(x, drawn.getHeight() / 2));
        }
        assertTrue("the Instant button's word is drawn, not covered", colours.size() > 1);
        walker.step("tap:training_inner_item_cancel@0");
        assertTrue("the confirmation's title reads", contrastUnder((TextView) walker.find("title_text")) >= 4.5);
        tap("Ui yes");

        assertEquals("100", awaitCall("41351").param("position"));
    }

    /** J048: disband lists the barracks' units with their counts; a unit picked shows the disband footer; an amount confirmed is disbanded. */
    @Test
    public void disbandListsTheUnits() throws Exception {
        openBarracks();
        tap("Barracks disband");

        assertEquals("22", awaitCall("41200").param("barrackId"));
        until("the disband screen", () -> onScreen("DisbandFragment"));
        // A row shows the unit's icon and its count.
        until("the unit's row", () -> shows("30"));

        walker.step("item:0");
        until("the disband footer", () -> shows("Disband army") && shows("Cancel"));

        walker.step("set:disband_slider=5");
        tap("Disband army");
        tap("Ui yes");
        Call disband = awaitCall("41201");
        assertEquals("P1 5", disband.param("unitType") + " " + disband.param("amount"));
        until("the units left", () -> shows("25") && !shows("30"));
    }

    /** J046: upgrade shows the barracks' unit groups with their trainings and units. */
    @Test
    public void upgradeShowsTheUnitGroups() throws Exception {
        openBarracks();
        tap("Barracks upgrade");

        assertEquals("22", awaitCall("41400").param("barrackId"));
        until("the upgrade screen", () -> onScreen("BarracksUpgradeView"));
        until("what the answer holds", () -> shows("3/5") && shows("40/100"));
        assertTrue("the group's header lies over its units", above(walker.find("3/5"), walker.find("upgrade_upgrade_button")));
    }

    /** J050: the healer lists the fallen units with their free and paid revivals; the free ones are all revived. */
    @Test
    public void theHealerListsTheFallenUnits() throws Exception {
        walker.step("building:155");

        assertEquals("all", awaitCall("6082").param("filter"));
        pause(300);
        assertTrue(walker.screen() + walker.texts(), shows("Pikeman Healy"));

        tap("Revive");

        assertEquals("allFree", awaitCall("6083").param("cureType"));
    }

    /** J051: the black market's healer tab buys the healer packs set on its slider; the diamonds left show. */
    @Test
    public void healerPacksAreBoughtInTheBlackMarket() throws Exception {
        // The build queue's items, once closed, open the shop (the build screens' onDialogClosed).
        // The clouds over the new realm's village open first; the scene takes touches after them.
        walker.step("wait");
        walker.step("building:90");
        awaitCall("41550");
        walker.step("item:0");
        awaitCall("41506");
        tap("build_queue_btn_boost");
        back();
        awaitCall("49155");
        until("the black market", () -> onScreen("BlackMarketHostFragment"));
        walker.step("tab:5");
        awaitCall("49152");
        until("the healer packs", () -> shows("Pikeman Heal") && shows("Heal attack info"));
        assertTrue("the second pack shows whole", rowShown(walker.find("Swordsman Heal")));

        walker.step("set:seekBar=3");
        tap("buy_button");

        Call buy = awaitCall("49157");
        assertEquals("attack", buy.param("tab"));
        assertEquals("[{\"type\":\"P1\",\"count\":3}]", buy.param("units"));
        until("the diamonds left", () -> shows("264") && shows("Healed 3"));
    }
}
