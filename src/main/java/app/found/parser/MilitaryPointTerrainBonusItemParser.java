package app.found.parser;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;

/**
 * Builds one TerrainBonusesItem per element of the military point "terrainBonuses" array, reading
 * through the owning MilitaryPointParser.
 */
public class MilitaryPointTerrainBonusItemParser implements JsonParserHelper.ElementParser {
    public final MilitaryPointParser parser;

    public MilitaryPointTerrainBonusItemParser(MilitaryPointParser militaryPointParser) {
        this.parser = militaryPointParser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        FoundMilitaryPointEntity.TerrainBonusesItem terrainBonusesItem = new FoundMilitaryPointEntity.TerrainBonusesItem();
        s primitive = this.parser.getPrimitive(json, "text");
        terrainBonusesItem.setText(primitive != null ? primitive.k() : null);
        s primitive2 = this.parser.getPrimitive(json, "value");
        terrainBonusesItem.setValue(primitive2 != null ? primitive2.k() : null);
        // Gives false when getPrimitive returns null, whereas text and value above fall back to
        // null.
        s primitive3 = this.parser.getPrimitive(json, "isContributing");
        terrainBonusesItem.setIsContributing(primitive3 != null ? primitive3.a() : false);
        return terrainBonusesItem;
    }
}
