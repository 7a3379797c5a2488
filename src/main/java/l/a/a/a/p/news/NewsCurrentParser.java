/*
 * Builds a NewsCurrentEntity whose news list comes from the root's news array, each element
 * converted by a NewsItemParser that reads title, date and text through this parser's lookups.
 */
package l.a.a.a.p.news;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;

public class NewsCurrentParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        NewsCurrentEntity currentEntity = new NewsCurrentEntity();
        currentEntity.setNews(parseTypedArray(
                jsonObject, "news", new NewsItemParser(this)));
        return currentEntity;
    }
}
