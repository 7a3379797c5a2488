package app.village.parse.offers;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

/**
 * Maps one element of fullRewards.items. A missing itemCount becomes 0, and the text fields become
 * null.
 */
public class RewardItemParser implements JsonParserHelper.ElementParser<SpecialOffersEntity.OffersRewardItem> {

    public final SpecialOffersConverter converter;

    public RewardItemParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public SpecialOffersEntity.OffersRewardItem parse(JsonElement element) {
        JsonObject obj = element.getAsJsonObject();
        SpecialOffersEntity.OffersRewardItem offersRewardItem = new SpecialOffersEntity.OffersRewardItem();
        JsonPrimitive itemCount = converter.getPrimitive(obj, "itemCount");
        offersRewardItem.setItemCount(itemCount != null ? itemCount.getAsInt() : 0);

        JsonPrimitive name = converter.getPrimitive(obj, "name");
        offersRewardItem.setName(name != null ? name.getAsString() : null);

        JsonPrimitive image = converter.getPrimitive(obj, "image");
        offersRewardItem.setImage(image != null ? image.getAsString() : null);

        JsonPrimitive description = converter.getPrimitive(obj, "description");
        offersRewardItem.setDescription(description != null ? description.getAsString() : null);

        // quantityVisual is kept separately from itemCount. Neither is derived from the other.
        JsonPrimitive quantityVisual = converter.getPrimitive(obj, "quantityVisual");
        offersRewardItem.setQuantityVisual(quantityVisual != null ? quantityVisual.getAsString() : null);

        return offersRewardItem;
    }
}
