/*
 * Parses the court response into a CourtEntity holding the user name and the court members. Each
 * member is converted by a CourtMemberParser that is given this parser.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity.CourtMembersItem;

public class CourtParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CourtEntity entity = new CourtEntity();

        JsonPrimitive primitive = getPrimitive(json, "userName");
        entity.setUserName(primitive != null ? primitive.getAsString() : null);

        // CourtMemberParser calls back into this parser's getPrimitive for every field of every
        // member.
        CourtMembersItem[] courtMembersItems = parseTypedArray(json, "courtMembers", new CourtMemberParser(this));
        entity.setCourtMembers(courtMembersItems);

        return entity;
    }
}
