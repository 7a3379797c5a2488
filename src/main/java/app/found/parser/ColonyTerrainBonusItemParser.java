package app.found.parser;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;

/**
 * Builds one TerrainBonusesItem from each element of the colony "terrainBonuses" array. It reads
 * fields through the owning ColonyParser's getPrimitive.
 */
public class ColonyTerrainBonusItemParser implements JsonParserHelper.ElementParser {
    public final ColonyParser parser;

    public ColonyTerrainBonusItemParser(ColonyParser colonyParser) {
        this.parser = colonyParser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        FoundColonyEntity.TerrainBonusesItem entity = new FoundColonyEntity.TerrainBonusesItem();
        s primitive = this.parser.getPrimitive(json, "text");
        entity.setText(primitive != null ? primitive.k() : null);
        s primitive2 = this.parser.getPrimitive(json, "value");
        entity.setValue(primitive2 != null ? primitive2.k() : null);
        // Stays false when getPrimitive returns null for "isContributing", the same result the
        // other bonus item parsers get from their ternary.
        boolean isContributing = false;
        s primitive3 = this.parser.getPrimitive(json, "isContributing");
        if (primitive3 != null) {
            isContributing = primitive3.a();
        }
        entity.setIsContributing(isContributing);
        return entity;
    }
}
