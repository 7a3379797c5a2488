/*
 * Reads the mission summary from a nested "missions" object into MissionsEntity.Missions. It reads
 * two counters and two arrays, and the arrays are parsed by PersonalMissionDeserializer and
 * AllianceMissionDeserializer, each built around this instance.
 */
package l.a.a.a.p.missions;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;
import app.json.BaseResponseParser;

public class MissionsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionsEntity.Missions missions;
        MissionsEntity missionsEntity = new MissionsEntity();
        // With no "missions" object, setMissions receives null. Callers then find no Missions
        // object, not an empty one.
        JsonObject missionsJson = getObject(json, "missions");
        if (missionsJson == null) {
            missions = null;
        } else {
            missions = new MissionsEntity.Missions();
            JsonPrimitive incommingAttacksValue = getPrimitive(missionsJson, "incommingAttacks");
            // The counters are taken from the payload as sent, defaulting to 0, and are not
            // computed from the array lengths.
            missions.setIncommingAttacks(incommingAttacksValue != null ? incommingAttacksValue.getAsInt() : 0);
            JsonPrimitive incommingAllianceAttacksValue = getPrimitive(missionsJson, "incommingAllianceAttacks");
            missions.setIncommingAllianceAttacks(incommingAllianceAttacksValue != null ? incommingAllianceAttacksValue.getAsInt() : 0);
            // Both arrays are looked up inside missionsJson, not at the top level of the response.
            missions.setPersonal(parseTypedArray(missionsJson, "personal", new PersonalMissionDeserializer(this)));
            missions.setAlliance(parseTypedArray(missionsJson, "alliance", new AllianceMissionDeserializer(this)));
        }
        missionsEntity.setMissions(missions);
        return missionsEntity;
    }
}
