/*
 * Maps one element of a commander's assignedMembers array to an AssignedMembersItem that holds
 * only a name. CommandersItemMapper creates it with the shared AssignToGroupParser, whose
 * getPrimitive it uses.
 */
package app.alliance.members;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

public class AssignedMembersItemMapper implements JsonParserHelper.ElementParser<AllianceMemberAssignToGroupEntity.AssignedMembersItem> {

    public final AssignToGroupParser parser;

    public AssignedMembersItemMapper(AssignToGroupParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceMemberAssignToGroupEntity.AssignedMembersItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException; a missing name
        // yields null.
        JsonObject json = element.getAsJsonObject();

        AllianceMemberAssignToGroupEntity.AssignedMembersItem item = new AllianceMemberAssignToGroupEntity.AssignedMembersItem();

        JsonPrimitive name = parser.getPrimitive(json, "name");
        item.setName(name != null ? name.getAsString() : null);

        return item;
    }
}
