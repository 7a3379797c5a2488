package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one alliance castle. Its keys and defaults match RallyPointParser, so a change to the
 * shape belongs in both.
 */
public class CastleParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public CastleParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Holdings.Alliance.CastlesItem castlesItem = new VillageEntity.Holdings.Alliance.CastlesItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        castlesItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "name");
        castlesItem.setName(primitive2 != null ? primitive2.k() : null);
        s primitive3 = parent.getPrimitive(asJsonObject, "army");
        castlesItem.setArmy(primitive3 != null ? primitive3.g() : 0);
        s primitive4 = parent.getPrimitive(asJsonObject, "distance");
        castlesItem.setDistance(primitive4 != null ? primitive4.g() : 0);
        s primitive5 = parent.getPrimitive(asJsonObject, "number");
        castlesItem.setNumber(primitive5 != null ? primitive5.g() : 0);
        s primitive6 = parent.getPrimitive(asJsonObject, "hasFortress");
        // A missing hasFortress reads as false. name stays null when absent, and army, distance
        // and number become 0.
        castlesItem.setHasFortress(primitive6 != null && primitive6.a());
        return castlesItem;
    }
}
