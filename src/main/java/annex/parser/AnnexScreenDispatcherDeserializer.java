/*
 * Builds an AnnexScreenDispatcherEntity from one flat JSON response object, reading three boolean
 * flags and five integer ids. Each key is read through getPrimitive, and a null result falls back
 * to false or 0, so every setter is called whether or not the key is present.
 */
package annex.parser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexScreenDispatcherEntity;

public class AnnexScreenDispatcherDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        AnnexScreenDispatcherEntity model = new AnnexScreenDispatcherEntity();
        // The single jsonPrimitive variable is reused for every key, and each read replaces it
        // before its null check, so reordering these blocks does not change the result.
        JsonPrimitive jsonPrimitive = getPrimitive(response, "hasTerrains");
        model.setHasTerrains(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(response, "hasModifiers");
        model.setHasModifiers(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(response, "hasHolding");
        model.setHasHolding(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(response, "holdingId");
        // A missing id becomes 0, so callers cannot tell an absent holdingId from an explicit 0;
        // Gson parses a string such as "12" to 12, but "abc" throws NumberFormatException.
        model.setHoldingId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "holdingType");
        model.setHoldingType(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "terrainId");
        model.setTerrainId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "modifierId");
        model.setModifierId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "specialResourceId");
        model.setSpecialResourceId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
        return model;
    }

}
