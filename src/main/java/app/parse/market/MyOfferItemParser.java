package app.parse.market;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.market.MyOffersEntity;

/**
 * Parses one entry of the "offers" array. id and fromHolding default to null, numbers to 0 and
 * canCancel to false.
 */
public class MyOfferItemParser implements JsonParserHelper.ElementParser {
    public final MyOffersParser parent;

    public MyOfferItemParser(MyOffersParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        MyOffersEntity.OffersItem offersItem = new MyOffersEntity.OffersItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        offersItem.setId(primitive != null ? primitive.k() : null);
        s primitive2 = parent.getPrimitive(asJsonObject, "timeLeft");
        offersItem.setTimeLeft(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "canCancel");
        offersItem.setCanCancel(primitive3 != null && primitive3.a());
        s primitive4 = parent.getPrimitive(asJsonObject, "fromHolding");
        offersItem.setFromHolding(primitive4 != null ? primitive4.k() : null);
        s primitive5 = parent.getPrimitive(asJsonObject, "profit");
        offersItem.setProfit(primitive5 != null ? primitive5.m() : 0L);
        // Left null when the offer has no "resource" object. In that case amount, type and price
        // are absent rather than zero.
        MyOffersEntity.OffersItem.Resource resource = null;
        r object = parent.getObject(asJsonObject, "resource");
        if (object != null) {
            resource = new MyOffersEntity.OffersItem.Resource();
            s primitive6 = parent.getPrimitive(object, "amount");
            // Inside resource, each missing numeric key falls back to 0 on its own, independent of
            // the others.
            resource.setAmount(primitive6 != null ? primitive6.g() : 0);
            s primitive7 = parent.getPrimitive(object, "type");
            resource.setType(primitive7 != null ? primitive7.g() : 0);
            s primitive8 = parent.getPrimitive(object, "price");
            resource.setPrice(primitive8 != null ? primitive8.l() : 0.0);
        }
        offersItem.setResource(resource);
        return offersItem;
    }
}
