package app.barracks.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

/**
 * Reads one "units" entry of the disband response into UnitsItem.
 */
public final class BarracksUnitsItemAdapter implements JsonParserHelper.ElementParser {

    public final BarracksDisbandDeserializer disbandParser;

    public BarracksUnitsItemAdapter(BarracksDisbandDeserializer disbandParser) {
        this.disbandParser = disbandParser;
    }

    @Override
    public Serializable parse(p element) {
        // A null element becomes a null object handed to getPrimitive instead of failing here.
        r object = element == null ? null : element.i();
        s typePrimitive = disbandParser.getPrimitive(object, "type");
        String type = typePrimitive != null ? typePrimitive.k() : null;
        s namePrimitive = disbandParser.getPrimitive(object, "name");
        String name = namePrimitive != null ? namePrimitive.k() : null;
        s countPrimitive = disbandParser.getPrimitive(object, "count");
        int count = countPrimitive != null ? countPrimitive.g() : 0;
        s woodPrimitive = disbandParser.getPrimitive(object, "wood");
        double wood = woodPrimitive != null ? woodPrimitive.l() : 0.0;
        s ironPrimitive = disbandParser.getPrimitive(object, "iron");
        double iron = ironPrimitive != null ? ironPrimitive.l() : 0.0;
        s populationPrimitive = disbandParser.getPrimitive(object, "population");
        int population = populationPrimitive != null ? populationPrimitive.g() : 0;
        // Arguments are positional. Wood and iron are both double, and count and population are
        // both int, so a swap still compiles.
        return new UnitsItem(type, name, count, wood, iron, population);
    }
}
