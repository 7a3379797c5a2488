package l.a.a.a.p.news;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;

/**
 * One "archiveNews" entry. The id defaults to 0, and title and date default to null. Unlike
 * NewsArchiveParser, no text is read.
 */
public class NewsArchiveItemParser implements JsonParserHelper.ElementParser {

    public final NewsArchiveListParser reader;

    public NewsArchiveItemParser(NewsArchiveListParser jsonParserHelper) {
        reader = jsonParserHelper;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // There is no type guard as in EventItemParser, so a null element throws
        // NullPointerException.
        r jsonObject = jsonElement.i();
        NewsArchiveListEntity.ArchiveNewsItem item = new NewsArchiveListEntity.ArchiveNewsItem();
        s id = reader.getPrimitive(jsonObject, "id");
        item.setId(id != null ? id.g() : 0);
        s title = reader.getPrimitive(jsonObject, "title");
        item.setTitle(title != null ? title.k() : null);
        s date = reader.getPrimitive(jsonObject, "date");
        item.setDate(date != null ? date.k() : null);
        return item;
    }
}
