package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one colony from the same id, number and isUnderConstruction keys used for vassals, trade
 * posts and military posts. Absent values become 0 or false.
 */
public class ColonyParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public ColonyParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Holdings.Personal.ColoniesItem coloniesItem = new VillageEntity.Holdings.Personal.ColoniesItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        coloniesItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "number");
        coloniesItem.setNumber(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        coloniesItem.setIsUnderConstruction(primitive3 != null && primitive3.a());
        return coloniesItem;
    }
}
