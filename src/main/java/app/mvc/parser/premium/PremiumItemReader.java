package app.mvc.parser.premium;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;

/**
 * Maps one "premium" array element to a PremiumItem with string period and type plus a price.
 */
public class PremiumItemReader implements JsonParserHelper.ElementParser {
    public final PremiumActivateExtendParser parser;

    public PremiumItemReader(PremiumActivateExtendParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p item) {
        r object = item.i();

        PremiumActivateExtendEntity.PremiumItem premiumItem = new PremiumActivateExtendEntity.PremiumItem();
        s primitive;

        // Each missing key leaves its default, null for period and type and 0 for price, and the
        // item is still returned.
        primitive = parser.getPrimitive(object, "period");
        premiumItem.setPeriod(primitive != null ? primitive.k() : null);
        primitive = parser.getPrimitive(object, "price");
        premiumItem.setPrice(primitive != null ? primitive.g() : 0);
        primitive = parser.getPrimitive(object, "type");
        premiumItem.setType(primitive != null ? primitive.k() : null);

        return premiumItem;
    }
}
