package app.alliance.members;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberGroupsEntity;

/**
 * Builds the member groups entity from "commanderName" and the "assignedMembers" array.
 */
public class AllianceMemberGroupsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        AllianceMemberGroupsEntity entity = new AllianceMemberGroupsEntity();

        s primitive = getPrimitive(jsonObject, "commanderName");
        entity.setCommanderName(primitive != null ? primitive.k() : null);

        // Each array element goes through AssignedMembersItemDeserializer, which reads its fields
        // back through this parser.
        entity.setMembers(parseTypedArray(jsonObject, "assignedMembers", new AssignedMembersItemDeserializer(this)));

        return entity;
    }
}
