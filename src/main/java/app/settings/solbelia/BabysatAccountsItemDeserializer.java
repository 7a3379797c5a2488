package app.settings.solbelia;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.settings.solbelia.SolbeliaEntity;

/**
 * Builds one entry of the "babysatAccounts" array, reading fields through the parent parser.
 */
public class BabysatAccountsItemDeserializer implements JsonParserHelper.ElementParser {
    public final SolbeliaDeserializer parent;

    public BabysatAccountsItemDeserializer(SolbeliaDeserializer solbeliaDeserializer) {
        this.parent = solbeliaDeserializer;
    }

    @Override // app.json.JsonParserHelper.ElementParser
    public Serializable parse(p node) {
        r json = node.i();
        SolbeliaEntity.BabysatAccountsItem babysatAccountsItem = new SolbeliaEntity.BabysatAccountsItem();
        s primitive = this.parent.getPrimitive(json, "id");
        // A null lookup leaves the id at 0 and the name null instead of failing the item.
        babysatAccountsItem.a(primitive != null ? primitive.g() : 0);
        s primitive2 = this.parent.getPrimitive(json, "name");
        babysatAccountsItem.b(primitive2 != null ? primitive2.k() : null);
        return babysatAccountsItem;
    }
}
