package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.junit.Before;
import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;

/**
 * Village, buildings and economy (JOBS.md J016-J043): each test logs in to the village and opens one
 * job's screen from its building (the scene's tap) or its widget.
 */
public class VillageTest extends AppTestBase {

    /** The village model (answer file of 49700) a test logs in to, instead of the class's own. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Village {
        String value();
    }

    /** The realm list (answer file of 109) a test logs in to; the test picks its realm from the list. */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Realms {
        String value();
    }

    @Before
    public void enterTheVillage() throws Exception {
        Village village = getClass().getMethod(testName.getMethodName()).getAnnotation(Village.class);
        if (village != null) {
            answerFrom("49700", village.value());
        }
        Realms realms = getClass().getMethod(testName.getMethodName()).getAnnotation(Realms.class);
        if (realms != null) {
            answerFrom("109", realms.value());
            submitLogin("anna1", "secret1");
            until("the realm list", () -> onScreen("ZendaZoSettingsFragment"));
            return;
        }
        login("anna1", "secret1");
    }

    /** J016: the village shows the model's resources and its bottom bar menu. */
    @Test
    public void theVillageShowsItsResourcesAndMenu() throws Exception {
        assertEquals(1, calls("49700").size());
        until("what the answer holds", () -> shows("4 321"));
        assertTrue(shows("Menu item realm info"));
        View cell = (View) walker.find("Menu item quests").getParent();
        assertTrue("the bottom bar's menu shows two of its items", walker.find("village_bottom_bar_menu").getWidth() >= 2 * cell.getWidth());
        assertTrue("the footer's map and messages icons have no width",
                walker.find("footer_left_icon").getWidth() > 0 && walker.find("footer_right_icon_msg").getWidth() > 0);
    }

    /** J025: the resources building shows the province's income per resource; hire sends the workers. */
    @Test
    public void theResourcesBuildingShowsTheIncomeAndHiresWorkers() throws Exception {
        walker.step("building:1");
        awaitCall("701");
        until("the resources", () -> onScreen("ResourcesTabsFragment"));
        until("what the answer holds", () -> shows("333") && shows("77") && shows("+10%"));
        assertTrue("a worker slider's capacity and income have no width",
                walker.find("iron_mine_capacity").getWidth() > 0 && walker.find("iron_mine_income").getWidth() > 0);

        tap("Hire");

        Call hire = awaitCall("702");
        assertEquals("{\"wood\":31,\"iron\":22,\"stone\":13}", hire.param("workers"));
        until("what the answer holds", () -> shows("555") && shows("180"));
    }

    /** J025: the resources' all provinces tab lists each province's free population and workers in a row shown whole; the footer hires wood everywhere. */
    @Test
    public void allProvincesShowTheirFreePopulationAndWorkers() throws Exception {
        walker.step("building:1");
        awaitCall("701");
        until("the resources", () -> onScreen("ResourcesTabsFragment"));

        walker.step("tab:1");

        awaitCall("48452");
        until("the provinces", () -> shows("864") && shows("50 / 100") && shows("+5%"));
        assertTrue("the province's row shows whole", rowShown(walker.find("864")));
        assertTrue("the footer's wood hire has no width", walker.find("all_res_footer_wood_hire").getWidth() > 0);

        tap("all_res_footer_wood_hire");

        Call hire = awaitCall("48450");
        assertEquals("wood max", hire.param("resource") + " " + hire.param("mode"));
    }

    /** J026: the farms building shows the current province's farms (an expired boss bonus hides its row); the empire tab lists each province's farms. */
    @Test
    public void theFarmsBuildingShowsTheFarmsOfTheProvinceAndTheEmpire() throws Exception {
        walker.step("building:6");
        awaitCall("47550");
        until("the farms", () -> onScreen("FarmsFragment"));
        until("what the answer holds", () -> shows("432") && shows("678"));
        assertFalse(shows("Population growth bonus title"));

        walker.step("tab:1");

        awaitCall("47600");
        until("the empire's farms", () -> shows("2 468") && shows("12"));
    }

    /** J027: the houses building shows the current province's houses; the empire tab lists each province's houses. */
    @Test
    public void theHousesBuildingShowsTheHousesOfTheProvinceAndTheEmpire() throws Exception {
        walker.step("building:5");
        awaitCall("47650");
        until("the houses", () -> onScreen("HousesTabFragment"));
        until("what the answer holds", () -> shows("543") && shows("765"));

        walker.step("tab:1");

        awaitCall("47700");
        until("the empire's houses", () -> shows("1 357") && shows("9 753"));
    }

    /** J037: the depot station opens on its transport tab with the holdings to send to. */
    @Test
    public void theDepotStationListsTheHoldingsToTransportTo() throws Exception {
        walker.step("building:4");
        awaitCall("41650");
        until("the depot station", () -> onScreen("CaldeNorFragment"));
        until("the holdings", () -> shows("Province Two"));
        until("what the answer holds", () -> shows("130") && shows("140"));
    }

    /** J020: the university opens its researches. */
    @Test
    public void theUniversityShowsItsResearches() throws Exception {
        walker.step("building:7");
        assertEquals("1", awaitCall("41506").param("buildingTypeId"));
        until("the university", () -> onScreen("UniversityFragment"));
        until("what the answer holds", () -> shows("Lumber Mill"));
    }

    /** J035: an imperial road building shows its roads with their level and build timer. */
    @Test
    public void theImperialRoadsShowTheRoads() throws Exception {
        walker.step("building:41");
        assertEquals("41", awaitCall("42952").param("controllerId"));
        until("the roads", () -> onScreen("ImperialRoadsFragment"));
        until("what the answer holds", () -> shows("Road North [2]") && shows("01:02:03"));
    }

    /** J035: the commercial itineraries list the roads and their income. */
    @Test
    public void theCommercialItinerariesListTheRoads() throws Exception {
        walker.step("building:15");
        awaitCall("43000");
        until("the itineraries", () -> onScreen("CommercialItineraryFragment"));
        until("what the answer holds", () -> shows("Road North") && shows("Road South") && shows("777"));
    }

    /** J036: the wonders building lists the wonders; a wonder that can't be activated shows no activate button. */
    @Test
    public void theWondersBuildingListsTheWonders() throws Exception {
        walker.step("building:94");
        awaitCall("49950");
        until("the wonders", () -> onScreen("WondersListFragment"));
        until("what the answer holds", () -> shows("Colossus Prime") && shows("Hanging Gardens"));

        walker.step("item:0");

        until("the wonder", () -> onScreen("WonderDetailFragment") && shows("Desc of Colossus Prime"));
        assertFalse("a wonder that can't be activated shows Activate", shows("Activate"));
    }

    /** J036: a wonder priced in a resource without an icon (type 5) opens with its price. */
    @Test
    public void aWonderPricedInAResourceWithoutIconOpens() throws Exception {
        String wonders = new String(getClass().getResourceAsStream("/answers/VillageTest/49950.json").readAllBytes(), "UTF-8");
        answer("49950", wonders.replaceFirst("\"type\": 1", "\"type\": 5"));
        walker.step("building:94");
        until("the wonders", () -> onScreen("WondersListFragment") && shows("Colossus Prime"));

        walker.step("item:0");

        until("the wonder", () -> onScreen("WonderDetailFragment") && shows("Desc of Colossus Prime"));
    }

    /** J032: the temple opens on its chests with their prices and the reset timer; a chest's open button opens one of the selected pack (normal, 1). */
    @Test
    public void theTempleShowsItsChests() throws Exception {
        walker.step("building:92");
        awaitCall("49503");
        until("the temple", () -> onScreen("TempleTabsView"));
        until("what the answer holds", () -> shows("Temple chests") && shows("Temple special") && shows("00:59:59"));

        assertTrue(shows("Open"));
        tap("open_chest_button");

        assertEquals("1", awaitCall("49501").param("index"));
    }

    /** J032: the use button of the lucky charm's dialog reopens the selected pack (normal, 1). */
    @Test
    public void theCharmsUseButtonReopensTheSelectedPack() throws Exception {
        String chests = new String(getClass().getResourceAsStream("/answers/VillageTest/49503.json").readAllBytes(), "UTF-8");
        answer("49503", chests.replace("\"ioItems\": []", "\"ioItems\": [{\"itemId\": 77, \"type\": 30, \"name\": \"Lucky Charm\", "
                + "\"description\": \"More luck\", \"isMarketable\": true, \"canUseFromInventory\": true, \"diamondsCost\": 5, \"itemCount\": 0}]"));
        walker.step("building:92");
        until("the temple", () -> onScreen("TempleTabsView") && shows("Lucky Charm"));
        tap("buy_button");
        tap("Use item");

        Call gifts = awaitCall("49500");
        assertEquals("1 normal", gifts.param("paramId") + " " + gifts.param("option"));
    }

    /** J028: the happiness widget opens the economy on the taxes of each province; the maximum shortcut sets the taxes. */
    @Test
    public void theHappinessWidgetOpensTheTaxesPerProvinceAndSetsThem() throws Exception {
        tap("village_happiness_layout");
        awaitCall("43401");
        until("the economy", () -> onScreen("EconomyFragment"));
        until("what the answer holds", () -> shows("Economy province 1") && shows("Economy current happiness 60 90"));
        assertTrue("the tax slider has no height", walker.find("economy_slider").getHeight() > 0);
        assertTrue("no set-tax button", walker.find("Set tax") != null);

        tap("Shortcuts");
        tap("Maximum");

        assertEquals("2", awaitCall("43500").param("mode"));
        until("the taxes set", () -> onScreen("EconomyFragment") && shows("Economy current happiness 55 90"));
    }

    /** J030: the government widget opens the governments on the current one; its picture opens the bonus effects, whose rows hold only their own views. */
    @Test
    @Village("49700-government")
    public void theGovernmentWidgetOpensTheCurrentGovernment() throws Exception {
        tap("top_bar_government_layout");
        awaitCall("43801");
        until("the governments", () -> onScreen("GovernmentsTabHostFragment"));
        // The current government's page replaces the activate button with its footer text (setFooterView keeps only the frame's two children).
        until("what the answer holds", () -> shows("Monarchy Alpha") && (shows("Premium activate") || shows("Wonder active text")));
        TextView tab = (TextView) ((ViewGroup) walker.find("sys_tab_bar")).getChildAt(0);
        assertTrue("the tab's icon can be seen", tab.getCompoundDrawables()[3].getBounds().height() > 0);

        tap("image_current_goverment");
        awaitCall("43803");
        until("the bonus effects", () -> shows("+2% wood"));
        assertTrue("the title row holds no generate button", besides("Set bonus effects title Monarchy Alpha", "generate_btn") == null);
        assertTrue("the last effect shows whole", rowShown(walker.find("-2% gold")));
    }

    /** J039: the top bar opens the throne hall with its statistics tabs. */
    @Test
    public void theTopBarOpensTheThroneHall() throws Exception {
        tap("village_top_bar_view");
        awaitCall("47000");
        until("the throne hall", () -> onScreen("PelveTorFragment"));
        until("what the answer holds", () -> shows("Economy") && shows("Evolution"));
    }

    /** J041: the barbarian threat widget lists the threat per holding. */
    @Test
    public void theBarbarianThreatListsTheHoldings() throws Exception {
        tap("village_barbarian_threat_layout");
        awaitCall("41150");
        until("the threat", () -> onScreen("BarbarianThreatView"));
        until("what the answer holds", () -> shows("Barbarian threat level high") && shows("Barbarian threat footer message 35%"));
    }

    /** J042: the realm info menu item shows the era and the realm. */
    @Test
    public void theRealmInfoShowsTheEra() throws Exception {
        tapInRow("Menu item realm info", "bottom_bar_menu_item_image");
        awaitCall("41750");
        until("the realm info", () -> onScreen("RealmInfoFragment"));
        until("what the answer holds", () -> shows("Realm Zephyr") && shows("Era ends 7"));
    }

    /** J043: the first menu item opens the activity log with the last logins. */
    @Test
    public void theActivityLogListsTheLogins() throws Exception {
        tapInRow("Menu item global", "bottom_bar_menu_item_image");
        awaitCall("43350");
        until("the activity log", () -> onScreen("ActivityLogFragment"));
        until("what the answer holds", () -> shows("Browser Mozilla") && shows("2026-12-14 08:09"));
    }

    /** J031: the acts of ruling widget opens the individual acts: the next generation's countdown and each act with its reward. */
    @Test
    public void theActsOfRulingListTheActs() throws Exception {
        tap("acts_of_rule_holder");
        assertEquals("1", awaitCall("43952").param("type"));
        until("the acts of ruling", () -> onScreen("LanneTraTabsView"));
        until("what the answer holds", () -> shows("Collect 500 wood") && shows("Train 20 spearmen") && shows("70"));
        assertTrue(shows("Start"));
    }

    /** J034: the festivals building opens the small instant festivals: each province's price and the total of all. */
    @Test
    public void theFestivalsListTheProvinces() throws Exception {
        walker.step("building:9");
        assertEquals("1", awaitCall("43653").param("holdingId"));
        until("the festivals", () -> onScreen("FestivalsTabsFragment"));
        until("what the answer holds", () -> shows("Festival Alpha") && shows("Festival Beta") && shows("700"));
        // Half of the prices of the provinces whose timer has run out.
        assertEquals("500", textOf("total_price"));
    }

    /** The tavern building's development info opens a dialog with the building's name and level. */
    @Test
    public void aBuildingsDevelopmentInfoShowsItsNameAndLevel() throws Exception {
        walker.step("building:11");
        assertEquals("11", awaitCall("41509").param("actionId"));
        until("what the answer holds", () -> shows("Tavern Gamma [4]") && shows("The tavern hires heroes."));
    }

    /** J019, J018: the town hall lists its sections; economy constructions lists the buildings with their level and build time. */
    @Test
    public void theTownHallOpensTheEconomyConstructions() throws Exception {
        walker.step("building:90");
        awaitCall("41550");
        until("the town hall", () -> onScreen("TownHallHomeFragment"));
        until("its sections", () -> shows("Economy constructions") && shows("Military constructions"));

        walker.step("item:0");

        assertEquals("3", awaitCall("41506").param("buildingTypeId"));
        until("the economy constructions", () -> onScreen("EconomyBuildFragment"));
        until("what the answer holds", () -> shows("Lumber Mill [3]") && shows("Stone Quarry [2]") && shows("00:10:00"));
    }

    /** J029: the economy's happiness tab shows the province's happiness and its modifiers. */
    @Test
    public void theHappinessTabShowsTheProvincesHappiness() throws Exception {
        tap("village_happiness_layout");
        awaitCall("43401");
        until("the economy", () -> onScreen("EconomyFragment"));
        walker.step("tab:1");

        awaitCall("43400");
        until("what the answer holds", () -> shows("Economy current happiness 77 140") && shows("Festival joy"));
        // A negative modifier is red, not the background's gold.
        int red = ((TextView) walker.find("-2")).getCurrentTextColor();
        assertTrue("-2 in #" + Integer.toHexString(red), Color.red(red) > 2 * Color.green(red) && Color.red(red) > 2 * Color.blue(red));
        walker.step("tab:0");
    }

    /** J017: the location widget lists the provinces; a picked province is switched to and its village shown. */
    @Test
    public void aProvincePickedFromTheHoldingsIsSwitchedTo() throws Exception {
        tap("village_location_layout");
        until("the holdings", () -> shows("Provinces"));
        // From now on the server holds the second province as the current one.
        answerFrom("49700", "49701");

        GridView provinces = (GridView) walker.find("holdings_view");
        provinces.performItemClick(provinces.getChildAt(1), 1, provinces.getItemIdAtPosition(1));

        Call switchTo = awaitCall("49701");
        assertEquals("2", switchTo.param("x"));
        assertEquals("1", switchTo.param("y"));
        until("the other province", () -> onScreen("VillageFragment") && shows("2 468"));
    }

    /** J038: the depot station's gold transfer tab shows the gold to send and to receive; the gold set is sent. */
    @Test
    public void goldIsTransferredFromTheDepotStation() throws Exception {
        walker.step("building:4");
        awaitCall("41650");
        until("the depot station", () -> onScreen("CaldeNorFragment"));
        walker.step("tab:1");
        awaitCall("41600");
        until("what the answer holds", () -> shows("111") && shows("222"));
        assertTrue("the gold amounts have no width", walker.find("111").getWidth() > 0 && walker.find("222").getWidth() > 0);
        assertTrue("the slider shows before an ally is chosen", walker.find("transfer_gold_slider") == null);
        // The send button shows, enabled by the slider, once an ally is chosen.
        answerFrom("41601", "41601-walker");
        tap("transfer_gold_ally_name");
        walker.step("set:picker=1");
        tap("Depot station gold transfer ally set btn");
        assertEquals("32", awaitCall("41601").param("allyId"));

        walker.step("set:seekBar=80");
        tap("transfer_gold_send_btn");

        Call send = awaitCall("41602");
        assertEquals("32 80", send.param("allyId") + " " + send.param("amount"));
        walker.step("tab:0");
    }

    /** J021: an economy construction that lacks a building and wood shows what it still requires. */
    @Test
    public void aConstructionShowsWhatItRequires() throws Exception {
        answerFrom("41506", "41506-requirements");
        openEconomyConstructions();

        tap("Town hall upgrade");

        until("the requirements", () -> onScreen("ConstructionRequirementsFragment"));
        assertTrue(walker.texts().toString(), shows("Insufficient resources") && shows("600") && shows("Farm Gamma [5]"));
        assertTrue("the white heading has a dark ground", contrastUnder((TextView) walker.find("Insufficient resources")) >= 4.5);
    }

    /** J018: an economy construction's upgrade starts its build; the list shows the next level; the queued build is cancelled from its options. */
    @Test
    public void anEconomyConstructionIsUpgraded() throws Exception {
        openEconomyConstructions();

        tap("Town hall upgrade");

        Call build = awaitCall("41500");
        assertEquals("3", build.param("categoryId"));
        assertEquals("5", build.param("itemId"));
        assertEquals("1", build.param("quantity"));
        until("the next level", () -> shows("Lumber Mill [4]"));
        // The queued build's options panel opens; its Cancel, confirmed, cancels the build.
        tap("build_screen_queue_imageview_building_icon");
        tap("Cancel building");
        tap("Ui yes");
        assertEquals("5", awaitCall("41507").param("itemId"));
    }

    /** J018: a construction's prices start at the level after those already queued. */
    @Test
    public void theConstructionPricesStartAfterTheQueuedLevels() throws Exception {
        answerFrom("41506", "41506-boost");
        openEconomyConstructions();
        tapInRow("Lumber Mill [3]", "imageViewIcon");
        tap("Build screen dialog price and effects");

        // Lumber Mill is at level 3 with level 4 queued, so the prices start at level 5.
        assertEquals("5", awaitCall("41503").param("level"));
    }

    /** J022: a boost item bought from the build queue's items is fast bought with the screen's items. */
    @Test
    public void aBoostItemIsFastBoughtFromTheBuildQueue() throws Exception {
        answerFrom("41506", "41506-boost");
        openEconomyConstructions();
        tap("build_queue_btn_boost");
        until("the boost items", () -> shows("Builder Boost") && shows("Owned Boost"));

        tap("Buy");

        Call buy = awaitCall("49151");
        assertEquals("12", buy.param("type"));
        assertEquals("1", buy.param("amount"));
        assertEquals("3600", buy.param("quantity"));
        assertEquals("[301,302]", buy.param("ids"));
        until("the items closed", () -> !shows("Builder Boost"));
    }

    /** J023, J021: the technology tree shows the buildings; a building's level loads what it requires. */
    @Test
    public void theTechnologyTreeShowsABuildingsRequirements() throws Exception {
        openTechnologyTree();
        walker.step("item:0");
        Call tree = awaitCall("43209");
        assertEquals("1", tree.param("cityId"));
        assertEquals("1", tree.param("type"));
        until("the tree", () -> onScreen("CydaRioMainFragment") && shows("Lumber Mill"));
        assertTrue("the level lies over the name", above(besides("Lumber Mill", "level_text"), walker.find("Lumber Mill")));

        tap("Lumber Mill");
        tap("4");

        Call requirements = awaitCall("43203");
        assertEquals("5", requirements.param("id"));
        assertEquals("4", requirements.param("level"));
        until("what the answer holds", () -> shows("Well Delta"));
        assertTrue("the requirement's name shows whole", shownWhole(walker.find("Well Delta")));
    }

    /** J023: the units tree: a unit that requires nothing is picked and the tree stays open. */
    @Test
    public void theUnitsTreeTakesAUnitWithoutRequirements() throws Exception {
        answer("43202", "{\"apiVersion\":\"1\",\"method\":\"43202\",\"data\":{\"items\":[{\"id\":7,\"name\":\"Pikeman Rho\",\"type\":\"P2\"}],\"globalData\":{}}}");
        openTechnologyTree();
        walker.step("item:2");
        awaitCall("43202");
        until("the units", () -> onScreen("CydaRioUnitsFragment") && shows("Pikeman Rho"));

        tap("Pikeman Rho");

        until("the unit picked", () -> onScreen("CydaRioUnitsFragment") && shows("Pikeman Rho"));
    }

    /** J024: the cost calculator works out a building's next levels, each a row shown whole: the total cost and time. */
    @Test
    public void theCalculatorShowsABuildingsCost() throws Exception {
        openTechnologyTree();
        walker.step("item:3");
        awaitCall("43206");
        until("the calculator", () -> onScreen("TechCalcTabsFragment"));
        tap("name_btn");
        tap("Alliance diplomacy set");
        until("the building picked", () -> shows("Lumber Mill"));

        tap("calculate_btn");

        Call calculation = awaitCall("43210");
        assertEquals("wood", calculation.param("calcType"));
        assertEquals("3", calculation.param("fromLevel"));
        assertEquals("4", calculation.param("researchPoints"));
        until("what the answer holds", () -> shows("1 500") && shows("02:00:00"));
        assertTrue("the level's row shows whole", rowShown(walker.find("700")));
    }

    /** J033: the great temple's dialog repairs it; the village then shows the resources left. */
    @Test
    @Village("49700-temple")
    public void theGreatTempleIsRepaired() throws Exception {
        walker.step("building:90");
        until("the temple", () -> onScreen("GreatTempleDialog") && shows("333"));
        answerFrom("49700", "49700-repaired");

        tap("Great temple repair");

        awaitCall("49707");
        until("the village", () -> !onScreen("GreatTempleDialog") && shows("889"));
    }

    /** J040: vacation mode is activated from the premium hub after the confirmation; the village reloads. */
    @Test
    public void vacationModeIsActivatedOnConfirmation() throws Exception {
        tapInRow("Menu item premium", "bottom_bar_menu_item_image");
        awaitCall("47754");
        tap("Premium vacation mode");
        awaitCall("47753");
        until("vacation mode", () -> onScreen("VacationModeFragment") && shows("Premium vacation mod info param 48 120"));

        tap("activate");
        tap("Yes");

        awaitCall("47752");
        until("the village reloaded", () -> calls("49700").size() > 1);
    }

    /** J040: a realm in vacation mode opens on the vacation screen; leave ends vacation mode and opens the village. */
    @Test
    @Realms("109-vacation")
    public void vacationModeIsShownAtTheRealmAndLeft() throws Exception {
        tapInRow("VacRealm One", "player_realm_login");

        assertEquals("1", awaitCall("49704").param("playerId"));
        until("the vacation screen", () -> onScreen("VacationTabletView") && shows("1 357"));
        assertNoCall("49703");
        assertTrue(walker.find("stop_vacation_button").isShown());
        assertEquals("Vacation mode leave", textOf("stop_vacation_button"));

        tap("stop_vacation_button");

        awaitCall("49709");
        until("the village", () -> onScreen("VillageFragment") && !onScreen("VacationTabletView") && shows("4 321"));
    }

    private void openEconomyConstructions() throws Exception {
        walker.step("building:90");
        awaitCall("41550");
        walker.step("item:0");
        assertEquals("3", awaitCall("41506").param("buildingTypeId"));
        until("the economy constructions", () -> onScreen("EconomyBuildFragment") && shows("Lumber Mill"));
    }

    private void openTechnologyTree() throws Exception {
        tap("Menu item help");
        awaitCall("43857");
        tap("Tech cynevio");
        awaitCall("43200");
        until("the technology tree", () -> onScreen("CydaRioTabsFragment") && shows("Units"));
    }
}
