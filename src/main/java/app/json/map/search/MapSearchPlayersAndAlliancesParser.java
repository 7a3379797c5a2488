/*
 * Fills a MapSearchPlayersAndAlliancesEntity from two independent arrays in one response:
 * "alliances" through PlayersAllianceItemParser and "users" through UsersItemParser.
 */
package app.json.map.search;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

public class MapSearchPlayersAndAlliancesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonResponse, Type returnType, JsonDeserializationContext context) {
        MapSearchPlayersAndAlliancesEntity mapSearchPlayersAndAlliancesEntity = new MapSearchPlayersAndAlliancesEntity();
        // Both item parsers receive this instance as parent, and the two arrays are parsed
        // separately, so swapping these two calls would not change the result.
        mapSearchPlayersAndAlliancesEntity.setAlliances(parseTypedArray(jsonResponse, "alliances", new PlayersAllianceItemParser(this)));
        mapSearchPlayersAndAlliancesEntity.setUsers(parseTypedArray(jsonResponse, "users", new UsersItemParser(this)));

        return mapSearchPlayersAndAlliancesEntity;
    }
}
