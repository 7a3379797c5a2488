package app.parsers.viber;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.viber.ChallengeFriendEntity;

/**
 * Parses one page of friends who can be challenged.
 */
public class ChallengeFriendDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        ChallengeFriendEntity entity = new ChallengeFriendEntity();
        s s = getPrimitive(jsonObject, "isLastPage");
        // An absent "isLastPage" is treated as not the last page.
        entity.setLastPage(s != null ? s.a() : false);
        // The JSON key is "challengeFriendList", although the setter is setFriends.
        entity.setFriends(parseTypedArray(jsonObject, "challengeFriendList", new ChallengeFriendItemDeserializer(this)));
        return entity;
    }
}
