package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemArrayDeserializer implements JsonParserHelper.ElementParser {

    public final n context;

    public ImperialItemArrayDeserializer(n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // This is the same conversion as ImperialItemDeserializer. A null context gives a null
        // item, and any other context must be an m.b_2 or the cast throws.
        return context == null ? null : (ImperialItem) ((m.b_2) context).this$0.c.c(jsonElement, ImperialItem.class);
    }
}
