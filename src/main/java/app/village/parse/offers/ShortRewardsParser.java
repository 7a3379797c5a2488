package app.village.parse.offers;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

/**
 * Maps one shortRewards element; image and text each default to null.
 */
public class ShortRewardsParser implements JsonParserHelper.ElementParser{

    public final SpecialOffersConverter converter;
    public ShortRewardsParser(SpecialOffersConverter converter) {
        this.converter = converter;
    }

    @Override
    public Serializable parse(p element) {
        r obj = element.i();
        SpecialOffersEntity.OffersItemShortRewards offersItemShortRewards = new SpecialOffersEntity.OffersItemShortRewards();
        // Primitive Fields
        s image = converter.getPrimitive(obj, "image");
        offersItemShortRewards.setImage(image != null ? image.k() : null);

        s text = converter.getPrimitive(obj, "text");
        offersItemShortRewards.setText(text != null ? text.k() : null);

        return offersItemShortRewards;
    }
}
