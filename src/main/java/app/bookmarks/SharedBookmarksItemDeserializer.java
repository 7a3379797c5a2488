package app.bookmarks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapts one element of the shared "bookmarks" array by delegating to the shared bookmarks
 * deserializer.
 */
public class SharedBookmarksItemDeserializer implements JsonParserHelper.ElementParser {
    public final SharedBookmarksDeserializer sharedBookmarksDeserializer;

    public SharedBookmarksItemDeserializer(SharedBookmarksDeserializer sharedBookmarksDeserializer) {
        this.sharedBookmarksDeserializer = sharedBookmarksDeserializer;
    }
    @Override
    public Serializable parse(JsonElement element) {
        JsonObject response = element.getAsJsonObject();
        return sharedBookmarksDeserializer.createBookmarksItem(response);
    }
}
