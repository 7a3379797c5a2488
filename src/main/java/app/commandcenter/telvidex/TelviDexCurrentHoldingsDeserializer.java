/*
 * Builds a TelviDexCurrentHoldingsEntity from an alliance-holding flag and six holding arrays:
 * provinces, colonies, military posts, trading posts, rally points and castles. Each array gets
 * its own item parser, and all six receive this instance so they read fields through its
 * getPrimitive.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

public class TelviDexCurrentHoldingsDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexCurrentHoldingsEntity entity = new TelviDexCurrentHoldingsEntity();
        JsonPrimitive inAllianceHoldingValue = getPrimitive(jsonObject, "isInAllianceHolding");
        // A null lookup leaves the flag false, the same as an explicit false.
        entity.setInAllianceHolding(inAllianceHoldingValue != null ? inAllianceHoldingValue.getAsBoolean() : false);

        // The six arrays are parsed independently, each from its own key with its own item parser.
        entity.setProvinces(parseTypedArray(jsonObject, "provinces", new TelviDexProvinceHoldingDeserializer(this)));
        entity.setColonies(parseTypedArray(jsonObject, "colonies", new TelviDexColonyHoldingDeserializer(this)));
        entity.setMilitaryPosts(parseTypedArray(jsonObject, "militaryPosts", new TelviDexMilitaryPostHoldingDeserializer(this)));
        entity.setTradingPosts(parseTypedArray(jsonObject, "tradingPosts", new TelviDexTradingPostHoldingDeserializer(this)));
        entity.setRallyPoints(parseTypedArray(jsonObject, "rallyPoints", new TelviDexRallyPointHoldingDeserializer(this)));
        entity.setCastles(parseTypedArray(jsonObject, "castles", new TelviDexCastleHoldingDeserializer(this)));
        return entity;
    }
}
