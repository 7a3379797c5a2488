/*
 * Builds a MissionsAllianceEntity from three top-level arrays and reads no scalar fields. Each
 * array goes through parseTypedArray with its own item parser, and each parser is given this
 * instance so it can use this instance's getPrimitive.
 */
package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;
import app.json.BaseResponseParser;

public class MissionsAllianceDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionsAllianceEntity missionsAllianceEntity = new MissionsAllianceEntity();
        // Each item parser is created for this call and holds only a reference back to this
        // parser.
        missionsAllianceEntity.setAttacksUponMyAlliance(parseTypedArray(json, "attacksUponMyAlliance", new AttacksUponMyAllianceDeserializer(this)));
        missionsAllianceEntity.setAllianceArmyMissions(parseTypedArray(json, "allianceArmyMissions", new AllianceArmyMissionsDeserializer(this)));
        missionsAllianceEntity.setAllianceRelocationMissions(parseTypedArray(json, "allianceRelocationMissions", new AllianceRelocationMissionsDeserializer(this)));
        return missionsAllianceEntity;
    }
}
