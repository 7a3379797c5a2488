package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one trade post with the same three keys as the colony and vassal parsers. An absent id or
 * number is 0, and an absent flag is false.
 */
public class TradePostParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.TradePostsItem> {
    public final VillageParser parent;

    public TradePostParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.TradePostsItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.TradePostsItem tradePostsItem = new VillageEntity.Holdings.Personal.TradePostsItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        tradePostsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "number");
        tradePostsItem.setNumber(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        tradePostsItem.setIsUnderConstruction(primitive3 != null && primitive3.getAsBoolean());
        return tradePostsItem;
    }
}
