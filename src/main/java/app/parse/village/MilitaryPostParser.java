package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one military post from id, number and isUnderConstruction. The shape matches the colony,
 * vassal and trade post parsers, so key changes apply to all four.
 */
public class MilitaryPostParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public MilitaryPostParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Holdings.Personal.MilitaryPostsItem militaryPostsItem = new VillageEntity.Holdings.Personal.MilitaryPostsItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        militaryPostsItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "number");
        militaryPostsItem.setNumber(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        militaryPostsItem.setIsUnderConstruction(primitive3 != null && primitive3.a());
        return militaryPostsItem;
    }
}
