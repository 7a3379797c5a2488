package app.build.deserializers;

import app.json.JsonParserHelper;
import e.e.d.n;
import e.e.d.p;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class ImperialItemParser implements JsonParserHelper.ElementParser {
    public final n context;

    public ImperialItemParser(BuildScreenParser parser, n context) {
        this.context = context;
    }

    @Override
    public Serializable parse(p element) {
        // The cast throws ClassCastException if context returns anything other than an
        // ImperialItem. No field-by-field mapping happens here, unlike the sibling parsers.
        return (ImperialItem) context.c(element, ImperialItem.class);
    }
}
