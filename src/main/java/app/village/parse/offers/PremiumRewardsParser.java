package app.village.parse.offers;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

/**
 * Uses the same parseRewards as resources, so premium and resource entries have the same shape.
 * Only their position in the merged array tells them apart.
 */
public class PremiumRewardsParser implements JsonParserHelper.ElementParser {

    public final SpecialOffersConverter converter;

    public PremiumRewardsParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        return SpecialOffersConverter.parseRewards(converter, obj);
    }
}
