/*
 * Parses map search responses into a MapSearchByFilterEntity and accepts two shapes. One is a
 * single searchResults array; the other is separate users and alliances arrays, merged into one
 * array with a null slot in front of each non-empty group. Every element, whatever its source
 * array, is built by the static buildSearchResultsItem, which the three reader classes call with
 * this parser for its getPrimitive helper. Optional keys are read only when present, and
 * memberCount marks an item as an alliance entry.
 */
package app.json.map.search;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Objects;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity.SearchResultsItem;

import app.json.BaseResponseParser;

public class MapSearchByFilterParser extends BaseResponseParser {
    /**
     * Static so the reader classes can share it; parser must be non-null and json must be an
     * object. Fields guarded by json.has keep the item's own defaults when the key is absent,
     * while unguarded fields get null or 0.
     */
    public static SearchResultsItem buildSearchResultsItem(MapSearchByFilterParser parser, JsonObject json) {
        Objects.requireNonNull(parser);

        SearchResultsItem searchResult = new SearchResultsItem();
        JsonPrimitive primitive = parser.getPrimitive(json, "name");
        searchResult.setName(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(json, "allianceName");
        searchResult.setAllianceName(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(json, "points");
        // points and distance are ints, while level below is kept as a string.
        searchResult.setPoints(primitive != null ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "distance");
        searchResult.setDistance(primitive != null ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "bonus");
        searchResult.setBonus(primitive != null ? primitive.getAsString() : null);

        primitive = parser.getPrimitive(json, "y");
        searchResult.setY(primitive != null ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "x");
        searchResult.setX(primitive != null ? primitive.getAsInt() : 0);

        primitive = parser.getPrimitive(json, "level");
        searchResult.setLevel(primitive != null ? primitive.getAsString() : null);

        // typeId is stored through setType as a string; when the key is absent, the has check
        // skips the setter entirely.
        if (json.has("typeId")) {
            primitive = parser.getPrimitive(json, "typeId");
            searchResult.setType(primitive != null ? primitive.getAsString() : null);
        }
        if (json.has("avatarUrl")) {
            primitive = parser.getPrimitive(json, "avatarUrl");
            searchResult.setAvatarUrl(primitive != null ? primitive.getAsString() : null);
        }

        if (json.has("imageId")) {
            primitive = parser.getPrimitive(json, "imageId");
            searchResult.setSpecialResImageId(primitive != null ? primitive.getAsString() : null);
        }

        // The presence of memberCount, not its value, sets the alliance flag: an item with
        // memberCount 0 is still marked as an alliance item.
        if (json.has("memberCount")) {
            primitive = parser.getPrimitive(json, "memberCount");
            searchResult.setMembersCount(primitive != null ? primitive.getAsInt() : 0);
            searchResult.setAllianceSearchItem(true);
        }

        return searchResult;
    }

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MapSearchByFilterEntity entity = new MapSearchByFilterEntity();
        // Stays null when the response has none of searchResults, users or alliances.
        SearchResultsItem[] items = null;
        // searchResults takes priority; when it is present, users and alliances are ignored.
        if (json.has("searchResults")) {
            items = parseTypedArray(json, "searchResults", new SearchResultReader(this));
        } else if (json.has("users") || json.has("alliances")) {

            SearchResultsItem[] userItems = null;
            SearchResultsItem[] allyItems = null;
            // Empty slot placed before each non-empty group
            SearchResultsItem[] header = new SearchResultsItem[1];
            // Counts each present array plus one header slot. For example, 3 users and 2 alliances
            // give 3+1+2+1 = 7.
            int length = 0;

            if (json.has("users")) {
                userItems = parseTypedArray(json, "users", new UserSearchResultReader(this));
                length += userItems.length + 1 + 0;
            }
            if (json.has("alliances")) {
                allyItems = parseTypedArray(json, "alliances", new AllianceSearchResultReader(this));
                length += allyItems.length + 1;
            }

            // For that example the layout is: index 0 null, indices 1 to 3 users, index 4 null,
            // indices 5 and 6 alliances.
            SearchResultsItem[] mergedItems = new SearchResultsItem[length];
            if (userItems != null && userItems.length > 0) {
                // header holds one null, so this copies a null into slot 0 ahead of the users.
                System.arraycopy(header, 0, mergedItems, 0, 1);
                System.arraycopy(userItems, 0, mergedItems, 1, userItems.length);
            }

            if (allyItems != null && allyItems.length > 0) {
                // The alliance header goes right after the users, at userItems.length + 1, and the
                // alliances start one slot past it.
                if (userItems != null && userItems.length > 0) {
                    System.arraycopy(header, 0, mergedItems, userItems.length + 1, 1);
                    System.arraycopy(allyItems, 0, mergedItems, userItems.length + 2, allyItems.length);
                } else {
                    // With no users, the alliances take the front: null at index 0, then alliances
                    // from index 1, so 2 alliances fill indices 0 to 2.
                    System.arraycopy(header, 0, mergedItems, 0, 1);
                    System.arraycopy(allyItems, 0, mergedItems, 1, allyItems.length);
                }
            }
            items = mergedItems;
        }
        entity.setSearchResults(items);
        return entity;
    }
}
