/*
 * Builds an AllianceMemberGroupsEntity from a response object. It holds a commander name string
 * and a list of assigned members, and each array element is handed to an
 * AssignedMembersItemDeserializer that reads its fields through this parser's getPrimitive.
 */
package app.alliance.members;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

public class AllianceMemberGroupsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
        AllianceMemberGroupsEntity entity = new AllianceMemberGroupsEntity();

        JsonPrimitive primitive = getPrimitive(jsonObject, "commanderName");
        // A null from getPrimitive leaves the commander name null rather than empty.
        entity.setCommanderName(primitive != null ? primitive.getAsString() : null);

        entity.setMembers(parseTypedArray(jsonObject, "assignedMembers", new AssignedMembersItemDeserializer(this)));

        return entity;
    }
}
