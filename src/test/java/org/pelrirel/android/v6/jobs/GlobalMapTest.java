package org.pelrirel.android.v6.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import app.client.android.common.custom.view.globalmap.blocks.BlockFlag;
import game.client.android.core.mvc.view.globalmap.GlobalMapFragment;
import net.drasato.pocketkingdom.R;

import org.junit.Test;
import org.pelrirel.android.v6.AppTestBase;
import org.pelrirel.android.v6.AppWalk;
import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;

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

    /**
     * J080, J094: "Menu item global" opens the map, which loads its images, then the blocks around
     * the player, and shows the answer's holding as a tile; a tap on it opens the holding's dialog,
     * which back closes; scrolled away, the map shows the way back over its menu, whose messages
     * icon opens the messages.
     */
    @Test
    public void theGlobalMapShowsItsTilesAndATileOpensItsDialog() throws Exception {
        openMap();

        assertTrue(walker.texts().toString(), shows("Global map search") && shows("Global map bookmarks"));
        assertTrue("the messages icon can be seen", walker.find("footer_right_icon_msg").getHeight() > 0);
        assertTrue("blocks asked for", calls("44303").get(0).params.getAsJsonArray("updated").size() > 0);
        assertTrue("images first", calls().indexOf(calls("44302").get(0)) < calls().indexOf(calls("44303").get(0)));
        BlockFlag tile = tile("h7");

        tapMap(centreX(tile), centreY(tile));

        Call holding = awaitCall("44650");
        assertEquals("h7", holding.param("holdingId"));
        assertEquals("1", holding.param("x"));
        assertEquals("1", holding.param("y"));
        until("the holding's dialog", () -> onScreen("AllyEnemyHoldingActionsDialog") && shows("EnemyKeep"));
        assertTrue(walker.texts().toString(), shows("EnemyLord"));

        // Back closes the topmost window, the dialog, and the map stays.
        walker.step("back");
        until("the map without the dialog", () -> !onScreen("AllyEnemyHoldingActionsDialog") && !shows("EnemyKeep"));
        assertTrue(walker.screen(), onScreen("GlobalMapFragment") && shows("Global map search"));
        // Scrolled away from home, the map shows the way back (arrow, holding, distance) over the menu.
        for (int i = 0; i < 5; i++) {
            walker.step("swipe:map_main_view@310,460,10,10");
        }
        walker.step("wait:2");
        assertTrue("the menu lies under the way back", above(walker.find("global_map_navigation_distance"), walker.find("menu_bar")));
        tap("footer_right_icon_msg");
        awaitCall("46350");
    }

    /** J081: a tap on open ground opens the terrain's dialog, whose bookmark button adds a bookmark there. */
    @Test
    public void aTapOnOpenGroundShowsTheTerrainAndBookmarksIt() throws Exception {
        openMap();
        BlockFlag tile = tile("h7");

        // Right of the tile, well inside the map (a tap left of x 0 is off the map and sends nothing).
        tapMap(centreX(tile) + 60, centreY(tile));

        Call terrain = awaitCall("45401");
        assertEquals("0", terrain.param("tileId"));
        until("the terrain's dialog", () -> onScreen("TerrainDialog") && shows("Green plains"));
        tap("Map terrain popup bookmark button");
        Call bookmark = awaitCall("45400");
        assertEquals(terrain.param("x"), bookmark.param("x"));
        assertEquals(terrain.param("y"), bookmark.param("y"));
    }

    /** J082: the map's bookmarks list the personal bookmarks; a bookmark is renamed from its options. */
    @Test
    public void theMapBookmarksListThePersonalOnes() throws Exception {
        openMap();

        tap("Global map bookmarks");

        awaitCall("44753");
        until("the bookmarks", () -> shows("BookmarkOne") && shows("BookmarkTwo"));
        walker.step("tap:bookmarks_options@1");
        tap("Rename");
        type("rename_text", "HomeCamp");
        tap("rename_button");

        Call rename = awaitCall("44751");
        assertEquals("b2", rename.param("id"));
        assertEquals("HomeCamp", rename.param("name"));
    }

    /** J082: the shared bookmarks tab lists each bookmark with who shared it. */
    @Test
    public void theSharedBookmarksShowWhoSharedThem() throws Exception {
        openMap();
        tap("Global map bookmarks");
        awaitCall("44753");

        walker.step("tab:1");

        awaitCall("44752");
        until("the shared bookmarks", () -> shows("SharerA") && shows("SharerB"));
    }

    /** J085: the map search's independent cities take a level and a distance from the picker and search with them. */
    @Test
    public void theIndependentCitiesSearchSendsThePickedFilters() throws Exception {
        openSearchDetails();

        tap("independent_city");
        until("the picker", () -> shows("Search indipendent cities") && shows("Dist400"));
        // The wheels leave the buttons room: Search is wholly inside the dialog.
        assertTrue(shownWhole(walker.find("button_negative")));
        tap("button_negative");

        Call search = awaitCall("45054");
        assertEquals("1", search.param("type"));
        // The level wheel starts on its second entry, the distance wheel on its fourth.
        JsonObject level = search.params.getAsJsonArray("params").get(0).getAsJsonObject();
        JsonObject distance = search.params.getAsJsonArray("params").get(1).getAsJsonObject();
        assertEquals("1 5 52", level.get("filter") + " " + level.get("option") + " " + level.get("subOption"));
        assertEquals("2 400", distance.get("filter") + " " + distance.get("option"));
        // The header and footer fill this small screen, so the list is read from its adapter.
        until("the cities", () -> onScreen("IndependentCitiesFragment") && walker.find("listView") instanceof ListView
                && ((ListView) walker.find("listView")).getCount() == 1);
        MapSearchByFilterEntity.SearchResultsItem city = (MapSearchByFilterEntity.SearchResultsItem)
                ((ListView) walker.find("listView")).getItemAtPosition(0);
        assertEquals("FreeCityOne", city.getName());
        assertTrue(walker.texts().toString(), shows("Indipendent cities"));
    }

    /** J085: the nomad camps search takes its range and distance from the second picker and searches with them. */
    @Test
    public void theNomadCampsSearchSendsThePickedFilters() throws Exception {
        openSearchDetails();

        tap("search_nomad_camp");
        until("the picker", () -> shows("Search nomad camps") && shows("Dist400"));
        tap("button_negative");

        Call search = awaitCall("45056");
        // The range wheel starts on its third entry, the distance wheel on its fourth.
        JsonObject range = search.params.getAsJsonArray("params").get(0).getAsJsonObject();
        JsonObject distance = search.params.getAsJsonArray("params").get(1).getAsJsonObject();
        assertEquals("1 6 63", range.get("filter") + " " + range.get("option") + " " + range.get("subOption"));
        assertEquals("2 400", distance.get("filter") + " " + distance.get("option"));
        until("the camps", () -> onScreen("NomadCampsSearchFragment"));
    }

    /** J085: searching all players takes a range and a distance from its picker's Search button (111) and lists them. */
    @Test
    public void theRangeAndDistanceSearchSendsThePickedFilters() throws Exception {
        answerFrom("45053", "45053-j2");
        openSearchDetails();

        tap("search_by_range_and_distance");
        until("the picker", () -> shows("Search all players") && shows("Dist400"));
        tap("Search");

        Call search = awaitCall("45053");
        // The range wheel starts on its second entry, the distance wheel on its fourth.
        JsonObject range = search.params.getAsJsonArray("params").get(0).getAsJsonObject();
        JsonObject distance = search.params.getAsJsonArray("params").get(1).getAsJsonObject();
        assertEquals("1 1", range.get("filter") + " " + range.get("option"));
        assertEquals("2 400", distance.get("filter") + " " + distance.get("option"));
        until("the players", () -> onScreen("PlayersSearchFragment") && "RangePlayerOne RangePlayerTwo".equals(resultNames()));
    }

    /** J085: the abandoned empires search takes points and a distance from its picker's Search button (111). */
    @Test
    public void theAbandonedEmpiresSearchSendsThePickedFilters() throws Exception {
        answerFrom("45052", "45052-j2");
        openSearchDetails();

        tap("search_abandent_empires");
        until("the picker", () -> shows("Search abondoned empires") && shows("Dist400"));
        tap("Search");

        Call search = awaitCall("45052");
        JsonObject points = search.params.getAsJsonArray("params").get(0).getAsJsonObject();
        JsonObject distance = search.params.getAsJsonArray("params").get(1).getAsJsonObject();
        assertEquals("1 4 43", points.get("filter") + " " + points.get("option") + " " + points.get("subOption"));
        assertEquals("2 400", distance.get("filter") + " " + distance.get("option"));
        until("the empires", () -> onScreen("PlayersSearchFragment") && "AbandonedOne AbandonedTwo".equals(resultNames()));
    }

    /** J083: the map search finds players and alliances as one types; an alliance's row lists its members. */
    @Test
    public void thePlayersSearchFindsPlayersAndAlliances() throws Exception {
        openSearchDetails();

        tap("search_players_and_alliances");
        until("the search", () -> onScreen("MapSearchPlayersAlliancesFragment"));
        type("search", "Map");
        walker.step("wait");

        assertEquals("Map", awaitCall("45102").param("playerName"));
        until("the results", () -> shows("MapUserOne") && shows("Alliance"));
        assertTrue("the clear button shows its image", ((ImageButton) walker.find("ibClear")).getDrawable() != null);
        // Rows: players' header, the player, alliances' header, the alliance (below this small screen's fold).
        walker.step("item:3");
        assertEquals("MapAllianceOne", awaitCall("45150").param("allianceName"));
        until("the members", () -> onScreen("MapSearchPlayersResultsFragment") && shows("MemberOne"));
    }

    /** J086: the my-alliance tab loads the alliance's searches; its holdings search lists the alliance's holdings. */
    @Test
    public void theMyAllianceTabSearchesTheAlliancesHoldings() throws Exception {
        openSearchDetails();

        walker.step("tab:1");
        awaitCall("45250");
        until("the alliance's searches", () -> walker.find("search_holdings") != null);
        tap("search_holdings");

        Call search = awaitCall("45251");
        assertEquals("2", search.param("type"));
        JsonObject params = search.params.getAsJsonObject("params");
        assertEquals("6 12", params.get("filter") + " " + params.get("option"));
        until("the holdings", () -> onScreen("HoldingSearchFragment") && shows("AllyHoldingOne"));
    }

    /** J084: the scouting tab searches the scouted colonies, then (a new search) the special resources. */
    @Test
    public void theScoutingTabSearchesColoniesAndSpecialResources() throws Exception {
        String details = new String(getClass().getResourceAsStream("/answers/GlobalMapTest/45200.json").readAllBytes(), "UTF-8");
        answer("45200", details.replace("\"hasAlliance\": true,", "\"hasAlliance\": true, \"hasScouting\": true,"));
        openMap();
        tap("Global map search");
        awaitCall("45200");
        until("the scouting tab", () -> onScreen("MapSearchFragment") && shows("Map search tab scouting"));

        walker.step("tab:2");
        awaitCall("45300");
        until("the scouting searches", () -> walker.find("bSearchColonies") != null);
        tap("bSearchColonies");

        Call colonies = awaitCall("45001");
        assertEquals("3", colonies.param("type"));
        JsonObject params = colonies.params.getAsJsonObject("params");
        assertEquals("8 16", params.get("filter") + " " + params.get("option"));
        until("the colonies", () -> onScreen("ColoniesSearchFragment") && shows("ColonyOne"));
        tap("new_search_button");
        until("the scouting searches", () -> !onScreen("ColoniesSearchFragment") && walker.find("bSpecialResources") != null);
        answerFrom("45002", "45002-lay2");
        tap("bSpecialResources");

        Call resources = awaitCall("45002");
        params = resources.params.getAsJsonArray("params").get(0).getAsJsonObject();
        assertEquals("3 8 14", resources.param("type") + " " + params.get("filter") + " " + params.get("option"));
        until("the resources", () -> onScreen("SpecialResourcesSearchFragment") && shows("+5% gold") && shows("+3% iron"));
    }

    /** J089: open ground's military post foundation shows the post's terrain; its button founds the post there. */
    @Test
    public void aMilitaryPostIsFoundedOnOpenGround() throws Exception {
        Call terrain = openTerrain();

        tap("Map found military post");
        Call info = awaitCall("44852");
        assertEquals(terrain.param("x") + " " + terrain.param("y"), info.param("targetX") + " " + info.param("targetY"));
        until("the foundation", () -> onScreen("FoundMilitaryPointDialog") && shows("HillsMil"));
        assertEquals("100", textOf("wood_count"));
        View travel = walker.find("map_found_military_point_travelling_time");
        assertTrue("the travelling time's value stands under its label",
                travel.findViewById(R.id.value).getTop() >= travel.findViewById(R.id.label).getBottom());
        tap("Map found military point footer button");

        Call found = awaitCall("44855");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " 3", found.param("x") + " " + found.param("y") + " " + found.param("terrainId"));
    }

    /** J089: open ground's trade post foundation shows the post's special resource; its button founds the post there. */
    @Test
    public void aTradePostIsFoundedOnOpenGround() throws Exception {
        Call terrain = openTerrain();

        tap("Map found trade post");
        Call info = awaitCall("44851");
        assertEquals(terrain.param("x") + " " + terrain.param("y"), info.param("targetX") + " " + info.param("targetY"));
        until("the foundation", () -> onScreen("FoundCommercialPointDialog") && shows("CoastTrade"));
        assertEquals("200", textOf("wood_count"));
        tap("Map found commersial point footer button");

        Call found = awaitCall("44857");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " 4 9",
                found.param("x") + " " + found.param("y") + " " + found.param("terrainId") + " " + found.param("specialResourceId"));
    }

    /** J089: ground without a special resource founds its trade post too, with no special resource id. */
    @Test
    public void aTradePostIsFoundedWithoutASpecialResource() throws Exception {
        String info = new String(getClass().getResourceAsStream("/answers/GlobalMapTest/44851.json").readAllBytes(), "UTF-8");
        answer("44851", info.replace("\"specialResource\": {\"id\": 9, \"name\": \"Pearls\"}, ", ""));
        openTerrain();
        tap("Map found trade post");
        until("the foundation", () -> onScreen("FoundCommercialPointDialog") && shows("CoastTrade"));
        tap("Map found commersial point footer button");
        assertEquals("0", awaitCall("44857").param("specialResourceId"));
    }

    /** J088: open ground's colony foundation (no terrain or modifier to pick) shows the colony's summary; its button founds it. */
    @Test
    public void aColonyIsFoundedOnOpenGround() throws Exception {
        Call terrain = openTerrain();

        tap("Map found colony button");
        Call info = awaitCall("44853");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " true", info.param("x") + " " + info.param("y") + " " + info.param("annex"));
        Call resume = awaitCall("44803");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " 0 5",
                resume.param("x") + " " + resume.param("y") + " " + resume.param("modifierId") + " " + resume.param("terrainId"));
        until("the colony's summary", () -> onScreen("FoundColonyFragment") && shows("ColonyPlains"));
        tap("Map found");

        Call found = awaitCall("44801");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " 5", found.param("coordX") + " " + found.param("coordY") + " " + found.param("terrainId"));
    }

    /** J090: open ground's rally point foundation sends the foundation there and shows the answer's message. */
    @Test
    public void aRallyPointIsFoundedOnOpenGround() throws Exception {
        Call terrain = openTerrain();

        tap("Map found rally point");

        Call found = awaitCall("44854");
        assertEquals(terrain.param("x") + " " + terrain.param("y"), found.param("x") + " " + found.param("y"));
        until("the message", () -> "RALLY-FOUNDED".equals(latestToast()));
    }

    /** J090: the alliance's rally point on the map shows its dialog; destroy shows what it costs and destroys it. */
    @Test
    public void aRallyPointIsViewedAndDestroyed() throws Exception {
        tapHoldingOfType(21, false);

        Call load = awaitCall("44602");
        assertEquals("h7 1 1", load.param("tileId") + " " + load.param("x") + " " + load.param("y"));
        until("the rally point", () -> onScreen("RallyPointDialog") && shows("RallyOne"));
        tap("Map my holding destroy button");
        assertEquals("h7", awaitCall("44601").param("id"));
        until("the destroy dialog", () -> onScreen("DestroyRallyPointFragment") && shows("RallyLossInfo"));
        tap("Map my holding destroy button");
        until("the confirmation", () -> shows("Map destroy rally point confirmation"));
        tap("Ui yes");

        assertEquals("r5", awaitCall("44600").param("id"));
    }

    /** J059: the alliance's own rally point's donate lists the army on the field; a part of a unit chosen on its slider is donated there, the alliance missions follow. */
    @Test
    public void anArmyPartIsDonatedToTheAlliancesRallyPoint() throws Exception {
        answer("44602", "{\"apiVersion\": \"1\", \"method\": \"44602\", \"data\": {\"isOwn\": true, \"name\": \"RallyOne\", \"distance\": 2, "
                + "\"canDonate\": true, \"globalData\": {}}}");
        tapHoldingOfType(21, false);
        until("the rally point", () -> onScreen("RallyPointDialog") && shows("RallyOne"));

        tap("Alliance possesions donate army");
        assertEquals("h7", awaitCall("42251").param("armyId"));
        until("the army", () -> onScreen("QuaneRaFragment") && shows("100") && shows("40"));
        assertTrue(walker.texts().toString(), shows("Distance") && shows("2") && shows("Reset") && shows("All"));
        walker.step("item:0");
        walker.step("set:seekBar=30");
        tap("select");
        tap("next");
        tap("Ui yes");

        Call donate = awaitCall("42250");
        assertEquals("h7", donate.param("holdingId"));
        assertEquals("[{\"type\":\"P1\",\"count\":30}]", donate.param("armies"));
        awaitCall("46757");
        until("the alliance missions", () -> onScreen("MissionsTabsFragment") && "ARMY-DONATED".equals(latestToast()));
    }

    /** J091: open ground's annex (no terrain or modifier to pick) shows the province's summary; its button annexes with the population typed. */
    @Test
    public void aProvinceIsAnnexedByInfluence() throws Exception {
        Call terrain = openTerrain();

        tap("Map found options annex province button");
        Call info = awaitCall("44850");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " false", info.param("x") + " " + info.param("y") + " " + info.param("annex"));
        Call resume = awaitCall("44705");
        assertEquals("5 2", resume.param("terrainId") + " " + resume.param("modifierId"));
        until("the province's summary", () -> onScreen("AnnexProvinceView") && shows("AnnexPlains"));
        type("population_to_send_input", "50");
        tap("Map annex");

        Call annex = awaitCall("44706");
        assertEquals(terrain.param("x") + " " + terrain.param("y") + " 5 2 50", annex.param("xCoord") + " " + annex.param("yCoord") + " "
                + annex.param("terrainId") + " " + annex.param("modifierId") + " " + annex.param("populationToSend"));
    }

    /** J091: a terrain picked for the annex (no modifiers, no holding) resumes the annex with its own terrain and modifier. */
    @Test
    public void aPickedTerrainResumesTheAnnex() throws Exception {
        answer("44850", "{\"apiVersion\": \"1\", \"method\": \"44850\", \"data\": {\"hasTerrains\": true, \"globalData\": {}}}");
        answer("44707", "{\"apiVersion\": \"1\", \"method\": \"44707\", \"data\": {\"terrains\": [{\"id\": 5, \"name\": \"HillsTAU\", \"modifierId\": 2}], \"globalData\": {}}}");
        openTerrain();
        tap("Map found options annex province button");
        until("the terrains", () -> onScreen("AnnexTerrainsView") && shows("HillsTAU"));
        tap("HillsTAU");
        tap("Map annex");

        Call resume = awaitCall("44705");
        assertEquals("5 2", resume.param("terrainId") + " " + resume.param("modifierId"));
    }

    /** J091: a population beyond the int range typed into the annex is held to the most that can be sent. */
    @Test
    public void anOverlongPopulationIsHeldToTheMost() throws Exception {
        openTerrain();
        tap("Map found options annex province button");
        until("the province's summary", () -> onScreen("AnnexProvinceView") && shows("AnnexPlains"));

        type("population_to_send_input", "99999999999");
        tap("Map annex");

        assertEquals("100", awaitCall("44706").param("populationToSend"));
    }

    /** J092: an own colony shows its details; destroy shows what it costs and, confirmed, destroys it. */
    @Test
    public void anOwnColonyIsViewedAndDestroyed() throws Exception {
        tapHoldingOfType(3, true);

        Call load = awaitCall("44905");
        assertEquals("h7 1 1", load.param("holdingId") + " " + load.param("x") + " " + load.param("y"));
        until("the colony", () -> onScreen("MyHoldingDialog") && shows("Colony 7"));
        tap("Map my holding destroy button");
        Call info = awaitCall("44903");
        assertEquals("h7 1 1", info.param("holdingId") + " " + info.param("x") + " " + info.param("y"));
        until("the destroy dialog", () -> onScreen("DestroyColonyFragment") && shows("DoomedPlains"));
        tap("Map my holding destroy button");
        until("the confirmation", () -> shows("Map destroy colony confirmation"));
        tap("Ui yes");

        assertEquals("77", awaitCall("44901").param("requestId"));
    }

    /** J093: an own vassal's dialog opens its tribute screen, where the tribute is collected, the vassal levelled up, then freed. */
    @Test
    public void anOwnVassalPaysItsTributeLevelsUpAndIsFreed() throws Exception {
        tapHoldingOfType(6, true);

        Call load = awaitCall("45451");
        assertEquals("h7 1 1", load.param("tileId") + " " + load.param("x") + " " + load.param("y"));
        until("the vassal", () -> onScreen("MyVassalDialog") && shows("VassalOne"));
        tap("Vassal go there");
        assertEquals("61", awaitCall("45502").param("newId"));
        until("the tribute", () -> onScreen("VassalTributeFragment") && "40".equals(textOf("tribute_income_value")));
        for (String button : new String[] {"collect_tribute_bt", "level_up_btn", "free_vassal"}) {
            assertTrue(button + " has a word", ((Button) walker.find(button)).getText().length() > 0);
        }
        tap("collect_tribute_bt");
        Call collect = awaitCall("45503");
        assertEquals("61 false", collect.param("vassalId") + " " + collect.param("useDiamonds"));
        tap("level_up_btn");

        assertEquals("61", awaitCall("45504").param("id"));
        // Free closes the tribute screen; the map asks to confirm and frees the vassal.
        tap("free_vassal");
        until("the confirmation", () -> onScreen("GlobalMapFragment") && shows("Vassal free message"));
        tap("Ui yes");
        assertEquals("61", awaitCall("45501").param("vassalId"));
    }

    /** J095: the map's castles button lists the influence castles; the castle picked is shown on the map. */
    @Test
    public void theMapListsTheInfluenceCastles() throws Exception {
        openMap();

        tap("Global map castles");

        awaitCall("44500");
        until("the castles", () -> onScreen("AllianceCastlesFragment") && shows("CastleAlliance"));
        walker.step("item:0");
        assertTrue("the picked castle's view-in-map can be seen", walker.find("viewInMap").getHeight() > 0);
        tap("viewInMap");
        until("the map again", () -> onScreen("GlobalMapFragment"));
    }

    /** J095: a neutral castle on the map shows its dialog. */
    @Test
    public void aNeutralCastleShowsItsDialog() throws Exception {
        tapHoldingOfType(22, false);

        Call load = awaitCall("44400");
        assertEquals("h7 1 1", load.param("tileId") + " " + load.param("x") + " " + load.param("y"));
        until("the castle", () -> onScreen("NeutralCastleDialog") && shows("NeutralKeep"));
        assertTrue(walker.texts().toString(), shows("Alliance possesions attack"));
        assertTrue("the popup's texts lie on its panel", contrastUnder((TextView) walker.find("allinces")) >= 4.5);
        assertTrue("the white level has a dark ground", contrastUnder((TextView) walker.find("alliances_castles")) >= 4.5);
    }

    /** J095, J091: a neutral (NPC) province shows its level and army; its annex loads the annexation there. */
    @Test
    public void anNpcProvinceShowsItsDialogAndAnnexes() throws Exception {
        tapHoldingOfType(7, false);

        Call load = awaitCall("44550");
        assertEquals("h7 1 1", load.param("tileId") + " " + load.param("x") + " " + load.param("y"));
        until("the province", () -> onScreen("NpcHoldingDialog") && shows("345"));
        tap("Annex");

        Call annex = awaitCall("44850");
        assertEquals("1 1 false", annex.param("x") + " " + annex.param("y") + " " + annex.param("annex"));
    }

    /** J096: the world boss on the map shows its hit points; attack loads the boss attack. */
    @Test
    public void theWorldBossShowsItsHitPointsAndIsAttacked() throws Exception {
        tapHoldingOfType(9, false);

        Call load = awaitCall("44350");
        assertEquals("h7 1 1", load.param("tileId") + " " + load.param("x") + " " + load.param("y"));
        until("the boss", () -> onScreen("WorldBossMapDialog") && shows("DragonBoss") && shows("900"));
        tap("Alliance possesions attack");

        Call attack = awaitCall("41952");
        assertEquals("1 9", attack.param("bossType") + " " + attack.param("attack_holding_type"));
    }

    /** J201: a scouting boss on the map opens the tower of knowledge, its slider's footer first; the spies picked on it are sent, not finished now. */
    @Test
    public void spiesAreSentToTheTowerOfKnowledge() throws Exception {
        answerFrom("44350", "44350-scouting");
        tapHoldingOfType(9, false);
        until("the boss", () -> onScreen("WorldBossMapDialog"));
        tap("Command center scouting send");

        assertEquals("9", awaitCall("50005").param("targetType"));
        until("the tower", () -> onScreen("TowerOfKnowledgeFragment") && shows("40") && walker.find("send_button") == null);
        walker.step("set:custom_slider=10");
        tap("Select");
        tap("Send");

        Call send = awaitCall("50000");
        assertEquals("10 false", send.param("count") + " " + send.param("finishNow"));
    }

    /** Opens the map with the answer's holding as a tile of this type (the map's dialog switch), own or not, and taps it. */
    private void tapHoldingOfType(int type, boolean own) throws Exception {
        answer("44303", "{\"apiVersion\": \"1\", \"method\": \"44303\", \"data\": {\"blocks\": [{\"id\": 1, \"data\": [{\"id\": \"h7\", "
                + "\"type\": 1, \"subtype\": " + type + ", \"isOwn\": " + own + ", \"x\": 1, \"y\": 1, \"w\": 1, \"h\": 1}]}], \"globalData\": {}}}");
        openMap();
        BlockFlag tile = tile("h7");
        tapMap(centreX(tile), centreY(tile));
    }

    /** Opens the map and taps open ground right of the answer's holding; the terrain's request. */
    private Call openTerrain() throws Exception {
        openMap();
        BlockFlag tile = tile("h7");
        tapMap(centreX(tile) + 60, centreY(tile));
        Call terrain = awaitCall("45401");
        until("the terrain's dialog", () -> onScreen("TerrainDialog") && shows("Green plains"));
        return terrain;
    }

    /** The names in the search results' list, read from its adapter (the header and footer fill this small screen). */
    private String resultNames() {
        if (!(walker.find("listView") instanceof ListView)) {
            return null;
        }
        ListView list = (ListView) walker.find("listView");
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            names.append(i == 0 ? "" : " ").append(((MapSearchByFilterEntity.SearchResultsItem) list.getItemAtPosition(i)).getName());
        }
        return names.toString();
    }

    private void openSearchDetails() throws Exception {
        openMap();
        tap("Global map search");
        awaitCall("45200");
        until("the search's details", () -> onScreen("MapSearchFragment") && walker.find("independent_city") != null);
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

    private IsometricGlobalMapView mapView() {
        for (Fragment fragment : ((FragmentActivity) walker.current()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GlobalMapFragment) {
                return ((GlobalMapFragment) fragment).globalMapView;
            }
        }
        throw new AssertionError("no map on " + walker.screen());
    }

    /** The tile the map made of the answer's block item with this id. */
    private BlockFlag tile(String key) throws Exception {
        until("the tile " + key, () -> mapView().tiles != null
                && mapView().tiles.stream().anyMatch(tile -> key.equals(tile.key)));
        return mapView().tiles.stream().filter(tile -> key.equals(tile.key)).findFirst().get();
    }

    /** The tile's middle on the screen (its outline's corners, scaled and scrolled as the map shows them). */
    private float centreX(BlockFlag tile) {
        IsometricGlobalMapView map = mapView();
        return (tile.vertices[0] + tile.vertices[2]) / 2 * map.zoom.scale - map.scroller.getScrollX();
    }

    private float centreY(BlockFlag tile) {
        IsometricGlobalMapView map = mapView();
        return (tile.textureCoords[1] + tile.textureCoords[3]) / 2 * map.zoom.scale - map.scroller.getScrollY();
    }

    /** A finger's tap on the map at this point of the view. */
    private void tapMap(float x, float y) throws Exception {
        AppWalk.Walker.gesture(mapView(), x, y, x, y);
        walker.settle();
    }
}
