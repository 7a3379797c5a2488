package l.a.a.a.p.news;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;

/**
 * Parses a single archived item with title, date and text. Any missing key is stored as null, so
 * callers must allow null strings. The date stays as text.
 */
public class NewsArchiveParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        NewsArchiveEntity archiveEntity = new NewsArchiveEntity();
        s title = getPrimitive(jsonObject, "title");
        archiveEntity.setTitle(title != null ? title.k() : null);
        s date = getPrimitive(jsonObject, "date");
        archiveEntity.setDate(date != null ? date.k() : null);
        s text = getPrimitive(jsonObject, "text");
        archiveEntity.setText(text != null ? text.k() : null);
        return archiveEntity;
    }
}
