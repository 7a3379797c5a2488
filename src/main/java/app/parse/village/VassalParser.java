package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one vassal holding from id, number and isUnderConstruction. A missing id or number
 * becomes 0, and a missing flag becomes false.
 */
public class VassalParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public VassalParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Holdings.Personal.VassalsItem vassalsItem = new VillageEntity.Holdings.Personal.VassalsItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        vassalsItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "number");
        vassalsItem.setNumber(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        vassalsItem.setIsUnderConstruction(primitive3 != null && primitive3.a());
        return vassalsItem;
    }
}
