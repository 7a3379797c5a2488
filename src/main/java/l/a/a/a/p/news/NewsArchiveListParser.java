/*
 * Produces a NewsArchiveListEntity whose archive list comes from the archiveNews array, each entry
 * handed to a NewsArchiveItemParser that shares this parser's lookup helpers; list entries carry
 * only id, title and date, not the text.
 */
package l.a.a.a.p.news;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;

public class NewsArchiveListParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        NewsArchiveListEntity entity = new NewsArchiveListEntity();
        entity.setArchiveNews(parseTypedArray(
                jsonObject, "archiveNews", new NewsArchiveItemParser(this)));
        return entity;
    }
}
