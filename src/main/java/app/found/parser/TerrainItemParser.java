/*
 * Turns one element of the terrains array into a FoundTerrainsEntity.TerrainsItem. It reads the
 * scalar keys through the TerrainsParser's getPrimitive, then the nested bonuses array through the
 * same parser's parseTypedArray. Both levels share one TerrainsParser instance.
 */
package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

public class TerrainItemParser implements JsonParserHelper.ElementParser<FoundTerrainsEntity.TerrainsItem> {
    /**
     * Passed on unchanged to each TerrainBonusItemParser this class creates.
     */
    public final TerrainsParser parser;

    public TerrainItemParser(TerrainsParser terrainsParser) {
        this.parser = terrainsParser;
    }

    @Override
    public FoundTerrainsEntity.TerrainsItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        FoundTerrainsEntity.TerrainsItem terrainsEntity = new FoundTerrainsEntity.TerrainsItem();

        JsonPrimitive namePrimitive = this.parser.getPrimitive(json, "name");
        terrainsEntity.setName(namePrimitive != null ? namePrimitive.getAsString() : null);

        JsonPrimitive idPrimitive = this.parser.getPrimitive(json, "id");
        terrainsEntity.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);

        JsonPrimitive hasModifiersPrimitive = this.parser.getPrimitive(json, "hasModifiers");
        terrainsEntity.setHasModifiers(hasModifiersPrimitive != null ? hasModifiersPrimitive.getAsBoolean() : false);

        JsonPrimitive modifierIdPrimitive = this.parser.getPrimitive(json, "modifierId");
        // modifierId is read as an int, so a missing key and an explicit 0 both give 0.
        terrainsEntity.setModifierId(modifierIdPrimitive != null ? modifierIdPrimitive.getAsInt() : 0);

        // Runs after the scalar keys, and a new TerrainBonusItemParser is created for each terrain
        // element.
        terrainsEntity.setBonuses(this.parser.parseTypedArray(json, "bonuses", new TerrainBonusItemParser(this.parser)));
        return terrainsEntity;
    }
}
