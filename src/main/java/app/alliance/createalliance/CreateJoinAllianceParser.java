/*
 * Builds the entity for the create-or-join alliance screen from three fields: whether open
 * alliances exist, the gold price, and the list of alliances. Missing scalars default to false and
 * 0, and each list element is handled by JoinAllianceItemParser with this instance as its lookup
 * helper.
 */
package app.alliance.createalliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

import app.json.BaseResponseParser;

public class CreateJoinAllianceParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CreateJoinAllianceEntity entity = new CreateJoinAllianceEntity();
        JsonPrimitive hasOpenedAlliances = getPrimitive(json, "hasOpenedAlliances");
        entity.setHasOpenedAlliances(hasOpenedAlliances != null ? hasOpenedAlliances.getAsBoolean() : false);
        JsonPrimitive goldPrice = getPrimitive(json, "goldPrice");
        entity.setGoldPrice(goldPrice != null ? goldPrice.getAsInt() : 0);
        // Each alliancesList element is handed to JoinAllianceItemParser, which returns null for a
        // null element.
        entity.setAlliancesList(parseTypedArray(json, "alliancesList", new JoinAllianceItemParser(this)));
        return entity;
    }
}
