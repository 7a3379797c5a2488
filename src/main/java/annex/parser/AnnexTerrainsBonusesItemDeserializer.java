/*
 * Adapts AnnexTerrainsDeserializer.createBonusesItem to JsonParserHelper.ElementParser so a
 * terrain's "bonuses" array can be converted element by element. Its only state is the
 * deserializer it delegates to.
 */
package annex.parser;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class AnnexTerrainsBonusesItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity.TerrainsItem.BonusesItem> {

    /**
     * createBonusesItem is protected, so this adapter must stay in the same package as
     * AnnexTerrainsDeserializer to call it.
     */
    public final AnnexTerrainsDeserializer terrainsDeserializer;

    public AnnexTerrainsBonusesItemDeserializer(AnnexTerrainsDeserializer terrainsDeserializer) {
        this.terrainsDeserializer = terrainsDeserializer;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity.TerrainsItem.BonusesItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException for an element that is not an object, such
        // as a bare number or JSON null.
        JsonObject response = element.getAsJsonObject();
        return terrainsDeserializer.createBonusesItem(response);
    }
}
