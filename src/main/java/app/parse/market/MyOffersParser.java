package app.parse.market;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

/**
 * Builds the list of the player's own offers together with the trade ban flag, which reads as
 * false when absent.
 */
public class MyOffersParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r rVar, Type type, n nVar) {
        MyOffersEntity myOffersEntity = new MyOffersEntity();
        s primitive = getPrimitive(rVar, "hasTradeBan");
        myOffersEntity.setHasTradeBan(primitive != null && primitive.a());
        // Passing this lets each item parser share the lookup helpers.
        myOffersEntity.setOffers(parseTypedArray(rVar, "offers", new MyOfferItemParser(this)));
        return myOffersEntity;
    }
}
