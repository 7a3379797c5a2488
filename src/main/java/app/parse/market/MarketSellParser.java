/*
 * Converts a sell-screen response into a MarketSellEntity. Commission, fee, diamond counts, the
 * posting and ban flags and the market type are read as top-level primitives, with 0, 0.0 or false
 * as defaults. An optional resource object fills a Resource with a maximum amount and two prices.
 * An ioItems array, when present, is turned into imperial items by a SellItemParser, which passes
 * each element to the Gson deserialization context given to createEntity.
 */
package app.parse.market;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.market.MarketSellEntity;

public class MarketSellParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MarketSellEntity marketSellEntity = new MarketSellEntity();
        JsonPrimitive tradeCommissionPrimitive = getPrimitive(jsonObject, "tradeCommission");
        // tradeCommission is read as an int and fee as a double, and both default to zero when
        // absent.
        marketSellEntity.setTradeCommission(tradeCommissionPrimitive != null ? tradeCommissionPrimitive.getAsInt() : 0);
        JsonPrimitive feePrimitive = getPrimitive(jsonObject, "fee");
        marketSellEntity.setFee(feePrimitive != null ? feePrimitive.getAsDouble() : 0.0);
        JsonObject resourceObject = getObject(jsonObject, "resource");
        // resource stays null unless a resource object exists. Its three fields default on their
        // own, so an object holding only lowestPrice still yields a Resource with maxAmount 0 and
        // imperialMerchantPrice 0.0.
        MarketSellEntity.Resource resource = null;
        if (resourceObject != null) {
            resource = new MarketSellEntity.Resource();
            JsonPrimitive maxAmountPrimitive = getPrimitive(resourceObject, "maxAmount");
            resource.setMaxAmount(maxAmountPrimitive != null ? maxAmountPrimitive.getAsInt() : 0);
            JsonPrimitive lowestPricePrimitive = getPrimitive(resourceObject, "lowestPrice");
            resource.setLowestPrice(lowestPricePrimitive != null ? lowestPricePrimitive.getAsDouble() : 0.0);
            JsonPrimitive imperialMerchantPricePrimitive = getPrimitive(resourceObject, "imperialMerchantPrice");
            resource.setImperialMerchantPrice(imperialMerchantPricePrimitive != null ? imperialMerchantPricePrimitive.getAsDouble() : 0.0);
        }
        marketSellEntity.setResource(resource);
        JsonPrimitive availableDiamondsPrimitive = getPrimitive(jsonObject, "availableDiamonds");
        // availableDiamonds and merchantDiamondsPrice are ints that default to 0. The two flags
        // that follow default to false.
        marketSellEntity.setAvailableDiamonds(availableDiamondsPrimitive != null ? availableDiamondsPrimitive.getAsInt() : 0);
        JsonPrimitive canPostOfferPrimitive = getPrimitive(jsonObject, "canPostOffer");
        marketSellEntity.setCanPostOffer(canPostOfferPrimitive != null && canPostOfferPrimitive.getAsBoolean());
        JsonPrimitive hasTradeBanPrimitive = getPrimitive(jsonObject, "hasTradeBan");
        marketSellEntity.setHasTradeBan(hasTradeBanPrimitive != null && hasTradeBanPrimitive.getAsBoolean());
        // The JSON key is marketType, but the value is stored through setSellType. Keep this
        // pairing when renaming either side.
        JsonPrimitive marketTypePrimitive = getPrimitive(jsonObject, "marketType");
        marketSellEntity.setSellType(marketTypePrimitive != null ? marketTypePrimitive.getAsInt() : 0);
        JsonPrimitive merchantDiamondsPricePrimitive = getPrimitive(jsonObject, "merchantDiamondsPrice");
        marketSellEntity.setMerchantDiamondsPrice(merchantDiamondsPricePrimitive != null ? merchantDiamondsPricePrimitive.getAsInt() : 0);
        // has() only checks that the key exists, so setImperialItems is not called at all when
        // ioItems is absent.
        if (jsonObject.has("ioItems")) {
            // context is forwarded so SellItemParser can convert each item through it.
            marketSellEntity.setImperialItems(parseArray(jsonObject.getAsJsonArray("ioItems"), new SellItemParser(this, context)));
        }
        return marketSellEntity;
    }
}
