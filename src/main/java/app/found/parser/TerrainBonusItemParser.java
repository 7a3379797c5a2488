package app.found.parser;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

/**
 * Builds one BonusesItem inside a terrain's "bonuses" array. TerrainItemParser creates it with the
 * shared TerrainsParser.
 */
public class TerrainBonusItemParser implements JsonParserHelper.ElementParser {
    public final TerrainsParser parser;

    public TerrainBonusItemParser(TerrainsParser terrainsParser) {
        this.parser = terrainsParser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        FoundTerrainsEntity.TerrainsItem.BonusesItem bonusesItemEntity = new FoundTerrainsEntity.TerrainsItem.BonusesItem();
        s primitive = this.parser.getPrimitive(json, "text");
        bonusesItemEntity.setText(primitive != null ? primitive.k() : null);
        s primitive2 = this.parser.getPrimitive(json, "value");
        bonusesItemEntity.setValue(primitive2 != null ? primitive2.k() : null);
        s primitive3 = this.parser.getPrimitive(json, "isContributing");
        // Falls back to false when getPrimitive returns null, just as text and value fall back to
        // null.
        bonusesItemEntity.setIsContributing(primitive3 != null ? primitive3.a() : false);
        return bonusesItemEntity;
    }
}
