package app.bookmarks;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

/**
 * Parses personal bookmarks together with the alliance flag. An absent flag reads as false.
 */
public class PersonalBookmarksDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        PersonalBookmarksEntity  personalBookmarksEntity = new PersonalBookmarksEntity();
        s jsonPrimitive = getPrimitive(response, "isInAlliance");
        personalBookmarksEntity.setInAlliance(jsonPrimitive != null? jsonPrimitive.a() : false);
        personalBookmarksEntity.setBookmarks(parseTypedArray(response, "bookmarks", new BookmarksItemDeserializer(this)));
        return personalBookmarksEntity;
    }

    /**
     * Builds one personal bookmark. Coordinates and distance default to 0, so a missing x or y
     * places the bookmark at 0.
     */
    protected PersonalBookmarksEntity.BookmarksItem createBookmarksItem(r response) {
        PersonalBookmarksEntity.BookmarksItem bookmarksItem = new PersonalBookmarksEntity.BookmarksItem();
        s jsonPrimitive = getPrimitive(response, "name");
        bookmarksItem.setName(jsonPrimitive != null ? jsonPrimitive.k() : null);

        jsonPrimitive = getPrimitive(response, "isShared");
        bookmarksItem.setShared(jsonPrimitive != null ? jsonPrimitive.a() : false);

        jsonPrimitive = getPrimitive(response, "distance");
        bookmarksItem.setDistance(jsonPrimitive != null ? jsonPrimitive.g() : 0);

        jsonPrimitive = getPrimitive(response, "x");
        bookmarksItem.setX(jsonPrimitive != null ? jsonPrimitive.g() : 0);

        jsonPrimitive = getPrimitive(response, "y");
        bookmarksItem.setY(jsonPrimitive != null ? jsonPrimitive.g() : 0);

        // The id uses the same read and null default as name, unlike the numeric fields.
        jsonPrimitive = getPrimitive(response, "id");
        bookmarksItem.setId(jsonPrimitive != null ? jsonPrimitive.k() : null);
        return bookmarksItem;
    }
}
