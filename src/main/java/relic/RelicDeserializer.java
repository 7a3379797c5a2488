/*
 * Element parser for the relics array. It hands each element to Gson's context.deserialize with
 * the Relic type token, and a null element yields null.
 */
package relic;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class RelicDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.crafting.Relic> {

    public final JsonDeserializationContext gson;

    public RelicDeserializer(SanctuaryParser sanctuaryParser, JsonDeserializationContext gson) {
        this.gson = gson;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.crafting.Relic parse(JsonElement jsonElement) {
        return jsonElement == null ? null : gson.deserialize(jsonElement, new RelicTypeToken().getType());
    }
}
