package app.settings.solbelia;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaLogEntity;

public class SolbeliaLogItemDeserializer implements JsonParserHelper.ElementParser {
    public final SolbeliaLogDeserializer parent;

    public SolbeliaLogItemDeserializer(SolbeliaLogDeserializer solbeliaLogDeserializer) {
        this.parent = solbeliaLogDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p node) {
        // The date is kept as the raw string with no parsing, so a missing date arrives as null
        // and odd text arrives unchanged.
        r json = node.i();
        SolbeliaLogEntity.SolbeliaItem solbeliaItem = new SolbeliaLogEntity.SolbeliaItem();
        s primitive = this.parent.getPrimitive(json, "name");
        solbeliaItem.b(primitive != null ? primitive.k() : null);
        s primitive2 = this.parent.getPrimitive(json, "date");
        solbeliaItem.a(primitive2 != null ? primitive2.k() : null);
        return solbeliaItem;
    }
}
