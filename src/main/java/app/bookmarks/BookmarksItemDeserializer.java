package app.bookmarks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of the personal "bookmarks" array. The parent deserializer builds the item.
 */
public class BookmarksItemDeserializer implements JsonParserHelper.ElementParser {
    public final PersonalBookmarksDeserializer personalBookmarksDeserializer;

    public BookmarksItemDeserializer(PersonalBookmarksDeserializer personalBookmarksDeserializer) {
        this.personalBookmarksDeserializer = personalBookmarksDeserializer;
    }
    @Override
    public Serializable parse(JsonElement element) {
        JsonObject response = element.getAsJsonObject();
        return personalBookmarksDeserializer.createBookmarksItem(response);
    }
}
