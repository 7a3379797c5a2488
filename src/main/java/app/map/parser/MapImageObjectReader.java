/*
 * Reads one map image object: an integer type and level, each defaulting to 0, plus an optional
 * nested image object whose path string becomes an Image. A missing image object leaves the item's
 * image null rather than empty.
 */
package app.map.parser;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;

public class MapImageObjectReader implements JsonParserHelper.ElementParser<GlobalMapImagesEntity.ObjectsItem> {

    /**
     * Lookup helper from GlobalMapImagesParser, which passes itself in.
     */
    public final GlobalMapImagesParser parser;

    public MapImageObjectReader(GlobalMapImagesParser parser) {
        this.parser = parser;
    }

    @Override
    public GlobalMapImagesEntity.ObjectsItem parse(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        GlobalMapImagesEntity.ObjectsItem item = new GlobalMapImagesEntity.ObjectsItem();
        JsonPrimitive type = parser.getPrimitive(object, "type");
        item.setType(type != null ? type.getAsInt() : 0);
        JsonPrimitive level = parser.getPrimitive(object, "level");
        item.setLevel(level != null ? level.getAsInt() : 0);
        // Example: {"type":2,"image":{}} yields type 2, level 0 and an Image whose path is null.
        item.setImage(parseImage(parser.getObject(object, "image")));
        return item;
    }

    private GlobalMapImagesEntity.ObjectsItem.Image parseImage(JsonObject entry) {
        if (entry == null) {
            return null;
        }
        GlobalMapImagesEntity.ObjectsItem.Image image = new GlobalMapImagesEntity.ObjectsItem.Image();
        JsonPrimitive path = parser.getPrimitive(entry, "path");
        image.setPath(path != null ? path.getAsString() : null);
        return image;
    }
}
