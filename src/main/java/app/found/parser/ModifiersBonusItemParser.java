package app.found.parser;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

/**
 * Builds one SpecialTerrainBonusesItem per element of the "modifiers" array, using the owning
 * ModifiersParser's getPrimitive.
 */
public class ModifiersBonusItemParser implements JsonParserHelper.ElementParser<FoundModifiersEntity.SpecialTerrainBonusesItem> {
    public final ModifiersParser parser;

    public ModifiersBonusItemParser(ModifiersParser modifiersParser) {
        this.parser = modifiersParser;
    }

    @Override
    public FoundModifiersEntity.SpecialTerrainBonusesItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        FoundModifiersEntity.SpecialTerrainBonusesItem specialTerrainBonusesItem = new FoundModifiersEntity.SpecialTerrainBonusesItem();
        JsonPrimitive primitive = this.parser.getPrimitive(json, "text");
        specialTerrainBonusesItem.setText(primitive != null ? primitive.getAsString() : null);
        JsonPrimitive primitive2 = this.parser.getPrimitive(json, "value");
        specialTerrainBonusesItem.setValue(primitive2 != null ? primitive2.getAsString() : null);
        // Only this item form also carries an "id", defaulting to 0; the other bonus items hold
        // just text, value and isContributing.
        JsonPrimitive primitive3 = this.parser.getPrimitive(json, "id");
        specialTerrainBonusesItem.setId(primitive3 != null ? primitive3.getAsInt() : 0);
        JsonPrimitive primitive4 = this.parser.getPrimitive(json, "isContributing");
        specialTerrainBonusesItem.setContributing(primitive4 != null ? primitive4.getAsBoolean() : false);
        return specialTerrainBonusesItem;
    }
}
