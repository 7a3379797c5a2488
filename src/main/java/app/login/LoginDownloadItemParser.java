package app.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one entry of the downloads array for LoginDeserializer into a VillageEntity.DownloadItem,
 * using the same keys as DownloadItemParser.
 */
public class LoginDownloadItemParser implements JsonParserHelper.ElementParser<VillageEntity.DownloadItem> {
    public final LoginDeserializer parser;

    public LoginDownloadItemParser(LoginDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public VillageEntity.DownloadItem parse(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        VillageEntity.DownloadItem downloadItem = new VillageEntity.DownloadItem();
        JsonPrimitive primitive = parser.getPrimitive(json, "module");
        downloadItem.setModule(primitive != null ? primitive.getAsString() : null);

        JsonPrimitive primitive2 = parser.getPrimitive(json, "image_pack_id");
        downloadItem.setImagePackId(primitive2 != null ? primitive2.getAsString() : null);

        JsonPrimitive primitive3 = parser.getPrimitive(json, "version");
        downloadItem.setVersion(primitive3 != null ? primitive3.getAsString() : null);

        // filesize is kept as text, not a number. Only update is read as a flag, and it is false
        // when absent.
        JsonPrimitive primitive4 = parser.getPrimitive(json, "filesize");
        downloadItem.setFileSize(primitive4 != null ? primitive4.getAsString() : null);

        JsonPrimitive primitive5 = parser.getPrimitive(json, "path");
        downloadItem.setPath(primitive5 != null ? primitive5.getAsString() : null);

        JsonPrimitive primitive6 = parser.getPrimitive(json, "update");
        downloadItem.setUpdate(primitive6 != null ? primitive6.getAsBoolean() : false);
        return downloadItem;
    }
}
