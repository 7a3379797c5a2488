package app.json.quest;

import com.google.gson.JsonParseException;

import e.e.d.n;
import e.e.d.o;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.quests.AchievementsEntity;

/**
 * Parses one achievement item. A JsonParseException is printed and swallowed, and the item is
 * returned with whatever fields were set before the failure.
 */
public class AchievementItemParser extends JsonParserHelper implements o {
    @Override // e.e.d.o
    public Object a(p json, Type typeOfT, n context) throws JsonParseException {
        AchievementsEntity.AchievementItem item = new AchievementsEntity.AchievementItem();
        try {
            r obj = json.i();
            s primitive = getPrimitive(obj, "isCurrent");
            // Flags are false unless present and true. imageId, tab and questId default to 0.
            item.setCurrent(primitive != null && primitive.a());
            s primitive2 = getPrimitive(obj, "isFinished");
            item.setFinished(primitive2 != null && primitive2.a());
            s primitive3 = getPrimitive(obj, "isTaken");
            item.setTaken(primitive3 != null && primitive3.a());
            s primitive4 = getPrimitive(obj, "imageId");
            item.setImageId(primitive4 != null ? primitive4.g() : 0);
            s primitive5 = getPrimitive(obj, "tab");
            item.setTab(primitive5 != null ? primitive5.g() : 0);
            s primitive6 = getPrimitive(obj, "questId");
            item.setQuestId(primitive6 != null ? primitive6.g() : 0);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return item;
    }
}
