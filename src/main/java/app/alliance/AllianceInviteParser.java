/*
 * Builds an AllianceInviteEntity holding a success flag and the list of users. The flag defaults
 * to false when it is absent.
 */
package app.alliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.AllianceInviteEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

import app.json.BaseResponseParser;

public class AllianceInviteParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        AllianceInviteEntity entity = new AllianceInviteEntity();

        JsonPrimitive success = getPrimitive(data, "success");
        entity.setSuccess(success != null ? success.getAsBoolean() : false);

        // Each element of "users" is handed to a new SearchUserParser, which reads its fields with
        // this parser's getPrimitive. What an absent array produces is up to parseTypedArray.
        SearchPlayerEntity.UsersItem[] usersItems = parseTypedArray(data, "users", new SearchUserParser(this));
        entity.setUsers(usersItems);

        return entity;
    }
}
