/*
 * Adapts SharedBookmarksDeserializer.createBookmarksItem to JsonParserHelper.ElementParser for the
 * shared "bookmarks" array. It keeps no state beyond the deserializer reference and relies on
 * being in the same package to call the protected method.
 */
package app.bookmarks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class SharedBookmarksItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity.BookmarksItem> {
    public final SharedBookmarksDeserializer sharedBookmarksDeserializer;

    public SharedBookmarksItemDeserializer(SharedBookmarksDeserializer sharedBookmarksDeserializer) {
        this.sharedBookmarksDeserializer = sharedBookmarksDeserializer;
    }
    @Override
    public org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity.BookmarksItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException for a non-object element, so one bad entry
        // such as a bare string aborts this parse call.
        JsonObject response = element.getAsJsonObject();
        return sharedBookmarksDeserializer.createBookmarksItem(response);
    }
}
