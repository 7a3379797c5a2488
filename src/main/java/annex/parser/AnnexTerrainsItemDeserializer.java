/*
 * Wraps AnnexTerrainsDeserializer.createTerrainsItem as a JsonParserHelper.ElementParser so the
 * "terrains" array can be converted item by item. The deserializer reference, set once in the
 * constructor, is its only state.
 */
package annex.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class AnnexTerrainsItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity.TerrainsItem> {
    public final AnnexTerrainsDeserializer terrainsDeserializer;

    public AnnexTerrainsItemDeserializer(AnnexTerrainsDeserializer terrainsDeserializer) {
        this.terrainsDeserializer = terrainsDeserializer;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity.TerrainsItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException before
        // createTerrainsItem is reached.
        JsonObject response = element.getAsJsonObject();
        return terrainsDeserializer.createTerrainsItem(response);
    }
}
