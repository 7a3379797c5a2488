/*
 * Produces a TelviDexCurrentMoveEntity with the alliance-holding flag and a "units" list, each
 * element parsed by TelviDexCurrentMoveUnitItemDeserializer through this parser's getPrimitive.
 */
package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;

public class TelviDexCurrentMoveDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexCurrentMoveEntity entity = new TelviDexCurrentMoveEntity();
        JsonPrimitive inAllianceHoldingValue = getPrimitive(jsonObject, "isInAllianceHolding");
        // The flag defaults to false when getPrimitive returns null; the string "TRUE" also reads
        // as true.
        entity.setInAllianceHolding(inAllianceHoldingValue != null ? inAllianceHoldingValue.getAsBoolean() : false);

        // A fresh item parser is built on each call, bound to this instance.
        entity.setUnits(parseTypedArray(jsonObject, "units", new TelviDexCurrentMoveUnitItemDeserializer(this)));

        return entity;
    }
}
