package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemDeserializer implements JsonParserHelper.ElementParser {
    public final n context;

    public ImperialItemDeserializer(n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // With no context the result is null instead of an item. Any other context must be an
        // m.b_2, or the cast throws ClassCastException.
        return context == null ? null : (ImperialItem) ((m.b_2) context).this$0.c.c(jsonElement, ImperialItem.class);
    }
}
