/*
 * Element parser for relicsInfo entries. It hands each element to Gson's context.deserialize with
 * the RelicInfo type token, and a null element yields null.
 */
package relic;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class RelicInfoDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo> {

    public final JsonDeserializationContext gson;

    public RelicInfoDeserializer(SanctuaryParser sanctuaryParser, JsonDeserializationContext gson) {
        this.gson = gson;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo parse(JsonElement jsonElement) {
        return jsonElement == null ? null : gson.deserialize(jsonElement, new RelicInfoTypeToken().getType());
    }
}
