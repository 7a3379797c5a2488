package app.bookmarks;

import e.e.d.p;
import e.e.d.r;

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
    public Serializable parse(p element) {
        r response = element.i();
        return personalBookmarksDeserializer.createBookmarksItem(response);
    }
}
