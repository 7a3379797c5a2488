package annex.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of a terrain's "bonuses" array by delegating to the owning terrains
 * deserializer.
 */
public class AnnexTerrainsBonusesItemDeserializer implements JsonParserHelper.ElementParser {

    public final AnnexTerrainsDeserializer terrainsDeserializer;

    public AnnexTerrainsBonusesItemDeserializer(AnnexTerrainsDeserializer terrainsDeserializer) {
        this.terrainsDeserializer = terrainsDeserializer;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject response = element.getAsJsonObject();
        return terrainsDeserializer.createBonusesItem(response);
    }
}
