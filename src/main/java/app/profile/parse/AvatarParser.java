package app.profile.parse;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

/**
 * Parses one entry of the "avatars" array into an AvatarsEntity.Avatar.
 */
public class AvatarParser implements JsonParserHelper.ElementParser{
    public final AvatarsParser parser;

    public AvatarParser(AvatarsParser parser){
        this.parser = parser;
    }
    @Override
    public Serializable parse(p jsonElement) {
        Serializable item = null;
        // A null element produces a null entry instead of throwing.
        if (jsonElement != null) {
            r jsonObject = jsonElement.i();
            AvatarsEntity.Avatar avatar = new AvatarsEntity.Avatar();
            s primitive = parser.getPrimitive(jsonObject, "id");
            // A missing "id" becomes 0 and a missing "image" stays null.
            avatar.setId(primitive != null ? primitive.g() : 0);
            primitive = parser.getPrimitive(jsonObject, "image");
            avatar.setImage(primitive != null ? primitive.k() : null);
            item = avatar;
        }
        return item;
    }
}
