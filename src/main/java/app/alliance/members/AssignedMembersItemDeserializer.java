/*
 * Reads one assigned member entry, a name and an integer userId, into an AssignedMembersItem for
 * the list built by AllianceMemberGroupsDeserializer.
 */
package app.alliance.members;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

public class AssignedMembersItemDeserializer implements JsonParserHelper.ElementParser<AllianceMemberGroupsEntity.AssignedMembersItem> {
    /**
     * The owning response parser supplies getPrimitive. This class keeps no per-element state, so
     * one instance serves every element of the array.
     */
    public final AllianceMemberGroupsDeserializer owner;

    public AssignedMembersItemDeserializer(AllianceMemberGroupsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public AllianceMemberGroupsEntity.AssignedMembersItem parse(JsonElement json) {
        AllianceMemberGroupsEntity.AssignedMembersItem assignedMemberItem = new AllianceMemberGroupsEntity.AssignedMembersItem();
        // getAsJsonObject throws IllegalStateException if an array element is not a JSON object.
        JsonObject jsonObject = json.getAsJsonObject();
        JsonPrimitive primitive = owner.getPrimitive(jsonObject, "name");
        assignedMemberItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = owner.getPrimitive(jsonObject, "userId");
        assignedMemberItem.setUserId(primitive != null ? primitive.getAsInt() : 0);

        return assignedMemberItem;
    }
}
