package app.destroy;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of "governorBonuses". These items go through a separate builder that reads no
 * isContributing flag.
 */
public class DestroyColonyGovernorBonusesItemDeserializer implements JsonParserHelper.ElementParser {
    public final DestroyColonyDeserializer destroyColonyDeserializer;

    public DestroyColonyGovernorBonusesItemDeserializer(DestroyColonyDeserializer destroyColonyDeserializer) {
        this.destroyColonyDeserializer = destroyColonyDeserializer;
    }

    @Override
    public Serializable parse(p element) {
        r response = element.i();
        return destroyColonyDeserializer.createGovernorBonusesItem(response);
    }
}
