/*
 * Converts one entry of the formations array in the attack response into a FormationsItem with an
 * id and a name. It uses the owning AttackParser only for its getPrimitive helper.
 */
package app.json.commandcenter.attack;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.AttackEntity;

public class FormationParser implements JsonParserHelper.ElementParser<AttackEntity.FormationsItem> {
    public final AttackParser helper;

    public FormationParser(AttackParser helper) {
        this.helper = helper;
    }

    @Override
    public AttackEntity.FormationsItem parse(JsonElement jsonElement) {
        // A non-object element makes getAsJsonObject throw, which stops the formations parse.
        JsonObject json = jsonElement.getAsJsonObject();
        AttackEntity.FormationsItem item = new AttackEntity.FormationsItem();

        JsonPrimitive primitive = helper.getPrimitive(json, "id");
        // A missing id becomes 0 and a missing name becomes null.
        item.setId((primitive != null) ? primitive.getAsInt() : 0);

        primitive = helper.getPrimitive(json, "name");
        item.setName((primitive != null) ? primitive.getAsString() : null);

        return item;
    }
}
