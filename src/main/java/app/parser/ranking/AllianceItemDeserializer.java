package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;

/**
 * Adapter for alliances elements. All field mapping stays in RankingSearchAllianceParser.readAlliance,
 * so the defaults are defined in one place.
 */
public class AllianceItemDeserializer implements JsonParserHelper.ElementParser<RankingSearchAllianceEntity.AlliancesItem> {
	public final RankingSearchAllianceParser parser;

	public AllianceItemDeserializer(RankingSearchAllianceParser parser) {
		this.parser = parser;
	}

    @Override
    public RankingSearchAllianceEntity.AlliancesItem parse(JsonElement json) {
        JsonObject allianceObject = json.getAsJsonObject();
        return parser.readAlliance(allianceObject);
    }
}
