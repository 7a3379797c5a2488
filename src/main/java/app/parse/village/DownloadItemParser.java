/*
 * Builds a VillageEntity.DownloadItem from one JSON object by reading its keys through the
 * VillageParser's getPrimitive. Absent values become null, or false for the update flag.
 */
package app.parse.village;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class DownloadItemParser implements JsonParserHelper.ElementParser<VillageEntity.DownloadItem>
{
    public final VillageParser reader;

    public DownloadItemParser(VillageParser reader)
    {
        this.reader = reader;
    }

    @Override
    public VillageEntity.DownloadItem parse(JsonElement json)
    {
        // A non-object element makes Gson throw IllegalStateException before any field is read.
        JsonObject itemObject = json.getAsJsonObject();
        VillageEntity.DownloadItem item = new VillageEntity.DownloadItem();

        JsonPrimitive module = reader.getPrimitive(itemObject, "module");
        item.setModule(module != null ? module.getAsString() : null);

        // The JSON key is snake_case while the setter is camelCase, so the key string must match
        // the incoming JSON exactly.
        JsonPrimitive imagePackId = reader.getPrimitive(itemObject, "image_pack_id");
        item.setImagePackId(imagePackId != null ? imagePackId.getAsString() : null);

        JsonPrimitive version = reader.getPrimitive(itemObject, "version");
        item.setVersion(version != null ? version.getAsString() : null);

        JsonPrimitive filesize = reader.getPrimitive(itemObject, "filesize");
        // Size is kept as a string, so a numeric JSON value like 2048 becomes "2048".
        item.setFileSize(filesize != null ? filesize.getAsString() : null);

        JsonPrimitive path = reader.getPrimitive(itemObject, "path");
        item.setPath(path != null ? path.getAsString() : null);

        JsonPrimitive update = reader.getPrimitive(itemObject, "update");
        item.setUpdate(update != null ? update.getAsBoolean() : false);

        return item;
    }
}
