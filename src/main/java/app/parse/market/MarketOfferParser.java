package app.parse.market;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.market.MarketBuyEntity;

/**
 * Parses one element of the "offers" array into an OffersItem, using the parent's getPrimitive so
 * lookups match the enclosing response.
 */
public class MarketOfferParser implements JsonParserHelper.ElementParser {
    public final MarketBuyParser parent;

    public MarketOfferParser(MarketBuyParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        MarketBuyEntity.OffersItem offersItem = new MarketBuyEntity.OffersItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "price");
        // A missing price or amount is stored as 0, so a real zero cannot be told apart from an
        // absent key.
        offersItem.setPrice(primitive != null ? primitive.l() : 0.0);
        s primitive2 = parent.getPrimitive(asJsonObject, "amount");
        offersItem.setAmount(primitive2 != null ? primitive2.g() : 0);
        return offersItem;
    }
}
