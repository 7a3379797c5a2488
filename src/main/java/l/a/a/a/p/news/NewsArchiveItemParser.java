/*
 * Converts one element of the archiveNews array into an ArchiveNewsItem with id, title and date,
 * using the NewsArchiveListParser that created it for key lookups.
 */
package l.a.a.a.p.news;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;

public class NewsArchiveItemParser implements JsonParserHelper.ElementParser<NewsArchiveListEntity.ArchiveNewsItem> {

    public final NewsArchiveListParser reader;

    public NewsArchiveItemParser(NewsArchiveListParser jsonParserHelper) {
        reader = jsonParserHelper;
    }

    @Override
    public NewsArchiveListEntity.ArchiveNewsItem parse(JsonElement jsonElement) {
        // No type check here: a non-object element makes Gson's getAsJsonObject throw, and a null
        // element causes a NullPointerException, unlike EventItemParser, which returns null.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        NewsArchiveListEntity.ArchiveNewsItem item = new NewsArchiveListEntity.ArchiveNewsItem();
        JsonPrimitive id = reader.getPrimitive(jsonObject, "id");
        // A missing id becomes 0, while a missing title or date stays null, and the date is kept
        // as raw text.
        item.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive title = reader.getPrimitive(jsonObject, "title");
        item.setTitle(title != null ? title.getAsString() : null);
        JsonPrimitive date = reader.getPrimitive(jsonObject, "date");
        item.setDate(date != null ? date.getAsString() : null);
        return item;
    }
}
