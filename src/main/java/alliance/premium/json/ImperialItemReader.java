package alliance.premium.json;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;
import java.lang.reflect.Type;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

/**
 * Reads one element into an ImperialItem through the deserialization context.
 */
public final class ImperialItemReader implements JsonParserHelper.ElementParser {
    public final n context;

    public ImperialItemReader(n nVar) {
        this.context = nVar;
    }

    @Override
    public Serializable parse(p pVar) {
        n nVar = this.context;
        // Without a context the element becomes null rather than being parsed.
        if (nVar == null) {
            return null;
        }
        // A new type holder is built for every element read.
        Type itemType = new ImperialItemType2().b;
        // The cast requires the context to be an m.b_2; any other type throws ClassCastException.
        return (ImperialItem) ((m.b_2) nVar).this$0.c.c(pVar, itemType);
    }
}
