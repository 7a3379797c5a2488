/*
 * Turns one entry of the pending response's meldeNor array into a MeldeNorItem with id, name,
 * image path, baby and exile flags, and rarity. Each value is read through PendingParser's
 * getPrimitive.
 */
package app.meldenor.familytree;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.PendingEntity.MeldeNorItem;

public class PendingGreatPersonParser implements JsonParserHelper.ElementParser<MeldeNorItem> {

    /**
     * The owning PendingParser, used only for its getPrimitive lookups.
     */
    public final PendingParser parent;

    public PendingGreatPersonParser(PendingParser parent) {
        this.parent = parent;
    }

    @Override
    public MeldeNorItem parse(JsonElement element) {
        // Gson throws IllegalStateException if the entry is not an object.
        JsonObject object = element.getAsJsonObject();

        MeldeNorItem item  = new MeldeNorItem();

        JsonPrimitive primitive = parent.getPrimitive(object, "id");
        item.setId(primitive != null ? primitive.getAsInt() : 0);

        primitive = parent.getPrimitive(object, "name");
        item.setName(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "img");
        item.setImgPath(primitive != null ? primitive.getAsString() : null);

        primitive = parent.getPrimitive(object, "isBaby");
        // Both flags are false when the key is missing or the value is text other than "true".
        item.setBaby(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "isExiled");
        item.setExiled(primitive != null && primitive.getAsBoolean());

        primitive = parent.getPrimitive(object, "rarity");
        item.setRarity(primitive != null ? primitive.getAsString() : null);

        return item;
    }
}
