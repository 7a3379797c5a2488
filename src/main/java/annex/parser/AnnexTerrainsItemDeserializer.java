package annex.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of the "terrains" array by handing its object form to the owning terrains
 * deserializer.
 */
public class AnnexTerrainsItemDeserializer implements JsonParserHelper.ElementParser {
    public final AnnexTerrainsDeserializer terrainsDeserializer;

    public AnnexTerrainsItemDeserializer(AnnexTerrainsDeserializer terrainsDeserializer) {
        this.terrainsDeserializer = terrainsDeserializer;
    }

    @Override
    public Serializable parse(JsonElement element) {
        JsonObject response = element.getAsJsonObject();
        return terrainsDeserializer.createTerrainsItem(response);
    }
}
