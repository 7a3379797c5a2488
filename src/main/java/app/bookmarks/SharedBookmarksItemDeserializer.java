package app.bookmarks;

import e.e.d.p;
import e.e.d.r;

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
    public Serializable parse(p element) {
        r response = element.i();
        return sharedBookmarksDeserializer.createBookmarksItem(response);
    }
}
