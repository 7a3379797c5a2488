package app.found.parser;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

/**
 * Builds one TerrainsItem per element of the "terrains" array; each item holds its own nested
 * "bonuses" list.
 */
public class TerrainItemParser implements JsonParserHelper.ElementParser {
    public final TerrainsParser parser;

    public TerrainItemParser(TerrainsParser terrainsParser) {
        this.parser = terrainsParser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        FoundTerrainsEntity.TerrainsItem terrainsEntity = new FoundTerrainsEntity.TerrainsItem();

        s primitive = this.parser.getPrimitive(json, "name");
        terrainsEntity.setName(primitive != null ? primitive.k() : null);

        s primitive2 = this.parser.getPrimitive(json, "id");
        terrainsEntity.setId(primitive2 != null ? primitive2.g() : 0);

        s primitive3 = this.parser.getPrimitive(json, "hasModifiers");
        terrainsEntity.setHasModifiers(primitive3 != null ? primitive3.a() : false);

        s primitive4 = this.parser.getPrimitive(json, "modifierId");
        terrainsEntity.setModifierId(primitive4 != null ? primitive4.g() : 0);

        // parseTypedArray runs on the shared TerrainsParser, and the bonus parser is bound to that
        // parser, not to this item parser.
        terrainsEntity.setBonuses(this.parser.parseTypedArray(json, "bonuses", new TerrainBonusItemParser(this.parser)));
        return terrainsEntity;
    }
}
