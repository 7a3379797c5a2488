package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import app.json.BaseResponseParser;

/**
 * Fills three independent lists from top-level arrays. Each uses its own item parser, and none
 * depends on another being present.
 */
public class MissionsAllianceDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity parseEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionsAllianceEntity missionsAllianceEntity = new MissionsAllianceEntity();
        missionsAllianceEntity.setAttacksUponMyAlliance(parseArray(json, "attacksUponMyAlliance", new AttacksUponMyAllianceDeserializer(this)));
        missionsAllianceEntity.setAllianceArmyMissions(parseArray(json, "allianceArmyMissions", new AllianceArmyMissionsDeserializer(this)));
        missionsAllianceEntity.setAllianceRelocationMissions(parseArray(json, "allianceRelocationMissions", new AllianceRelocationMissionsDeserializer(this)));
        return missionsAllianceEntity;
    }
}
