package app.parse.village;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Maps one element of the download list to a DownloadItem; every field is optional.
 */
public class DownloadItemParser implements JsonParserHelper.ElementParser
{
    public final VillageParser reader;

    public DownloadItemParser(VillageParser reader)
    {
        this.reader = reader;
    }

    @Override
    public Serializable parse(p json)
    {
        r obj = json.i();
        VillageEntity.DownloadItem item = new VillageEntity.DownloadItem();

        s module = reader.getPrimitive(obj, "module");
        item.setModule(module != null ? module.k() : null);

        // The key is snake_case, unlike the camelCase keys used elsewhere; renaming it here alone
        // stops the field being filled.
        s imagePackId = reader.getPrimitive(obj, "image_pack_id");
        item.setImagePackId(imagePackId != null ? imagePackId.k() : null);

        // version and filesize default to null, not 0, when missing.
        s version = reader.getPrimitive(obj, "version");
        item.setVersion(version != null ? version.k() : null);

        s filesize = reader.getPrimitive(obj, "filesize");
        item.setFilesize(filesize != null ? filesize.k() : null);

        s path = reader.getPrimitive(obj, "path");
        item.setPath(path != null ? path.k() : null);

        // A missing update flag reads as false.
        s update = reader.getPrimitive(obj, "update");
        item.setUpdate(update != null ? update.a() : false);

        return item;
    }
}
