/*
 * Produces a MissionsAllyEntity holding only the "missions" array. Each element is mapped by a new
 * MissionsAllyItemDeserializer that borrows this parser's getPrimitive.
 */
package app.missions.personal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;
import app.json.BaseResponseParser;

public class MissionsAllyDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MissionsAllyEntity missionsAllyEntity = new MissionsAllyEntity();
        missionsAllyEntity.setMissions(parseTypedArray(json, "missions", new MissionsAllyItemDeserializer(this)));
        return missionsAllyEntity;
    }
}
