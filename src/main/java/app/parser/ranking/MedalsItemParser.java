package app.parser.ranking;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

/**
 * Maps one medal of a player ranking entry.
 */
public class MedalsItemParser implements JsonParserHelper.ElementParser {
	public final RankingPlayersParser parser;
	
    public MedalsItemParser(RankingPlayersParser parser) {
            this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        // The element must not be null; an absent medalType becomes 0 and an absent description
        // becomes null.
        r jsonObject = jsonElement.i();
        RankingPlayersEntity.PlayersItem.MedalsItem medals = new RankingPlayersEntity.PlayersItem.MedalsItem();
        s medalType = parser.getPrimitive(jsonObject, "medalType");
        medals.setMedalType(medalType != null ? medalType.g() : 0);
        s description = parser.getPrimitive(jsonObject, "description");
        medals.setDescription(description != null ? description.k() : null);
        return medals;
    }

}
