/*
 * Builds a SpecialOffersEntity.OffersRewardItem from one entry of the items array, reading a
 * numeric count and four text fields through the converter's getPrimitive. A missing count reads
 * as 0, and missing text fields stay null.
 */
package app.village.parse.offers;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class RewardItemParser implements JsonParserHelper.ElementParser<SpecialOffersEntity.OffersRewardItem> {

    public final SpecialOffersConverter converter;

    public RewardItemParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public SpecialOffersEntity.OffersRewardItem parse(JsonElement element) {
        // A non-object entry throws IllegalStateException before the new item is created.
        JsonObject itemObject = element.getAsJsonObject();
        SpecialOffersEntity.OffersRewardItem offersRewardItem = new SpecialOffersEntity.OffersRewardItem();
        JsonPrimitive itemCount = converter.getPrimitive(itemObject, "itemCount");
        // The count is an int; a string like "4" is parsed to 4 by getAsInt, and a non-numeric one
        // throws NumberFormatException.
        offersRewardItem.setItemCount(itemCount != null ? itemCount.getAsInt() : 0);

        JsonPrimitive name = converter.getPrimitive(itemObject, "name");
        offersRewardItem.setName(name != null ? name.getAsString() : null);

        JsonPrimitive image = converter.getPrimitive(itemObject, "image");
        offersRewardItem.setImage(image != null ? image.getAsString() : null);

        JsonPrimitive description = converter.getPrimitive(itemObject, "description");
        offersRewardItem.setDescription(description != null ? description.getAsString() : null);

        JsonPrimitive quantityVisual = converter.getPrimitive(itemObject, "quantityVisual");
        // quantityVisual is read as its own string and is not derived from itemCount.
        offersRewardItem.setQuantityVisual(quantityVisual != null ? quantityVisual.getAsString() : null);

        return offersRewardItem;
    }
}
