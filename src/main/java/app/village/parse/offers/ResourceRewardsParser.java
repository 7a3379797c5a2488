package app.village.parse.offers;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Shares parseRewards with the premium parser. Resources follow premium in the merged array.
 */
public class ResourceRewardsParser implements JsonParserHelper.ElementParser {

    public final SpecialOffersConverter converter;


    public ResourceRewardsParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        return SpecialOffersConverter.parseRewards(converter, obj);
    }
}
