package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one military post from id, number and isUnderConstruction. The shape matches the colony,
 * vassal and trade post parsers, so key changes apply to all four.
 */
public class MilitaryPostParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.MilitaryPostsItem> {
    public final VillageParser parent;

    public MilitaryPostParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.MilitaryPostsItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.MilitaryPostsItem militaryPostsItem = new VillageEntity.Holdings.Personal.MilitaryPostsItem();
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        militaryPostsItem.setId(primitive != null ? primitive.getAsInt() : 0);
        JsonPrimitive primitive2 = parent.getPrimitive(asJsonObject, "number");
        militaryPostsItem.setNumber(primitive2 != null ? primitive2.getAsInt() : 0);
        JsonPrimitive primitive3 = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        militaryPostsItem.setIsUnderConstruction(primitive3 != null && primitive3.getAsBoolean());
        return militaryPostsItem;
    }
}
