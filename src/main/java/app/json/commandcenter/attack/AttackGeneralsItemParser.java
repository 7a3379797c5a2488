/*
 * Maps one entry of the generals array to a GeneralsItem, reading flags, level, image path and
 * rarity through the owning AttackGeneralParser's getPrimitive helper. Each field is read on its
 * own: missing booleans become false, missing ints become 0 and missing strings become null.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackGeneralEntity;

public class AttackGeneralsItemParser implements JsonParserHelper.ElementParser<AttackGeneralEntity.GeneralsItem> {
    public final AttackGeneralParser helper;

    public AttackGeneralsItemParser(AttackGeneralParser helper) {
        this.helper = helper;
    }

    @Override
    public AttackGeneralEntity.GeneralsItem parse(JsonElement jsonElement) {
        // Each element must be a JSON object; getAsJsonObject throws otherwise and stops the
        // generals parse.
        JsonObject json = jsonElement.getAsJsonObject();
        AttackGeneralEntity.GeneralsItem item = new AttackGeneralEntity.GeneralsItem();

        JsonPrimitive primitive = helper.getPrimitive(json, "isGovernor");
        item.setGovernor(primitive != null && primitive.getAsBoolean());

        primitive = helper.getPrimitive(json, "governorInAttackLosses");
        // Read as a string, not a number, so the value is stored exactly as sent, or as null when
        // absent.
        item.setGovernorInAttackLosses((primitive != null) ? primitive.getAsString() : null);

        primitive = helper.getPrimitive(json, "id");
        item.setId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "img");
        // The JSON key img is stored as the item's image path.
        item.setImgPath((primitive != null) ? primitive.getAsString() : null);

        primitive = helper.getPrimitive(json, "isBaby");
        item.setBaby(primitive != null && primitive.getAsBoolean());

        primitive = helper.getPrimitive(json, "level");
        item.setLevel((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "isEmperor");
        item.setEmperor(primitive != null && primitive.getAsBoolean());

        primitive = helper.getPrimitive(json, "isHeir");
        item.setHeir(primitive != null && primitive.getAsBoolean());

        primitive = helper.getPrimitive(json, "isExiled");
        item.setExiled(primitive != null && primitive.getAsBoolean());

        primitive = helper.getPrimitive(json, "rarity");
        // rarity is kept as the raw string, or null when absent.
        item.setRarity((primitive != null) ? primitive.getAsString() : null);

        return item;
    }
}
