package app.village.parse.offers;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

/**
 * Maps one element of fullRewards.items. A missing itemCount becomes 0, and the text fields become
 * null.
 */
public class RewardItemParser implements JsonParserHelper.ElementParser {

    public final SpecialOffersConverter converter;

    public RewardItemParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        SpecialOffersEntity.OffersRewardItem offersRewardItem = new SpecialOffersEntity.OffersRewardItem();
        s itemCount = converter.getPrimitive(obj, "itemCount");
        offersRewardItem.setItemCount(itemCount != null ? itemCount.g() : 0);

        s name = converter.getPrimitive(obj, "name");
        offersRewardItem.setName(name != null ? name.k() : null);

        s image = converter.getPrimitive(obj, "image");
        offersRewardItem.setImage(image != null ? image.k() : null);

        s description = converter.getPrimitive(obj, "description");
        offersRewardItem.setDescription(description != null ? description.k() : null);

        // quantityVisual is kept separately from itemCount. Neither is derived from the other.
        s quantityVisual = converter.getPrimitive(obj, "quantityVisual");
        offersRewardItem.setQuantityVisual(quantityVisual != null ? quantityVisual.k() : null);

        return offersRewardItem;
    }
}
