/*
 * Reads one element of a my-offers response's offers array into an OffersItem, using getPrimitive
 * and getObject from the MyOffersParser that created it. Scalar fields are copied with null for
 * strings, 0 for numbers and false for the cancel flag. A nested resource object, when present,
 * becomes a Resource with an amount, a type and a price.
 */
package app.parse.market;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

public class MyOfferItemParser implements JsonParserHelper.ElementParser<MyOffersEntity.OffersItem> {
    public final MyOffersParser parent;

    public MyOfferItemParser(MyOffersParser parent) {
        this.parent = parent;
    }

    @Override
    public MyOffersEntity.OffersItem parse(JsonElement element) {
        MyOffersEntity.OffersItem offersItem = new MyOffersEntity.OffersItem();
        // Gson throws IllegalStateException here if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        // id is kept as a string, so a numeric JSON id arrives as its text through getAsString.
        offersItem.setId(idPrimitive != null ? idPrimitive.getAsString() : null);
        JsonPrimitive timeLeftPrimitive = parent.getPrimitive(asJsonObject, "timeLeft");
        offersItem.setTimeLeft(timeLeftPrimitive != null ? timeLeftPrimitive.getAsInt() : 0);
        JsonPrimitive canCancelPrimitive = parent.getPrimitive(asJsonObject, "canCancel");
        offersItem.setCanCancel(canCancelPrimitive != null && canCancelPrimitive.getAsBoolean());
        JsonPrimitive fromHoldingPrimitive = parent.getPrimitive(asJsonObject, "fromHolding");
        // fromHolding is also a string and stays null when absent.
        offersItem.setFromHolding(fromHoldingPrimitive != null ? fromHoldingPrimitive.getAsString() : null);
        JsonPrimitive profitPrimitive = parent.getPrimitive(asJsonObject, "profit");
        // profit is read as a long, while timeLeft above is an int. Both default to zero.
        offersItem.setProfit(profitPrimitive != null ? profitPrimitive.getAsLong() : 0L);
        // Declared before the lookup and left null when no resource object exists, so setResource
        // always runs, possibly with null.
        MyOffersEntity.OffersItem.Resource resource = null;
        JsonObject resourceObject = parent.getObject(asJsonObject, "resource");
        if (resourceObject != null) {
            resource = new MyOffersEntity.OffersItem.Resource();
            JsonPrimitive amountPrimitive = parent.getPrimitive(resourceObject, "amount");
            resource.setAmount(amountPrimitive != null ? amountPrimitive.getAsInt() : 0);
            JsonPrimitive typePrimitive = parent.getPrimitive(resourceObject, "type");
            resource.setType(typePrimitive != null ? typePrimitive.getAsInt() : 0);
            JsonPrimitive pricePrimitive = parent.getPrimitive(resourceObject, "price");
            resource.setPrice(pricePrimitive != null ? pricePrimitive.getAsDouble() : 0.0);
        }
        offersItem.setResource(resource);
        return offersItem;
    }
}
