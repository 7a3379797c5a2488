package app.parser.ranking;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Adapter for alliances elements. All field mapping stays in RankingAlliancesParser2.readAlliance,
 * so the defaults are defined in one place.
 */
public class AllianceItemDeserializer implements JsonParserHelper.ElementParser {
	public final RankingAlliancesParser2 parser;

	public AllianceItemDeserializer(RankingAlliancesParser2 parser) {
		this.parser = parser;
	}

    @Override
    public Serializable parse(p json) {
        r obj = json.i();
        return parser.readAlliance(obj);
    }
}
