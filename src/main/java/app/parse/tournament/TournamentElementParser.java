/*
 * Lets parseArray reuse TournamentsParser.parseTournament for each element of a tournaments array.
 */
package app.parse.tournament;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class TournamentElementParser implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity.Tournament> {

    private final TournamentsParser parser;

    public TournamentElementParser(TournamentsParser parser) {
        this.parser = parser;
    }

    @Override
    public org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity.Tournament parse(JsonElement jsonElement) {
        // A null element is passed on as null, and parseTournament returns null for it; any other
        // element must be a JSON object.
        return parser.parseTournament(jsonElement != null ? jsonElement.getAsJsonObject() : null);
    }
}
