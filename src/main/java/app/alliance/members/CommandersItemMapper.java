/*
 * Maps one commanders element to a CommandersItem with an id, a name and a nested assignedMembers
 * list.
 */
package app.alliance.members;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAssignToGroupEntity;

public class CommandersItemMapper implements JsonParserHelper.ElementParser<AllianceMemberAssignToGroupEntity.CommandersItem> {

    /**
     * The same AssignToGroupParser reads the commander's own fields and is handed on to each
     * AssignedMembersItemMapper.
     */
    public final AssignToGroupParser parser;

    public CommandersItemMapper(AssignToGroupParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceMemberAssignToGroupEntity.CommandersItem parse(JsonElement element) {
        JsonObject response = element.getAsJsonObject();

        AllianceMemberAssignToGroupEntity.CommandersItem item = new AllianceMemberAssignToGroupEntity.CommandersItem();

        JsonPrimitive id = parser.getPrimitive(response, "id");
        // id defaults to 0 and name to null when getPrimitive returns null.
        item.setId(id != null ? id.getAsInt() : 0);

        JsonPrimitive name = parser.getPrimitive(response, "name");
        item.setName(name != null ? name.getAsString() : null);

        // assignedMembers
        item.setAssignedMembers(parser.parseTypedArray(response, "assignedMembers",
                new AssignedMembersItemMapper(parser)));

        // The nested list is whatever parseTypedArray returns for assignedMembers, stored with no
        // further checks.
        return item;
    }
}
