package app.profile.parse;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.profile.MyProfileUpdateDescriptionEntity;

/**
 * Builds the result of a description update. Absent keys leave the text and image null and both
 * banned flags false.
 */
public class ProfileUpdateDescriptionParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(e.e.d.r jsonObject, Type type, e.e.d.n jsonDeserializationContext) {
        MyProfileUpdateDescriptionEntity myProfileUpdateDescriptionEntity = new MyProfileUpdateDescriptionEntity();

        e.e.d.s jsonPrimitive = getPrimitive(jsonObject, "description");
        myProfileUpdateDescriptionEntity.setDescription(jsonPrimitive != null ? jsonPrimitive.k() : null);
        jsonPrimitive = getPrimitive(jsonObject, "isDescriptionBanned");
        myProfileUpdateDescriptionEntity.setDescriptionBanned(jsonPrimitive != null ? jsonPrimitive.a() : false);
        jsonPrimitive = getPrimitive(jsonObject, "imageUrl");
        myProfileUpdateDescriptionEntity.setImageUrl(jsonPrimitive != null ? jsonPrimitive.k() : null);
        jsonPrimitive = getPrimitive(jsonObject, "isAvatarBanned");
        myProfileUpdateDescriptionEntity.setAvatarBanned(jsonPrimitive != null ? jsonPrimitive.a() : false);

        return myProfileUpdateDescriptionEntity;
    }
}
