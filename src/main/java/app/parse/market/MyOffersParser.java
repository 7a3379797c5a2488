/*
 * Converts a my-offers response into a MyOffersEntity that holds a trade-ban flag, false when
 * absent, and the offers list. parseTypedArray hands each element of the offers array to a
 * MyOfferItemParser built around this parser.
 */
package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

public class MyOffersParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MyOffersEntity myOffersEntity = new MyOffersEntity();
        JsonPrimitive hasTradeBanPrimitive = getPrimitive(jsonObject, "hasTradeBan");
        myOffersEntity.setHasTradeBan(hasTradeBanPrimitive != null && hasTradeBanPrimitive.getAsBoolean());
        myOffersEntity.setOffers(parseTypedArray(jsonObject, "offers", new MyOfferItemParser(this)));
        return myOffersEntity;
    }
}
