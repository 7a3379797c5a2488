/*
 * Parses tournament lists and single tournaments. createEntity fills a TournamentsEntity from the
 * "active" and "finished" arrays and hands each element to a TournamentElementParser, which calls
 * back into parseTournament. TordaTixParser and TournamentProgressParser also call parseTournament
 * on fresh instances to read their nested "tournament" objects, so one key mapping serves all
 * three responses.
 */
package app.parse.tournament;

import androidx.annotation.Nullable;

import app.json.BaseResponseParser;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;

public class TournamentsParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TournamentsEntity entity = new TournamentsEntity();
        // An absent array leaves the list null; parseArray runs only when the key holds an array.
        // The same holds for "finished" below.
        JsonArray jsonArray = jsonObject.getAsJsonArray("active");
        entity.setActive(jsonArray != null ? parseArray(jsonArray, new TournamentElementParser(this))
                : null);
        jsonArray = jsonObject.getAsJsonArray("finished");
        entity.setFinished(jsonArray != null ? parseArray(jsonArray, new TournamentElementParser(this))
                : null);
        return entity;
    }

    /**
     * Returns null for a null object, which covers a missing nested key in each caller. Otherwise
     * each field takes its value from getPrimitive or defaults to 0, false or null; for example
     * {"id":7,"name":"Spring"} gives id 7, name "Spring", type 0, finished false and timeLeft 0.
     */
    @Nullable
    public TournamentsEntity.Tournament parseTournament(JsonObject jsonObject) {
        TournamentsEntity.Tournament tournament = null;
        if (jsonObject != null) {
            tournament = new TournamentsEntity.Tournament();
            JsonPrimitive jsonPrimitive = getPrimitive(jsonObject, "id");
            tournament.setId(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "token");
            tournament.setToken(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = getPrimitive(jsonObject, "type");
            tournament.setType(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "name");
            tournament.setName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = getPrimitive(jsonObject, "shortDesc");
            tournament.setShortDesc(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = getPrimitive(jsonObject, "longDesc");
            tournament.setLongDesc(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = getPrimitive(jsonObject, "claimInfo");
            tournament.setClaimInfo(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            jsonPrimitive = getPrimitive(jsonObject, "rarity");
            tournament.setRarity(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
            // rarity is kept as a string and rarityLevel as an int; the two are read separately
            // and are not checked against each other.
            jsonPrimitive = getPrimitive(jsonObject, "rarityLevel");
            tournament.setRarityLevel(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "scope");
            tournament.setScope(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            jsonPrimitive = getPrimitive(jsonObject, "points");
            tournament.setPoints(jsonPrimitive != null ? jsonPrimitive.getAsInt() : 0);
            // timeLeft is read as a long, so values past the int range are kept, while points
            // stays an int.
            jsonPrimitive = getPrimitive(jsonObject, "timeLeft");
            tournament.setTimeLeft(jsonPrimitive != null ? jsonPrimitive.getAsLong() : 0);
            // Both status flags are false unless present, so a tournament object without
            // "isFinished" is treated as not finished.
            jsonPrimitive = getPrimitive(jsonObject, "isFinished");
            tournament.setFinished(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
            jsonPrimitive = getPrimitive(jsonObject, "isNew");
            tournament.setNew(jsonPrimitive != null ? jsonPrimitive.getAsBoolean() : false);
            jsonPrimitive = getPrimitive(jsonObject, "bracketName");
            tournament.setBracketName(jsonPrimitive != null ? jsonPrimitive.getAsString() : null);
        }
        return tournament;
    }
}
