package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingSearchAllianceEntity;

/**
 * Adapter for alliances elements. All field mapping stays in RankingAlliancesParser2.readAlliance,
 * so the defaults are defined in one place.
 */
public class AllianceItemDeserializer implements JsonParserHelper.ElementParser<RankingSearchAllianceEntity.AlliancesItem> {
	public final RankingAlliancesParser2 parser;

	public AllianceItemDeserializer(RankingAlliancesParser2 parser) {
		this.parser = parser;
	}

    @Override
    public RankingSearchAllianceEntity.AlliancesItem parse(JsonElement json) {
        JsonObject obj = json.getAsJsonObject();
        return parser.readAlliance(obj);
    }
}
