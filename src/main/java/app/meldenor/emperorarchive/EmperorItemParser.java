/*
 * Turns one entry of the emperor archive array into an EmperorsItem with id, name, dates, image,
 * exile flag and rarity. Missing keys give 0, null or false.
 */
package app.meldenor.emperorarchive;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.emperorarchive.EmperorArchiveEntity.EmperorsItem;

public class EmperorItemParser implements JsonParserHelper.ElementParser<EmperorsItem> {

    /**
     * The archive parser that owns this element parser. Its getPrimitive is used for every field
     * lookup.
     */
    public final EmperorArchiveParser parent;

    public EmperorItemParser(EmperorArchiveParser parent) {
        this.parent = parent;
    }

    @Override
    public EmperorsItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();

        EmperorsItem item = new EmperorsItem();

        // A missing id becomes 0, so every item gets an int id even when the key is absent.
        JsonPrimitive primitive = parent.getPrimitive(object, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);

        primitive = parent.getPrimitive(object, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "birthDate");
        // Both dates and the rarity are kept as the raw strings from the JSON and are not parsed
        // or checked here.
        item.setBirthDate(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "dateOfDeath");
        item.setDateOfDeath(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "img");
        item.setImg(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "isExiled");
        // A missing isExiled gives false. Text other than "true" also gives false, through Gson's
        // string parsing.
        item.setExiled(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "rarity");
        item.setRarity(primitive != null ? primitive.getAsString() : null);

        return item;
    }
}
