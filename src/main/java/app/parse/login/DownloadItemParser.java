/*
 * Turns one JSON object from a download list into a VillageEntity.DownloadItem. Each key is read
 * through the getPrimitive helper of the RegisterNewPlayerParser that creates this parser and
 * passes itself in. RegisterNewPlayerParser hands this class to parseTypedArray for its
 * "downloads" array, so it runs once for each element.
 */
package app.parse.login;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class DownloadItemParser implements JsonParserHelper.ElementParser<VillageEntity.DownloadItem> {
    private final RegisterNewPlayerParser parser;

    public DownloadItemParser(RegisterNewPlayerParser parser) {
        this.parser = parser;
    }

    @Override
    public VillageEntity.DownloadItem parse(JsonElement jsonElement) {
        // The element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
        // for an array, a primitive or JSON null.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        VillageEntity.DownloadItem item = new VillageEntity.DownloadItem();
        JsonPrimitive jsonPrimitive = parser.getPrimitive(jsonObject, "module");
        item.setModule(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = parser.getPrimitive(jsonObject, "image_pack_id");
        item.setImagePackId(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = parser.getPrimitive(jsonObject, "version");
        item.setVersion(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        // The size is kept as text: a numeric filesize of 1048576 is stored as the string
        // "1048576" by getAsString.
        jsonPrimitive = parser.getPrimitive(jsonObject, "filesize");
        item.setFileSize(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = parser.getPrimitive(jsonObject, "path");
        item.setPath(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        jsonPrimitive = parser.getPrimitive(jsonObject, "update");
        item.setUpdate(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
        return item;
    }
}
