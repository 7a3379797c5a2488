package app.json.quest;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.quests.QuestNavigationEntity;

/**
 * location, method and param are ints that default to 0; type and message are strings that default
 * to null.
 */
public class QuestNavigationParser extends BaseResponseParser {
    @Override // app.json.BaseResponseParser
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        QuestNavigationEntity entity = new QuestNavigationEntity();
        s primitive = getPrimitive(jsonObject, "location");
        entity.setLocation(primitive != null ? primitive.g() : 0);
        s primitive2 = getPrimitive(jsonObject, "method");
        entity.setNavMethod(primitive2 != null ? primitive2.g() : 0);
        s primitive3 = getPrimitive(jsonObject, "param");
        entity.setParam(primitive3 != null ? primitive3.g() : 0);
        s primitive4 = getPrimitive(jsonObject, "type");
        entity.setType(primitive4 != null ? primitive4.k() : null);
        s primitive5 = getPrimitive(jsonObject, "message");
        entity.setNavMessage(primitive5 != null ? primitive5.k() : null);
        return entity;
    }
}
