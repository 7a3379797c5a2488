/*
 * Builds a SpecialOffersEntity from a response object: createEntity parses the specialOffers array
 * through SpecialOffersParser. That parser in turn uses the other offer parsers, all sharing this
 * converter for getPrimitive, getObject and parseTypedArray. The promotion title and description
 * are read as optional strings. parseRewards is the shared type/value reader behind both the
 * premium and resources reward parsers.
 */
package app.village.parse.offers;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.village.specialOffers.SpecialOffersEntity;

public class SpecialOffersConverter extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject obj, Type returnType, JsonDeserializationContext context) {
        SpecialOffersEntity entity = new SpecialOffersEntity();
        // The has check makes an absent specialOffers key yield null offers instead of reaching
        // parseTypedArray.
        entity.setOffers(obj.has("specialOffers") == true ? parseTypedArray(obj, "specialOffers", new SpecialOffersParser(this)) : null);

        JsonPrimitive promotionTitle = getPrimitive(obj, "promotionTitle");
        entity.setPromotionTitle(promotionTitle != null ? promotionTitle.getAsString() : null);

        JsonPrimitive promotionDescription = getPrimitive(obj, "promotionDescription");
        entity.setPromotionDescription(promotionDescription != null ? promotionDescription.getAsString() : null);

        return entity;
    }

    /**
     * Takes the converter as an argument because the method is static; both fields are read as
     * strings and stay null when absent.
     */
    public static SpecialOffersEntity.OffersItemFullRewards parseRewards(SpecialOffersConverter converter, JsonObject rewardObject) {
        SpecialOffersEntity.OffersItemFullRewards offersItemFullRewards = new SpecialOffersEntity.OffersItemFullRewards();
        JsonPrimitive type = converter.getPrimitive(rewardObject, "type");
        offersItemFullRewards.type = (type != null ? type.getAsString() : null);

        JsonPrimitive value = converter.getPrimitive(rewardObject, "value");
        offersItemFullRewards.value = (value != null ? value.getAsString() : null);
        return offersItemFullRewards;
    }

}
