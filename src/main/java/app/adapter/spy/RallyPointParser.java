/*
 * Builds a SendSpiesRallyPointEntity from one JSON response object. Scalar fields are read through
 * getPrimitive and fall back to 0, 0L or null when it yields null. The holding object is
 * deserialized through the Gson context. Missions are parsed only when a holding item results, and
 * they are attached to that holding rather than to the entity.
 */
package app.adapter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public class RallyPointParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type classOfT, JsonDeserializationContext context) {
        SendSpiesRallyPointEntity entity = new SendSpiesRallyPointEntity();
        JsonPrimitive espionageLevelJson = getPrimitive(json, "espionageLevel");
        entity.setEspionageLevel(espionageLevelJson != null ? espionageLevelJson.getAsInt() : 0);
        JsonPrimitive spyCountJson = getPrimitive(json, "spyCount");
        entity.setSpyCount(spyCountJson != null ? spyCountJson.getAsInt() : 0);
        // Gson's getAsJsonObject returns null here when the holding key is absent.
        JsonObject holdingJson = json.getAsJsonObject("holding");
        HoldingItem holdingItem = deserializeValue(context, holdingJson, HoldingItem.class);
        // With no holding item, the holdings array is never set and the missions list is never
        // parsed, so any missions in the JSON are dropped.
        if (holdingItem != null) {
            entity.setHoldings(new HoldingItem[]{holdingItem});
            ArrayList<SpyMission> missions = new ArrayList<>();
            // SpyMissionAdapter hands each element to this same deserialization context, so
            // missions are converted by the adapters registered with it.
            parseCollection(json, "missions", new SpyMissionAdapter(this, context), missions);
            holdingItem.setMissions(missions);
        }
        JsonPrimitive espionageLevelOwnJson = getPrimitive(json, "espionageLevelOwn");
        entity.setEspionageLevelOwn(espionageLevelOwnJson != null ? espionageLevelOwnJson.getAsInt() : 0);
        JsonPrimitive espionageLevelAllianceJson = getPrimitive(json, "espionageLevelAlliance");
        entity.setEspionageLevelAlliance(espionageLevelAllianceJson != null ? espionageLevelAllianceJson.getAsInt() : 0);
        JsonPrimitive espionageLevelEmperorJson = getPrimitive(json, "espionageLevelEmperor");
        entity.setEspionageLevelEmperor(espionageLevelEmperorJson != null ? espionageLevelEmperorJson.getAsInt() : 0);
        JsonPrimitive allianceIdJson = getPrimitive(json, "allianceId");
        entity.setAllianceId(allianceIdJson != null ? allianceIdJson.getAsInt() : 0);
        JsonPrimitive allianceNameJson = getPrimitive(json, "allianceName");
        entity.setAllianceName(allianceNameJson != null ? allianceNameJson.getAsString() : null);
        JsonPrimitive alliancePointsJson = getPrimitive(json, "alliancePoints");
        entity.setAlliancePoints(alliancePointsJson != null ? alliancePointsJson.getAsLong() : 0L);
        return entity;
    }
}
