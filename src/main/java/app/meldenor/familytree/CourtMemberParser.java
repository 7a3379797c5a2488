/*
 * Maps one entry of the court members array to a CourtMembersItem: id, name, image path, several
 * state flags and rarity. Each boolean key that is absent or not "true" gives false, and each
 * missing string gives null.
 */
package app.meldenor.familytree;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.CourtEntity.CourtMembersItem;

public class CourtMemberParser implements JsonParserHelper.ElementParser<CourtMembersItem> {

    /**
     * The owning CourtParser. Only its getPrimitive helper is used, so every lookup shares that
     * parser's handling of absent keys.
     */
    public final CourtParser parent;

    public CourtMemberParser(CourtParser parent) {
        this.parent = parent;
    }

    @Override
    public CourtMembersItem parse(JsonElement element) {
        // Gson throws IllegalStateException if the entry is not a JSON object, which stops the
        // whole courtMembers parse.
        JsonObject object = element.getAsJsonObject();
        CourtMembersItem item  = new CourtMembersItem();

        JsonPrimitive primitive = parent.getPrimitive(object, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);

        primitive = parent.getPrimitive(object, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);

        // The JSON key "img" is stored as the item's image path.
        primitive = parent.getPrimitive(object, "img");
        item.setImgPath(primitive != null ? primitive.getAsString() : null);

        // The six flags below follow the same rule, so an entry holding only {"id":5} yields id 5
        // with every flag false.
        primitive = parent.getPrimitive(object, "isBaby");
        item.setBaby(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "isHeir");
        item.setHeir(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "isOnMission");
        item.setOnMission(primitive != null && primitive.getAsBoolean());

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

        primitive = parent.getPrimitive(object, "rarity");
        // Rarity stays as the raw string, and null when absent.
        item.setRarity(primitive != null ? primitive.getAsString() : null);

        return item;
    }
}
