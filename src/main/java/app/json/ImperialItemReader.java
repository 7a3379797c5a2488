package app.json;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Parses each array element into an ImperialItem via the given context, which must be an m.b_2
 * instance or the cast throws.
 */
public final class ImperialItemReader implements JsonParserHelper.ElementParser {

    public final n context;

    public ImperialItemReader(n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p element) {
        // Without a context nothing can be deserialized, so every element yields null.
        if (context == null) {
            return null;
        }
        // deserializes through the context's backing Gson instance
        return (ImperialItem) ((m.b_2) context).this$0.c.c(element, ImperialItem.class);
    }
}
