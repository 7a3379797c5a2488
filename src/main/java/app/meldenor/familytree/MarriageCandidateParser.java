/*
 * Turns one entry of availablePeopleForMarriage into an AvailablePeopleForMarriageItem: id, name,
 * image path, a set of boolean state flags and rarity. Each field is read through the owning
 * MarryParser's getPrimitive and defaults to 0, null or false.
 */
package app.meldenor.familytree;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity.AvailablePeopleForMarriageItem;

public class MarriageCandidateParser implements JsonParserHelper.ElementParser<AvailablePeopleForMarriageItem> {

    /**
     * The MarryParser that created this element parser. It is used only for its getPrimitive
     * helper.
     */
    public final MarryParser parent;

    public MarriageCandidateParser(MarryParser parent) {
        this.parent = parent;
    }

    @Override
    public AvailablePeopleForMarriageItem parse(JsonElement element) {
        // Every entry must be a JSON object. Otherwise Gson throws IllegalStateException and the
        // whole candidate list fails.
        JsonObject object = element.getAsJsonObject();

        AvailablePeopleForMarriageItem item  = new AvailablePeopleForMarriageItem();

        JsonPrimitive primitive = parent.getPrimitive(object, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);

        primitive = parent.getPrimitive(object, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);

        // The "img" key is stored as the image path.
        primitive = parent.getPrimitive(object, "img");
        item.setImgPath(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "isBaby");
        item.setBaby(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "isHeir");
        item.setHeir(primitive != null && primitive.getAsBoolean());

        // Unlike a court member, a candidate also carries an isEmperor flag. All the flags here
        // share one rule: only a JSON true, or the text "true", gives true.
        primitive = parent.getPrimitive(object, "isEmperor");
        item.setEmperor(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "hasPendingGovernorSkills");
        item.setHasPendingGovernorSkills(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "hasPendingGeneralSkills");
        item.setHasPendingGeneralSkills(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "hasPendingGovernorTraining");
        item.setHasPendingGovernorTraining(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "hasPendingGeneralTraining");
        item.setHasPendingGeneralTraining(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "isExiled");
        item.setExiled(primitive != null && primitive.getAsBoolean());

        // Rarity is stored as the raw string and is null when absent.
        primitive = parent.getPrimitive(object, "rarity");
        item.setRarity(primitive != null ? primitive.getAsString() : null);

        return item;
    }
}
