/*
 * Maps one entry of a guest registration response's downloads array to a
 * VillageEntity.DownloadItem, using the owning GuestRegisterDeserializer's getPrimitive for each
 * key. It reads the same keys as LoginDownloadItemParser.
 */
package app.login;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public class DownloadItemParser implements JsonParserHelper.ElementParser<VillageEntity.DownloadItem> {
    /**
     * Owner whose helpers read the fields; it must be non-null.
     */
    public final GuestRegisterDeserializer parser;

    public DownloadItemParser(GuestRegisterDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public VillageEntity.DownloadItem parse(JsonElement element) {
        // element must be a non-null JSON object; there is no null guard here.
        JsonObject json = element.getAsJsonObject();
        VillageEntity.DownloadItem downloadItem = new VillageEntity.DownloadItem();
        JsonPrimitive modulePrimitive = parser.getPrimitive(json, "module");
        downloadItem.setModule(modulePrimitive != null ? modulePrimitive.getAsString() : null);

        JsonPrimitive imagePackIdPrimitive = parser.getPrimitive(json, "image_pack_id");
        downloadItem.setImagePackId(imagePackIdPrimitive != null ? imagePackIdPrimitive.getAsString() : null);

        JsonPrimitive versionPrimitive = parser.getPrimitive(json, "version");
        downloadItem.setVersion(versionPrimitive != null ? versionPrimitive.getAsString() : null);

        // filesize is stored as a string, not a number, and like module, image_pack_id, version
        // and path it becomes null when absent.
        JsonPrimitive filesizePrimitive = parser.getPrimitive(json, "filesize");
        downloadItem.setFileSize(filesizePrimitive != null ? filesizePrimitive.getAsString() : null);

        JsonPrimitive pathPrimitive = parser.getPrimitive(json, "path");
        downloadItem.setPath(pathPrimitive != null ? pathPrimitive.getAsString() : null);

        // update is the only boolean and defaults to false.
        JsonPrimitive updatePrimitive = parser.getPrimitive(json, "update");
        downloadItem.setUpdate(updatePrimitive != null ? updatePrimitive.getAsBoolean() : false);
        return downloadItem;
    }
}
