/*
 * Turns a JSON response object into an AllianceDescriptionEditEntity that holds only the
 * description string, as the createEntity hook of BaseResponseParser.
 */
package app.alliance.description;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.description.AllianceDescriptionEditEntity;

public class AllianceDescriptionEditParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceDescriptionEditEntity entity = new AllianceDescriptionEditEntity();

        JsonPrimitive description = getPrimitive(response, "description");
        // When getPrimitive returns null the description stays null rather than becoming an empty
        // string, so callers must check for null.
        entity.setDescription(description != null ? description.getAsString() : null);

        return entity;
    }
}
