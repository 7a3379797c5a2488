package app.adapter.spy;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesRallyPointEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

/**
 * Builds a SendSpiesRallyPointEntity; each missing primitive falls back to 0, 0L or null instead
 * of failing the parse.
 */
public class RallyPointParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type classOfT, n context) {
        SendSpiesRallyPointEntity entity = new SendSpiesRallyPointEntity();
        s espionageLevelJson = getPrimitive(json, "espionageLevel");
        entity.setEspionageLevel(espionageLevelJson != null ? espionageLevelJson.g() : 0);
        s spyCountJson = getPrimitive(json, "spyCount");
        entity.setSpyCount(spyCountJson != null ? spyCountJson.g() : 0);
        r holdingJson = json.o("holding");
        HoldingItem holdingItem = deserializeValue(context, holdingJson, HoldingItem.class);
        // Without a holding, no holdings array is set and the missions are never parsed.
        if (holdingItem != null) {
            // The holdings array always has exactly one entry, the single parsed holding.
            entity.setHoldings(new HoldingItem[]{holdingItem});
            ArrayList<SpyMission> missions = new ArrayList<>();
            // Missions are attached to the holding rather than the entity.
            fillCollection(json, "missions", new SpyMissionAdapter(this, context), missions);
            holdingItem.setMissions(missions);
        }
        s espionageLevelOwnJson = getPrimitive(json, "espionageLevelOwn");
        entity.setEspionageLevelOwn(espionageLevelOwnJson != null ? espionageLevelOwnJson.g() : 0);
        s espionageLevelAllianceJson = getPrimitive(json, "espionageLevelAlliance");
        entity.setEspionageLevelAlliance(espionageLevelAllianceJson != null ? espionageLevelAllianceJson.g() : 0);
        s espionageLevelEmperorJson = getPrimitive(json, "espionageLevelEmperor");
        entity.setEspionageLevelEmperor(espionageLevelEmperorJson != null ? espionageLevelEmperorJson.g() : 0);
        s allianceIdJson = getPrimitive(json, "allianceId");
        entity.setAllianceId(allianceIdJson != null ? allianceIdJson.g() : 0);
        s allianceNameJson = getPrimitive(json, "allianceName");
        // The alliance name is the only field left null when absent.
        entity.setAllianceName(allianceNameJson != null ? allianceNameJson.k() : null);
        s alliancePointsJson = getPrimitive(json, "alliancePoints");
        // Alliance points are kept as a long and default to 0L.
        entity.setAlliancePoints(alliancePointsJson != null ? alliancePointsJson.m() : 0L);
        return entity;
    }
}
