package app.destroy;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of "terrainBonuses" for the military point destroy screen by calling back
 * into its deserializer.
 */
public class DestroyMilitaryPointTerrainBonusesItemDeserializer implements JsonParserHelper.ElementParser {
    public final DestroyMilitaryPointDeserializer destroyMilitaryPointDeserializer;

    public DestroyMilitaryPointTerrainBonusesItemDeserializer(DestroyMilitaryPointDeserializer destroyMilitaryPointDeserializer) {
        this.destroyMilitaryPointDeserializer = destroyMilitaryPointDeserializer;
    }


    @Override
    public Serializable parse(p element) {
        r response = element.i();
        return destroyMilitaryPointDeserializer.createTerrainBonusesItem(response);
    }
}
