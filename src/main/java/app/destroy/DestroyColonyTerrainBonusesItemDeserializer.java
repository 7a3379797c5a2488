package app.destroy;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of "terrainBonuses" by delegating to the colony destroy deserializer's
 * terrain bonus builder.
 */
public class DestroyColonyTerrainBonusesItemDeserializer implements JsonParserHelper.ElementParser {
    public final DestroyColonyDeserializer destroyColonyDeserializer;

    public DestroyColonyTerrainBonusesItemDeserializer(DestroyColonyDeserializer destroyColonyDeserializer) {
        this.destroyColonyDeserializer = destroyColonyDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        r response = element.i();
        return destroyColonyDeserializer.createTerrainBonusesItem(response);
    }
}
