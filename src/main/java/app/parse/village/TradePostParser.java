package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one trade post with the same three keys as the colony and vassal parsers. An absent id or
 * number is 0, and an absent flag is false.
 */
public class TradePostParser implements JsonParserHelper.ElementParser {
    public final VillageParser parent;

    public TradePostParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public Serializable parse(p element) {
        VillageEntity.Holdings.Personal.TradePostsItem tradePostsItem = new VillageEntity.Holdings.Personal.TradePostsItem();
        r asJsonObject = element.i();
        s primitive = parent.getPrimitive(asJsonObject, "id");
        tradePostsItem.setId(primitive != null ? primitive.g() : 0);
        s primitive2 = parent.getPrimitive(asJsonObject, "number");
        tradePostsItem.setNumber(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        tradePostsItem.setIsUnderConstruction(primitive3 != null && primitive3.a());
        return tradePostsItem;
    }
}
