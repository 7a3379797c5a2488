package app.profile.parse;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.profile.AvatarsEntity;

/**
 * Maps the avatars response to an AvatarsEntity. Only the "avatars" array is read.
 */
public class AvatarsParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        AvatarsEntity entity = new AvatarsEntity();
        // AvatarParser takes this parser so its field reads share getPrimitive.
        entity.setAvatars(parseTypedArray(jsonObject, "avatars", new AvatarParser(this)));
        return entity;
    }
}
