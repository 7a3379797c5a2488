package app.found.parser;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

/**
 * Builds one SpecialTerrainBonusesItem per element of the "modifiers" array, using the owning
 * ModifiersParser's getPrimitive.
 */
public class ModifiersBonusItemParser implements JsonParserHelper.ElementParser {
    public final ModifiersParser parser;

    public ModifiersBonusItemParser(ModifiersParser modifiersParser) {
        this.parser = modifiersParser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        FoundModifiersEntity.SpecialTerrainBonusesItem specialTerrainBonusesItem = new FoundModifiersEntity.SpecialTerrainBonusesItem();
        s primitive = this.parser.getPrimitive(json, "text");
        specialTerrainBonusesItem.setText(primitive != null ? primitive.k() : null);
        s primitive2 = this.parser.getPrimitive(json, "value");
        specialTerrainBonusesItem.setValue(primitive2 != null ? primitive2.k() : null);
        // Only this item form also carries an "id", defaulting to 0; the other bonus items hold
        // just text, value and isContributing.
        s primitive3 = this.parser.getPrimitive(json, "id");
        specialTerrainBonusesItem.setId(primitive3 != null ? primitive3.g() : 0);
        s primitive4 = this.parser.getPrimitive(json, "isContributing");
        specialTerrainBonusesItem.setIsContributing(primitive4 != null ? primitive4.a() : false);
        return specialTerrainBonusesItem;
    }
}
