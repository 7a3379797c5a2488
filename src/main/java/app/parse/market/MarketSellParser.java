package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;

/**
 * Builds the sell-screen entity. Absent numbers become 0, absent flags false, and resource null.
 */
public class MarketSellParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject rVar, Type type, JsonDeserializationContext nVar) {
        MarketSellEntity marketSellEntity = new MarketSellEntity();
        JsonPrimitive primitive = getPrimitive(rVar, "tradeCommission");
        marketSellEntity.setTradeCommission(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = getPrimitive(rVar, "fee");
        marketSellEntity.setFee(primitive2 != null ? primitive2.getAsDouble() : 0.0);
        JsonObject object = getObject(rVar, "resource");
        // Stays null without a "resource" object, and setResource is called in either case.
        MarketSellEntity.Resource resource = null;
        if (object != null) {
            resource = new MarketSellEntity.Resource();
            JsonPrimitive primitive3 = getPrimitive(object, "maxAmount");
            resource.setMaxAmount(primitive3 != null ? primitive3.getAsInt() : 0);
            JsonPrimitive primitive4 = getPrimitive(object, "lowestPrice");
            resource.setLowestPrice(primitive4 != null ? primitive4.getAsDouble() : 0.0);
            JsonPrimitive primitive5 = getPrimitive(object, "imperialMerchantPrice");
            resource.setImperialMerchantPrice(primitive5 != null ? primitive5.getAsDouble() : 0.0);
        }
        marketSellEntity.setResource(resource);
        JsonPrimitive primitive6 = getPrimitive(rVar, "availableDiamonds");
        marketSellEntity.setAvailableDiamonds(primitive6 != null ? primitive6.getAsInt() : 0);
        JsonPrimitive primitive7 = getPrimitive(rVar, "canPostOffer");
        marketSellEntity.setCanPostOffer(primitive7 != null && primitive7.getAsBoolean());
        JsonPrimitive primitive8 = getPrimitive(rVar, "hasTradeBan");
        marketSellEntity.setHasTradeBan(primitive8 != null && primitive8.getAsBoolean());
        // The JSON key is "marketType", but it fills the sellType field. Renaming either side
        // alone breaks the mapping.
        JsonPrimitive primitive9 = getPrimitive(rVar, "marketType");
        marketSellEntity.setSellType(primitive9 != null ? primitive9.getAsInt() : 0);
        JsonPrimitive primitive10 = getPrimitive(rVar, "merchantDiamondsPrice");
        marketSellEntity.setMerchantDiamondsPrice(primitive10 != null ? primitive10.getAsInt() : 0);
        // Items are set only when the "ioItems" check passes. Otherwise setImperialItems is never
        // called and the entity keeps its constructed value.
        if (rVar.has("ioItems")) {
            // nVar is forwarded so SellItemParser can convert each item through it.
            marketSellEntity.setImperialItems(parseArray(rVar.getAsJsonArray("ioItems"), new SellItemParser(this, nVar)));
        }
        return marketSellEntity;
    }
}
