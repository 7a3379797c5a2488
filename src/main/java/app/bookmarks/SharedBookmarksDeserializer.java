/*
 * Builds a SharedBookmarksEntity from a response whose "bookmarks" array holds shared entries.
 * createEntity gives parseTypedArray a SharedBookmarksItemDeserializer tied to this instance, and
 * that adapter routes elements back to createBookmarksItem. There is no alliance flag here, and
 * each item records who shared it instead of an isShared flag.
 */
package app.bookmarks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;

public class SharedBookmarksDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        SharedBookmarksEntity sharedBookmarksEntity = new SharedBookmarksEntity();
        sharedBookmarksEntity.setBookmarks(parseTypedArray(response, "bookmarks",
                new SharedBookmarksItemDeserializer(this)));
        return sharedBookmarksEntity;
    }

    protected SharedBookmarksEntity.BookmarksItem createBookmarksItem(JsonObject response) {
        SharedBookmarksEntity.BookmarksItem bookmarksItem = new SharedBookmarksEntity.BookmarksItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "name");
        bookmarksItem.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        // A missing "personWhoShared" leaves null, so display code must handle an entry with no
        // sharer.
        jsonPrimitive = getPrimitive(response, "personWhoShared");
        bookmarksItem.setPersonWhoShared(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "distance");
        bookmarksItem.setDistance(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "x");
        bookmarksItem.setX(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "y");
        bookmarksItem.setY(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        // As with personal bookmarks, the id is a string: 42 becomes "42", and a missing id gives
        // null.
        jsonPrimitive = getPrimitive(response, "id");
        bookmarksItem.setId(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        return bookmarksItem;
    }
}
