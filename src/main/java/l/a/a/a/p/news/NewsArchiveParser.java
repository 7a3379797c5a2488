/*
 * Reads a single archived news article into a NewsArchiveEntity, taking title, date and full text
 * straight from the response root. Unlike the archive list entries it carries the text and has no
 * id.
 */
package l.a.a.a.p.news;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;

public class NewsArchiveParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        NewsArchiveEntity archiveEntity = new NewsArchiveEntity();
        JsonPrimitive title = getPrimitive(jsonObject, "title");
        // Each missing key leaves its field null; none of them defaults to an empty string.
        archiveEntity.setTitle(title != null ? title.getAsString() : null);
        JsonPrimitive date = getPrimitive(jsonObject, "date");
        archiveEntity.setDate(date != null ? date.getAsString() : null);
        JsonPrimitive text = getPrimitive(jsonObject, "text");
        archiveEntity.setText(text != null ? text.getAsString() : null);
        return archiveEntity;
    }
}
