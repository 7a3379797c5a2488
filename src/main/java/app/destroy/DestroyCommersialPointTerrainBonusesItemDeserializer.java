package app.destroy;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of "terrainBonuses" for the Commersial point destroy screen by delegating to
 * that deserializer's item builder.
 */
public class DestroyCommersialPointTerrainBonusesItemDeserializer implements JsonParserHelper.ElementParser {
    public final DestroyCommersialPointDeserializer destroyCommersialPointDeserializer;

    public DestroyCommersialPointTerrainBonusesItemDeserializer(DestroyCommersialPointDeserializer destroyCommersialPointDeserializer) {
        this.destroyCommersialPointDeserializer = destroyCommersialPointDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        r response = element.i();
        return destroyCommersialPointDeserializer.createTerrainBonusesItem(response);
    }
}
