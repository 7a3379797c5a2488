/*
 * Builds an AllianceMemberAssignToGroupEntity from a name and a commanders array. Each commander
 * element goes to a CommandersItemMapper, which in turn maps that commander's own assignedMembers
 * array, giving a two-level list.
 */
package app.alliance.members;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

public class AssignToGroupParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceMemberAssignToGroupEntity entity = new AllianceMemberAssignToGroupEntity();

        JsonPrimitive name = getPrimitive(response, "name");
        // name stays null when the response lacks it.
        entity.setName(name != null ? name.getAsString() : null);

        // commanders
        entity.setCommanders(parseTypedArray(response, "commanders", new CommandersItemMapper(this)));

        return entity;
    }
}
