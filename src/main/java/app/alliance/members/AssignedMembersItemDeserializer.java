package app.alliance.members;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

/**
 * Parses one element of the "assignedMembers" array. Field lookups go through the owning parser's
 * getPrimitive.
 */
public class AssignedMembersItemDeserializer implements JsonParserHelper.ElementParser {
    public final AllianceMemberGroupsDeserializer owner;

    public AssignedMembersItemDeserializer(AllianceMemberGroupsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable parse(p json) {
        AllianceMemberGroupsEntity.AssignedMembersItem assignedMemberItem = new AllianceMemberGroupsEntity.AssignedMembersItem();
        r jsonObject = json.i();
        s primitive = owner.getPrimitive(jsonObject, "name");
        // If no primitive comes back for a key, name stays null and userId falls back to 0.
        assignedMemberItem.setName(primitive != null ? primitive.k() : null);
        primitive = owner.getPrimitive(jsonObject, "userId");
        assignedMemberItem.setUserId(primitive != null ? primitive.g() : 0);

        return assignedMemberItem;
    }
}
