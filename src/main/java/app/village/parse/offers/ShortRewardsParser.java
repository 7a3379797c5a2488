/*
 * Parses one entry of a special offer's shortRewards array into an OffersItemShortRewards holding
 * an image and a text. Each is null when the converter returns no primitive for its key.
 */
package app.village.parse.offers;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class ShortRewardsParser implements JsonParserHelper.ElementParser<SpecialOffersEntity.OffersItemShortRewards>{

    public final SpecialOffersConverter converter;
    public ShortRewardsParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public SpecialOffersEntity.OffersItemShortRewards parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the entry is not an object.
        JsonObject rewardObject = element.getAsJsonObject();
        SpecialOffersEntity.OffersItemShortRewards offersItemShortRewards = new SpecialOffersEntity.OffersItemShortRewards();
        // Primitive Fields
        JsonPrimitive image = converter.getPrimitive(rewardObject, "image");
        // The JSON key is image but the setter is setImageUrl, so renaming either side breaks the
        // mapping.
        offersItemShortRewards.setImageUrl(image != null ? image.getAsString() : null);

        JsonPrimitive text = converter.getPrimitive(rewardObject, "text");
        offersItemShortRewards.setText(text != null ? text.getAsString() : null);

        return offersItemShortRewards;
    }
}
