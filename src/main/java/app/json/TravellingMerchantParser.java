package app.json;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvcfork.entity.travellingMerchant.TravellingMerchantEntity;

/**
 * Builds a TravellingMerchantEntity; fields missing from the response keep their defaults of 0 or
 * null.
 */
public final class TravellingMerchantParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {

        long timeLeft = 0;
        ImperialItem[] items;
        s primitive;
        String description = null;
        long availableDiamonds = 0;

        if ((primitive = getPrimitive(response, "timeLeft")) != null) {
            timeLeft = primitive.m();
        }
        // The reader gets this call's context; when that context is null it returns null for each
        // element.
        items = parseTypedArray(response, "items", new ImperialItemReader(context));
        if ((primitive = getPrimitive(response, "description")) != null) {
            description = primitive.k();
        }
        // availableDiamonds, like timeLeft, is held in a long local before reaching the entity.
        if ((primitive = getPrimitive(response, "availableDiamonds")) != null) {
            availableDiamonds = primitive.m();
        }

        return new TravellingMerchantEntity(timeLeft, items, description, availableDiamonds);
    }
}
