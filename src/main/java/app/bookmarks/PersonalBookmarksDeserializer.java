/*
 * Converts a personal bookmarks response into a PersonalBookmarksEntity made of an alliance flag
 * and a list of bookmark items. createEntity reads the flag, then gives parseTypedArray a
 * BookmarksItemDeserializer bound to this instance, and that adapter calls back
 * createBookmarksItem for each element it receives. Missing values become false, 0 or null.
 */
package app.bookmarks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

public class PersonalBookmarksDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        PersonalBookmarksEntity  personalBookmarksEntity = new PersonalBookmarksEntity();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "isInAlliance");
        // Falls back to false when getPrimitive yields null; Gson reads a string primitive "true"
        // as true as well.
        personalBookmarksEntity.setInAlliance(jsonPrimitive != null? jsonPrimitive.getAsBoolean() : false);
        // The adapter is built with this so its parse calls land in createBookmarksItem on the
        // same instance.
        personalBookmarksEntity.setBookmarks(parseTypedArray(response, "bookmarks", new BookmarksItemDeserializer(this)));
        return personalBookmarksEntity;
    }

    protected PersonalBookmarksEntity.BookmarksItem createBookmarksItem(JsonObject response) {
        PersonalBookmarksEntity.BookmarksItem bookmarksItem = new PersonalBookmarksEntity.BookmarksItem();
        JsonPrimitive jsonPrimitive = getPrimitive(response, "name");
        bookmarksItem.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);

        jsonPrimitive = getPrimitive(response, "isShared");
        bookmarksItem.setShared(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);

        jsonPrimitive = getPrimitive(response, "distance");
        // distance, x and y all default to 0, so a missing coordinate cannot be told apart from a
        // real 0.
        bookmarksItem.setDistance(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "x");
        bookmarksItem.setX(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "y");
        bookmarksItem.setY(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);

        jsonPrimitive = getPrimitive(response, "id");
        // id is kept as a string, so a numeric id such as 42 becomes "42"; a missing id gives
        // null.
        bookmarksItem.setId(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        return bookmarksItem;
    }
}
