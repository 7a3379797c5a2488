package alliance.premium.json;

import e.e.d.n;
import e.e.d.p;
import e.e.d.z.x.m;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

/**
 * Reads one "bonusesVisualText" element into a Bonus through the deserialization context.
 */
public final class BonusReader implements JsonParserHelper.ElementParser {
    public final n context;

    public BonusReader(n nVar) {
        this.context = nVar;
    }

    @Override
    public Serializable parse(p pVar) {
        n nVar = this.context;
        // Without a context the element becomes null rather than being parsed.
        if (nVar == null) {
            return null;
        }
        // The cast requires the context to be an m.b_2; any other type throws ClassCastException.
        return (Bonus) ((m.b_2) nVar).this$0.c.c(pVar, Bonus.class);
    }
}
