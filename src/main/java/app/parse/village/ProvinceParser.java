package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one province of the personal holdings. An absent id or number becomes 0, and absent flags
 * become false.
 */
public class ProvinceParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public ProvinceParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Holdings.Personal.ProvincesItem provincesItem = new VillageEntity.Holdings.Personal.ProvincesItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        provincesItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "number");
        provincesItem.setNumber(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "isCapital");
        // isCapital is read only for provinces. The colony, vassal, trade post and military post
        // parsers do not look for it.
        provincesItem.setIsCapital(primitive3 != null && primitive3.a());
        s primitive4 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        provincesItem.setIsUnderConstruction(primitive4 != null && primitive4.a());
        return provincesItem;
    }
}
