/*
 * Converts one finished-war JSON object into a FinishedWarsItem. It follows the same steps as the
 * active-war parser but reads fewer fields: there are no vacation-mode percentages and no
 * hasBattles flag, and the war part adds winnerName. Lookups go through the TorteTixParser given
 * to the constructor. Parts whose object is not found stay null on the item.
 */
package app.tortetix.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

public class FinishedWarsParser implements JsonParserHelper.ElementParser<TorteTixEntity.FinishedWarsItem> {
    public final TorteTixParser parser;

    public FinishedWarsParser(TorteTixParser parser) {
        this.parser = parser;
    }

    @Override
    public TorteTixEntity.FinishedWarsItem parse(JsonElement jsonElement) {
        // Gson throws IllegalStateException here if the entry is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TorteTixEntity.FinishedWarsItem item = new TorteTixEntity.FinishedWarsItem();
        JsonObject enemyAlliance_content = parser.getObject(jsonObject, "enemyAlliance");
        TorteTixEntity.FinishedWarsItem.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new TorteTixEntity.FinishedWarsItem.EnemyAlliance();
            // One primitive variable is reused for each field of this part, and every read
            // overwrites it before use, so no value carries over between fields.
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.setName(primitive == null ? null : primitive.getAsString());
            primitive = parser.getPrimitive(enemyAlliance_content, "militaryPoints");
            enemyAlliance.setMilitaryPoints(primitive == null ? 0 : primitive.getAsInt());
        }
        item.setEnemyAlliance(enemyAlliance);
        JsonObject myAlliance_content = parser.getObject(jsonObject, "myAlliance");
        TorteTixEntity.FinishedWarsItem.MyAlliance myAlliance = null;
        if (myAlliance_content != null) {
            myAlliance = new TorteTixEntity.FinishedWarsItem.MyAlliance();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(myAlliance_content, "militaryPoints");
            // Here myAlliance holds only militaryPoints; a null value becomes 0.
            myAlliance.setMilitaryPoints(primitive == null ? 0 : primitive.getAsInt());
        }
        item.setMyAlliance(myAlliance);
        JsonObject war_content = parser.getObject(jsonObject, "war");
        TorteTixEntity.FinishedWarsItem.War war = null;
        if (war_content != null) {
            war = new TorteTixEntity.FinishedWarsItem.War();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(war_content, "id");
            war.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(war_content, "startDate");
            war.setStartDate(primitive == null ? null : primitive.getAsString());
            primitive = parser.getPrimitive(war_content, "endDate");
            war.setEndDate(primitive == null ? null : primitive.getAsString());
            primitive = parser.getPrimitive(war_content, "winnerName");
            // winnerName is kept as given, or left null when the primitive is null; it is not
            // compared with either alliance name.
            war.setWinnerName(primitive == null ? null : primitive.getAsString());
        }
        // A null war part is stored as null, so readers must check it before using the id or the
        // dates.
        item.setWar(war);

        return item;
    }
}
