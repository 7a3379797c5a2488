/*
 * Converts one element of the "users" array in MapSearchPlayersAndAlliancesParser's response into
 * a UsersItem with id, name, distance, allianceName, points, x and y. Each field is a separate
 * getPrimitive lookup on the shared parent with its own default, so fields can arrive in any order
 * or be missing independently.
 */
package app.json.map.search;

import java.io.Serializable;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

public class UsersItemParser implements JsonParserHelper.ElementParser<MapSearchPlayersAndAlliancesEntity.UsersItem> {

    public final MapSearchPlayersAndAlliancesParser parent;

    public UsersItemParser(MapSearchPlayersAndAlliancesParser parent) {
        this.parent = parent;
    }

    @Override
    public MapSearchPlayersAndAlliancesEntity.UsersItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject asJsonObject = element.getAsJsonObject();
        MapSearchPlayersAndAlliancesEntity.UsersItem usersItem = new MapSearchPlayersAndAlliancesEntity.UsersItem();
        JsonPrimitive primitive = parent.getPrimitive(asJsonObject, "id");
        usersItem.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "name");
        usersItem.setName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "distance");
        usersItem.setDistance(primitive != null ? primitive.getAsInt() : 0);
        // Strings default to null and ints to 0, so a user {"name": "B", "points": 40} yields
        // allianceName null, points 40 and distance 0.
        primitive = parent.getPrimitive(asJsonObject, "allianceName");
        usersItem.setAllianceName(primitive != null ? primitive.getAsString() : null);
        primitive = parent.getPrimitive(asJsonObject, "points");
        usersItem.setPoints(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "x");
        usersItem.setX(primitive != null ? primitive.getAsInt() : 0);
        primitive = parent.getPrimitive(asJsonObject, "y");
        usersItem.setY(primitive != null ? primitive.getAsInt() : 0);

        return usersItem;
    }
}
