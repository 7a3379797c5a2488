/*
 * Parses the global map response into a GlobalMapEntity. It also serves as the shared lookup
 * helper for the mission and block readers, which receive this instance. Top-level flags and
 * counts are read directly, the city coordinates fall back to app-wide selected values, missions
 * come from a nested object, and blocks are collected into a set. Absent scalars default to 0 or
 * false before any fallback applies.
 */
package app.map.parser;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.HashSet;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

public class GlobalMapParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        GlobalMapEntity entity = new GlobalMapEntity();
        JsonPrimitive unreadMessagesCount = getPrimitive(object, "unreadMessagesCount");
        entity.setUnreadMessagesCount(unreadMessagesCount != null ? unreadMessagesCount.getAsInt() : 0);
        JsonPrimitive hasAlliance = getPrimitive(object, "hasAlliance");
        entity.setHasAlliance(hasAlliance != null ? hasAlliance.getAsBoolean() : false);
        JsonPrimitive cityXValue = getPrimitive(object, "cityX");
        int cityX = cityXValue != null ? cityXValue.getAsInt() : 0;
        // A missing or zero coordinate falls back to the value held by the app.
        if (cityX == 0) {
            cityX = PelriRelV6App.selectedCityId;
        }
        entity.setCityX(cityX);
        JsonPrimitive cityYValue = getPrimitive(object, "cityY");
        int cityY = cityYValue != null ? cityYValue.getAsInt() : 0;
        // cityY follows the same rule, using selectedIslandId.
        if (cityY == 0) {
            cityY = PelriRelV6App.selectedIslandId;
        }
        entity.setCityY(cityY);
        entity.setMissions(parseMissions(getObject(object, "missions")));
        // Blocks go into a HashSet, so entries that BlocksItem's equals and hashCode treat as
        // equal are kept once, and response order is not preserved.
        HashSet<GlobalMapEntity.BlocksItem> blocks = new HashSet<>();
        parseCollection(object, "blocks", new BlocksItemReader(this), blocks);
        entity.setBlocks(blocks);
        JsonPrimitive hasBarbarianSearch = getPrimitive(object, "hasBarbarianSearch");
        entity.setHasBarbarianSearch(hasBarbarianSearch != null ? hasBarbarianSearch.getAsBoolean() : false);
        JsonPrimitive hasResourceCamps = getPrimitive(object, "hasResourceCamps");
        entity.setHasResourceCamps(hasResourceCamps != null ? hasResourceCamps.getAsBoolean() : false);
        return entity;
    }

    private GlobalMapEntity.Missions parseMissions(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        GlobalMapEntity.Missions missions = new GlobalMapEntity.Missions();
        JsonObject timers = getObject(entry, "timers");
        // The JSON keys map to differently named setters: ownIncoming fills the incoming timer,
        // alliance fills the alliance timer and ownOutgoing fills the personal timer.
        missions.setIncomingAttacksTimer(getLong(timers, "ownIncoming"));
        missions.setAllianceAttacksTimer(getLong(timers, "alliance"));
        missions.setPersonalAttacksTimer(getLong(timers, "ownOutgoing"));
        // Key strings such as incommingAttacks are matched exactly as written, so changing them
        // changes which field is read.
        JsonPrimitive incommingAttacks = getPrimitive(entry, "incommingAttacks");
        missions.setIncommingAttacks(incommingAttacks != null ? incommingAttacks.getAsInt() : 0);
        JsonPrimitive incommingAllianceAttacks = getPrimitive(entry, "incommingAllianceAttacks");
        missions.setIncommingAllianceAttacks(incommingAllianceAttacks != null ? incommingAllianceAttacks.getAsInt() : 0);
        missions.setPersonal(parseTypedArray(entry, "personal", new PersonalMissionReader(this)));
        missions.setAlliance(parseTypedArray(entry, "alliance", new AllianceMissionReader(this)));
        return missions;
    }
}
