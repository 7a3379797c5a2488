package app.parse.market;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

/**
 * Parses one entry of the "offers" array. id and fromHolding default to null, numbers to 0 and
 * canCancel to false.
 */
public class MyOfferItemParser implements JsonParserHelper.ElementParser<MyOffersEntity.OffersItem> {
    public final MyOffersParser parent;

    public MyOfferItemParser(MyOffersParser parent) {
        this.parent = parent;
    }

    @Override
    public MyOffersEntity.OffersItem parse(JsonElement element) {
        MyOffersEntity.OffersItem offersItem = new MyOffersEntity.OffersItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        offersItem.setId(primitive != null ? primitive.getAsString() : null);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "timeLeft");
        offersItem.setTimeLeft(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "canCancel");
        offersItem.setCanCancel(primitive3 != null && primitive3.getAsBoolean());
        JsonPrimitive primitive4 = parent.getPrimitive(asJsonObject, "fromHolding");
        offersItem.setFromHolding(primitive4 != null ? primitive4.getAsString() : null);
        JsonPrimitive primitive5 = parent.getPrimitive(asJsonObject, "profit");
        offersItem.setProfit(primitive5 != null ? primitive5.getAsLong() : 0L);
        // Left null when the offer has no "resource" object. In that case amount, type and price
        // are absent rather than zero.
        MyOffersEntity.OffersItem.Resource resource = null;
        JsonObject object = parent.getObject(asJsonObject, "resource");
        if (object != null) {
            resource = new MyOffersEntity.OffersItem.Resource();
            JsonPrimitive primitive6 = parent.getPrimitive(object, "amount");
            // Inside resource, each missing numeric key falls back to 0 on its own, independent of
            // the others.
            resource.setAmount(primitive6 != null ? primitive6.getAsInt() : 0);
            JsonPrimitive primitive7 = parent.getPrimitive(object, "type");
            resource.setType(primitive7 != null ? primitive7.getAsInt() : 0);
            JsonPrimitive primitive8 = parent.getPrimitive(object, "price");
            resource.setPrice(primitive8 != null ? primitive8.getAsDouble() : 0.0);
        }
        offersItem.setResource(resource);
        return offersItem;
    }
}
