package app.parse.market;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;

/**
 * Builds the sell-screen entity. Absent numbers become 0, absent flags false, and resource null.
 */
public class MarketSellParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r rVar, Type type, n nVar) {
        MarketSellEntity marketSellEntity = new MarketSellEntity();
        s primitive = getPrimitive(rVar, "tradeCommission");
        marketSellEntity.setTradeCommission(primitive != null ? primitive.g() : 0);
        s primitive2 = getPrimitive(rVar, "fee");
        marketSellEntity.setFee(primitive2 != null ? primitive2.l() : 0.0);
        r object = getObject(rVar, "resource");
        // Stays null without a "resource" object, and setResource is called in either case.
        MarketSellEntity.Resource resource = null;
        if (object != null) {
            resource = new MarketSellEntity.Resource();
            s primitive3 = getPrimitive(object, "maxAmount");
            resource.setMaxAmount(primitive3 != null ? primitive3.g() : 0);
            s primitive4 = getPrimitive(object, "lowestPrice");
            resource.setLowestPrice(primitive4 != null ? primitive4.l() : 0.0);
            s primitive5 = getPrimitive(object, "imperialMerchantPrice");
            resource.setImperialMerchantPrice(primitive5 != null ? primitive5.l() : 0.0);
        }
        marketSellEntity.setResource(resource);
        s primitive6 = getPrimitive(rVar, "availableDiamonds");
        marketSellEntity.setAvailableDiamonds(primitive6 != null ? primitive6.g() : 0);
        s primitive7 = getPrimitive(rVar, "canPostOffer");
        marketSellEntity.setCanPostOffer(primitive7 != null && primitive7.a());
        s primitive8 = getPrimitive(rVar, "hasTradeBan");
        marketSellEntity.setHasTradeBan(primitive8 != null && primitive8.a());
        // The JSON key is "marketType", but it fills the sellType field. Renaming either side
        // alone breaks the mapping.
        s primitive9 = getPrimitive(rVar, "marketType");
        marketSellEntity.setSellType(primitive9 != null ? primitive9.g() : 0);
        s primitive10 = getPrimitive(rVar, "merchantDiamondsPrice");
        marketSellEntity.setMerchantDiamondsPrice(primitive10 != null ? primitive10.g() : 0);
        // Items are set only when the "ioItems" check passes. Otherwise setImperialItems is never
        // called and the entity keeps its constructed value.
        if (rVar.r("ioItems")) {
            // nVar is forwarded so SellItemParser can convert each item through it.
            marketSellEntity.setImperialItems(parseArray(rVar.p("ioItems"), new SellItemParser(this, nVar)));
        }
        return marketSellEntity;
    }
}
