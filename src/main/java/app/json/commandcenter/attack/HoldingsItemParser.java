/*
 * Maps one element of the holdings array in the attack-step-two response to a HoldingsItem with
 * id, typeId and name. Each field is read through AttackStep2Parser's getPrimitive helper.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackStep2Entity;

public class HoldingsItemParser implements JsonParserHelper.ElementParser<AttackStep2Entity.HoldingsItem> {
    public final AttackStep2Parser helper;

    public HoldingsItemParser(AttackStep2Parser helper) {
        this.helper = helper;
    }

    @Override
    public AttackStep2Entity.HoldingsItem parse(JsonElement jsonElement) {
        JsonObject json = jsonElement.getAsJsonObject();
        AttackStep2Entity.HoldingsItem item = new AttackStep2Entity.HoldingsItem();
        JsonPrimitive primitive = helper.getPrimitive(json, "id");
        // id and typeId both default to 0 when absent, so a holding with no typeId cannot be told
        // apart from one with type 0.
        item.setId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "typeId");
        item.setTypeId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "name");
        // A missing name gives null.
        item.setName((primitive != null) ? primitive.getAsString() : null);

        return item;
    }
}
