/*
 * Maps one element of a terrain's bonuses array to a FoundTerrainsEntity.TerrainsItem.BonusesItem,
 * reading text, value and isContributing through the TerrainsParser's getPrimitive.
 */
package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

public class TerrainBonusItemParser implements JsonParserHelper.ElementParser<FoundTerrainsEntity.TerrainsItem.BonusesItem> {
    /**
     * The TerrainsParser handed down by TerrainItemParser; only its getPrimitive is used.
     */
    public final TerrainsParser parser;

    public TerrainBonusItemParser(TerrainsParser terrainsParser) {
        this.parser = terrainsParser;
    }

    @Override
    public FoundTerrainsEntity.TerrainsItem.BonusesItem parse(JsonElement element) {
        // Throws IllegalStateException when the element is not a JSON object.
        JsonObject json = element.getAsJsonObject();
        FoundTerrainsEntity.TerrainsItem.BonusesItem bonusesItemEntity = new FoundTerrainsEntity.TerrainsItem.BonusesItem();
        JsonPrimitive textPrimitive = this.parser.getPrimitive(json, "text");
        bonusesItemEntity.setText(textPrimitive != null ? textPrimitive.getAsString() : null);
        JsonPrimitive valuePrimitive = this.parser.getPrimitive(json, "value");
        bonusesItemEntity.setValue(valuePrimitive != null ? valuePrimitive.getAsString() : null);
        JsonPrimitive isContributingPrimitive = this.parser.getPrimitive(json, "isContributing");
        // A missing flag is false; the string "TRUE" counts as true and any other string as false.
        bonusesItemEntity.setContributing(isContributingPrimitive != null ? isContributingPrimitive.getAsBoolean() : false);
        return bonusesItemEntity;
    }
}
