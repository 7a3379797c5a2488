/*
 * Adapts SpecialOffersConverter.parseRewards to the ElementParser interface for entries of a
 * premium rewards array, reading each entry as an object with a type and a value.
 */
package app.village.parse.offers;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class PremiumRewardsParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity.OffersItemFullRewards> {

    public final SpecialOffersConverter converter;

    public PremiumRewardsParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity.OffersItemFullRewards parse(JsonElement element) {
        // Gson throws IllegalStateException here if an entry is not a JSON object.
        JsonObject rewardObject = element.getAsJsonObject();
        return SpecialOffersConverter.parseRewards(converter, rewardObject);
    }
}
