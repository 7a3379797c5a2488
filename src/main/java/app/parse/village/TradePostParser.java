/*
 * Maps one trade post element of the personal holdings into a TradePostsItem with an id, a number
 * and an under-construction flag, using the VillageParser's getPrimitive.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class TradePostParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.TradePostsItem> {
    public final VillageParser parent;

    public TradePostParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.TradePostsItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.TradePostsItem tradePostsItem = new VillageEntity.Holdings.Personal.TradePostsItem();
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        // id and number default to 0 and the flag to false, so an entry with no known keys still
        // yields an item.
        tradePostsItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        tradePostsItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive isUnderConstructionPrimitive = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        tradePostsItem.setIsUnderConstruction(isUnderConstructionPrimitive != null && isUnderConstructionPrimitive.getAsBoolean());
        return tradePostsItem;
    }
}
