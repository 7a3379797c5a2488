/*
 * Wraps SpecialOffersConverter.parseRewards as an ElementParser for entries of a resources array,
 * so resources yield the same type/value reward shape as premium entries.
 */
package app.village.parse.offers;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class ResourceRewardsParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity.OffersItemFullRewards> {

    public final SpecialOffersConverter converter;


    public ResourceRewardsParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity.OffersItemFullRewards parse(JsonElement element) {
        // The entry must be a JSON object; anything else makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject rewardObject = element.getAsJsonObject();
        return SpecialOffersConverter.parseRewards(converter, rewardObject);
    }
}
