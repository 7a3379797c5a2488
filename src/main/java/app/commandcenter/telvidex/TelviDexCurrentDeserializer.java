/*
 * Builds a TelviDexCurrentEntity from the alliance-holding flag and the "units" array, handing
 * each unit to TelviDexCurrentUnitItemDeserializer, which calls back into this parser.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;

public class TelviDexCurrentDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexCurrentEntity entity = new TelviDexCurrentEntity();
        JsonPrimitive inAllianceHoldingValue = getPrimitive(jsonObject, "isInAllianceHolding");
        // getAsBoolean is true only for JSON true or the string "true" in any case; 1 or "yes"
        // give false, as does a null lookup.
        entity.setInAllianceHolding(inAllianceHoldingValue != null ? inAllianceHoldingValue.getAsBoolean() : false);

        entity.setUnits(parseTypedArray(jsonObject, "units", new TelviDexCurrentUnitItemDeserializer(this)));
        return entity;
    }
}
