package app.login;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Parses one entry of the downloads array for LoginDeserializer into a VillageEntity.DownloadItem,
 * using the same keys as DownloadItemParser.
 */
public class LoginDownloadItemParser implements JsonParserHelper.ElementParser {
    public final LoginDeserializer parser;

    public LoginDownloadItemParser(LoginDeserializer parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r json = element.i();
        VillageEntity.DownloadItem downloadItem = new VillageEntity.DownloadItem();
        s primitive = parser.getPrimitive(json, "module");
        downloadItem.setModule(primitive != null ? primitive.k() : null);

        s primitive2 = parser.getPrimitive(json, "image_pack_id");
        downloadItem.setImagePackId(primitive2 != null ? primitive2.k() : null);

        s primitive3 = parser.getPrimitive(json, "version");
        downloadItem.setVersion(primitive3 != null ? primitive3.k() : null);

        // filesize is kept as text, not a number. Only update is read as a flag, and it is false
        // when absent.
        s primitive4 = parser.getPrimitive(json, "filesize");
        downloadItem.setFileSize(primitive4 != null ? primitive4.k() : null);

        s primitive5 = parser.getPrimitive(json, "path");
        downloadItem.setPath(primitive5 != null ? primitive5.k() : null);

        s primitive6 = parser.getPrimitive(json, "update");
        downloadItem.setUpdate(primitive6 != null ? primitive6.a() : false);
        return downloadItem;
    }
}
