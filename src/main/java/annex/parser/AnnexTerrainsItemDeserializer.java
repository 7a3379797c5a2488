package annex.parser;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of the "terrains" array by handing its object form to the owning terrains
 * deserializer.
 */
public class AnnexTerrainsItemDeserializer implements JsonParserHelper.ElementParser {
    public final AnnexTerrainsDeserializer terrainsDeserializer;

    public AnnexTerrainsItemDeserializer(AnnexTerrainsDeserializer terrainsDeserializer) {
        this.terrainsDeserializer = terrainsDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        r response = element.i();
        return terrainsDeserializer.createTerrainsItem(response);
    }
}
