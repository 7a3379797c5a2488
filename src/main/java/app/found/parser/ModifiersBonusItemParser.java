/*
 * Converts one element of the modifiers array into a
 * FoundModifiersEntity.SpecialTerrainBonusesItem, reading text, value, id and isContributing
 * through the owning ModifiersParser's getPrimitive. Of the bonus item parsers here, it is the
 * only one that also reads an id.
 */
package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

public class ModifiersBonusItemParser implements JsonParserHelper.ElementParser<FoundModifiersEntity.SpecialTerrainBonusesItem> {
    /**
     * Only used for getPrimitive, and it must be non-null before parse runs.
     */
    public final ModifiersParser parser;

    public ModifiersBonusItemParser(ModifiersParser modifiersParser) {
        this.parser = modifiersParser;
    }

    @Override
    public FoundModifiersEntity.SpecialTerrainBonusesItem parse(JsonElement element) {
        // The element has to be a JSON object; otherwise getAsJsonObject throws
        // IllegalStateException.
        JsonObject json = element.getAsJsonObject();
        FoundModifiersEntity.SpecialTerrainBonusesItem specialTerrainBonusesItem = new FoundModifiersEntity.SpecialTerrainBonusesItem();
        JsonPrimitive textPrimitive = this.parser.getPrimitive(json, "text");
        specialTerrainBonusesItem.setText(textPrimitive != null ? textPrimitive.getAsString() : null);
        JsonPrimitive valuePrimitive = this.parser.getPrimitive(json, "value");
        specialTerrainBonusesItem.setValue(valuePrimitive != null ? valuePrimitive.getAsString() : null);
        JsonPrimitive idPrimitive = this.parser.getPrimitive(json, "id");
        // A missing id becomes 0, which cannot be told apart from an explicit 0 in the JSON.
        specialTerrainBonusesItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive isContributingPrimitive = this.parser.getPrimitive(json, "isContributing");
        // Missing means false; a string value is read with Boolean.parseBoolean, so only a
        // case-insensitive "true" counts.
        specialTerrainBonusesItem.setContributing(isContributingPrimitive != null ? isContributingPrimitive.getAsBoolean() : false);
        return specialTerrainBonusesItem;
    }
}
