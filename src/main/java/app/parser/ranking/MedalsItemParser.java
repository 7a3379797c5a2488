/*
 * Turns one "medals" entry of a player ranking item into a
 * RankingPlayersEntity.PlayersItem.MedalsItem holding an int medal type and a description string.
 * PlayersItemParser creates it with the shared RankingPlayersParser and passes it to
 * parseTypedArray.
 */
package app.parser.ranking;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class MedalsItemParser implements JsonParserHelper.ElementParser<RankingPlayersEntity.PlayersItem.MedalsItem> {
	public final RankingPlayersParser parser;
	
    public MedalsItemParser(RankingPlayersParser parser) {
            this.parser = parser;
    }

    @Override
    public RankingPlayersEntity.PlayersItem.MedalsItem parse(JsonElement jsonElement) {
        // The element must be a JSON object, since it is not null-checked and Gson throws for any
        // other kind.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        RankingPlayersEntity.PlayersItem.MedalsItem medals = new RankingPlayersEntity.PlayersItem.MedalsItem();
        JsonPrimitive medalType = parser.getPrimitive(jsonObject, "medalType");
        // A missing medal type becomes 0 and a missing description becomes null.
        medals.setMedalType(medalType != null ? medalType.getAsInt() : 0);
        JsonPrimitive description = parser.getPrimitive(jsonObject, "description");
        medals.setDescription(description != null ? description.getAsString() : null);
        return medals;
    }

}
