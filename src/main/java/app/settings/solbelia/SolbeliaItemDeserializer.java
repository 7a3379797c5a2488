package app.settings.solbelia;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

/**
 * Builds one babysitter entry from an element of the "solbelia" array, reading each field
 * through the parent parser's getPrimitive.
 */
public class SolbeliaItemDeserializer implements JsonParserHelper.ElementParser {
    public final SolbeliaDeserializer parent;

    public SolbeliaItemDeserializer(SolbeliaDeserializer solbeliaDeserializer) {
        this.parent = solbeliaDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p node) {
        r json = node.i();
        SolbeliaEntity.SolbeliaItem solbeliaItem = new SolbeliaEntity.SolbeliaItem();
        s primitive = this.parent.getPrimitive(json, "id");
        // A null lookup gives id 0, name null and hasFullRights false, so a missing key never
        // stops the item from being built.
        solbeliaItem.c(primitive != null ? primitive.g() : 0);
        s primitive2 = this.parent.getPrimitive(json, "name");
        solbeliaItem.d(primitive2 != null ? primitive2.k() : null);
        s primitive3 = this.parent.getPrimitive(json, "hasFullRights");
        solbeliaItem.b(primitive3 != null ? primitive3.a() : false);
        return solbeliaItem;
    }
}
