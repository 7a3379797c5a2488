package l.a.a.a.p.news;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;

/**
 * One "news" entry with title, date and text, each left null when missing.
 */
public class NewsItemParser implements JsonParserHelper.ElementParser {

    public final NewsCurrentParser reader;

    public NewsItemParser(NewsCurrentParser jsonParserHelper) {
        reader = jsonParserHelper;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // Unlike EventItemParser, nothing guards here, so a null element throws
        // NullPointerException.
        r jsonObject = jsonElement.i();
        NewsCurrentEntity.NewsItem item = new NewsCurrentEntity.NewsItem();
        s title = reader.getPrimitive(jsonObject, "title");
        item.setTitle(title != null ? title.k() : null);
        s date = reader.getPrimitive(jsonObject, "date");
        item.setDate(date != null ? date.k() : null);
        s text = reader.getPrimitive(jsonObject, "text");
        item.setText(text != null ? text.k() : null);
        return item;
    }
}
