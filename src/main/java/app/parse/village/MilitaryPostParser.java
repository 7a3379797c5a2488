/*
 * Maps one military post element of the personal holdings into a MilitaryPostsItem with an id, a
 * number and an under-construction flag. Each is read through the VillageParser's getPrimitive,
 * with 0 and false as defaults.
 */
package app.parse.village;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class MilitaryPostParser implements JsonParserHelper.ElementParser<VillageEntity.Holdings.Personal.MilitaryPostsItem> {
    public final VillageParser parent;

    public MilitaryPostParser(VillageParser parent) {
        this.parent = parent;
    }

    @Override
    public VillageEntity.Holdings.Personal.MilitaryPostsItem parse(JsonElement element) {
        VillageEntity.Holdings.Personal.MilitaryPostsItem militaryPostsItem = new VillageEntity.Holdings.Personal.MilitaryPostsItem();
        // Gson throws IllegalStateException when the element is not a JSON object, and nothing
        // here catches it.
        JsonObject asJsonObject = element.getAsJsonObject();
        JsonPrimitive idPrimitive = parent.getPrimitive(asJsonObject, "id");
        militaryPostsItem.setId(idPrimitive != null ? idPrimitive.getAsInt() : 0);
        JsonPrimitive numberPrimitive = parent.getPrimitive(asJsonObject, "number");
        militaryPostsItem.setNumber(numberPrimitive != null ? numberPrimitive.getAsInt() : 0);
        JsonPrimitive isUnderConstructionPrimitive = parent.getPrimitive(asJsonObject, "isUnderConstruction");
        // Absence gives false. A numeric 1 also gives false, because Gson reads a non-boolean
        // value as true only when its text is true.
        militaryPostsItem.setIsUnderConstruction(isUnderConstructionPrimitive != null && isUnderConstructionPrimitive.getAsBoolean());
        return militaryPostsItem;
    }
}
