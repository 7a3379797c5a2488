package app.found.parser;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;

/**
 * Builds one TerrainBonusesItem per element of the commercial point "terrainBonuses" array,
 * reading through the owning CommercialPointParser.
 */
public class CommercialPointTerrainBonusItemParser implements JsonParserHelper.ElementParser {
    public final CommercialPointParser parser;

    public CommercialPointTerrainBonusItemParser(CommercialPointParser commercialPointParser) {
        this.parser = commercialPointParser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        FoundCommersialPointEntity.TerrainBonusesItem terrainBonusesItem = new FoundCommersialPointEntity.TerrainBonusesItem();
        s primitive = this.parser.getPrimitive(json, "text");
        terrainBonusesItem.setText(primitive != null ? primitive.k() : null);
        s primitive2 = this.parser.getPrimitive(json, "value");
        terrainBonusesItem.setValue(primitive2 != null ? primitive2.k() : null);
        s primitive3 = this.parser.getPrimitive(json, "isContributing");
        // A null from getPrimitive yields false here, while text and value above fall back to null
        // instead.
        terrainBonusesItem.setIsContributing(primitive3 != null ? primitive3.a() : false);
        return terrainBonusesItem;
    }
}
