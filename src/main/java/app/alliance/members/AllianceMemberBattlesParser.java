/*
 * Builds an AllianceMemberBattlesEntity holding a battles list, mapped element by element by a
 * BattlesItemMapper bound to this parser, plus the isLastPage flag.
 */
package app.alliance.members;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberBattlesEntity;

public class AllianceMemberBattlesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AllianceMemberBattlesEntity entity = new AllianceMemberBattlesEntity();

        // battles
        entity.setBattles(parseTypedArray(response, "battles", new BattlesItemMapper(this)));

        JsonPrimitive isLastPage = getPrimitive(response, "isLastPage");
        // isLastPage falls back to false when absent, so a response without it reads as not being
        // the last page.
        entity.setLastPage(isLastPage != null ? isLastPage.getAsBoolean() : false);

        return entity;
    }
}
