package app.parse.market;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Converts each element to ImperialItem through the given context. A context that is not an m.b_2
 * throws ClassCastException at the cast.
 */
public class MerchantItemParser implements JsonParserHelper.ElementParser {
    public final n context;

    public MerchantItemParser(MerchantParser parent, n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p element) {
        return (ImperialItem) ((m.b_2) context).this$0.c.c(element, ImperialItem.class);
    }
}
