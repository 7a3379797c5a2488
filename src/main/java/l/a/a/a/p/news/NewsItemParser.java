/*
 * Converts one entry of the current news array into a NewsCurrentEntity.NewsItem carrying title,
 * date and text; the owning NewsCurrentParser supplies getPrimitive.
 */
package l.a.a.a.p.news;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;

public class NewsItemParser implements JsonParserHelper.ElementParser<NewsCurrentEntity.NewsItem> {

    /**
     * Held only so this element parser can reuse the parent's getPrimitive, and set once in the
     * constructor.
     */
    public final NewsCurrentParser reader;

    public NewsItemParser(NewsCurrentParser jsonParserHelper) {
        reader = jsonParserHelper;
    }

    @Override
    public NewsCurrentEntity.NewsItem parse(JsonElement jsonElement) {
        // The element must be a JSON object, since anything else makes Gson's getAsJsonObject
        // throw.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        NewsCurrentEntity.NewsItem item = new NewsCurrentEntity.NewsItem();
        JsonPrimitive title = reader.getPrimitive(jsonObject, "title");
        item.setTitle(title != null ? title.getAsString() : null);
        JsonPrimitive date = reader.getPrimitive(jsonObject, "date");
        item.setDate(date != null ? date.getAsString() : null);
        JsonPrimitive text = reader.getPrimitive(jsonObject, "text");
        item.setText(text != null ? text.getAsString() : null);
        return item;
    }
}
