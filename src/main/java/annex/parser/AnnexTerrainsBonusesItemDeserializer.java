package annex.parser;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of a terrain's "bonuses" array by delegating to the owning terrains
 * deserializer.
 */
public class AnnexTerrainsBonusesItemDeserializer implements JsonParserHelper.ElementParser {

    public final AnnexTerrainsDeserializer terrainsDeserializer;

    public AnnexTerrainsBonusesItemDeserializer(AnnexTerrainsDeserializer terrainsDeserializer) {
        this.terrainsDeserializer = terrainsDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        r response = element.i();
        return terrainsDeserializer.createBonusesItem(response);
    }
}
