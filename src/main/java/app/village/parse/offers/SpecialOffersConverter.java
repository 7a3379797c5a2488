package app.village.parse.offers;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class SpecialOffersConverter extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r obj, Type returnType, n context) {
        SpecialOffersEntity entity = new SpecialOffersEntity();
        // Offers stay null, not empty, when the specialOffers guard fails. Passing this lets
        // nested parsers reuse the same lookups.
        entity.setOffers(obj.r("specialOffers") == true ? parseTypedArray(obj, "specialOffers", new SpecialOffersParser(this)) : null);

        // Both promotion texts default to null when missing.
        s promotionTitle = getPrimitive(obj, "promotionTitle");
        entity.setPromotionTitle(promotionTitle != null ? promotionTitle.k() : null);

        s promotionDescription = getPrimitive(obj, "promotionDescription");
        entity.setPromotionDescription(promotionDescription != null ? promotionDescription.k() : null);

        return entity;
    }

    /**
     * Static but takes the converter explicitly, so the premium and resource parsers can share it.
     * Type and value each become null when absent.
     */
    public static SpecialOffersEntity.OffersItemFullRewards parseRewards(SpecialOffersConverter converter, r obj) {
        SpecialOffersEntity.OffersItemFullRewards offersItemFullRewards = new SpecialOffersEntity.OffersItemFullRewards();
        s type = converter.getPrimitive(obj, "type");
        offersItemFullRewards.type = (type != null ? type.k() : null);

        s value = converter.getPrimitive(obj, "value");
        offersItemFullRewards.value = (value != null ? value.k() : null);
        return offersItemFullRewards;
    }

}
