/*
 * Bridges PersonalBookmarksDeserializer.createBookmarksItem to JsonParserHelper.ElementParser for
 * the "bookmarks" array. Sharing a package with the deserializer is what lets it call that
 * protected method.
 */
package app.bookmarks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;

public class BookmarksItemDeserializer implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity.BookmarksItem> {
    public final PersonalBookmarksDeserializer personalBookmarksDeserializer;

    public BookmarksItemDeserializer(PersonalBookmarksDeserializer personalBookmarksDeserializer) {
        this.personalBookmarksDeserializer = personalBookmarksDeserializer;
    }
    @Override
    public org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity.BookmarksItem parse(JsonElement element) {
        // An element that is not a JSON object, such as JSON null or a number, makes
        // getAsJsonObject throw IllegalStateException.
        JsonObject response = element.getAsJsonObject();
        return personalBookmarksDeserializer.createBookmarksItem(response);
    }
}
