/*
 * Converts one active-war JSON object into an ActiveWarsItem with three optional parts:
 * enemyAlliance, myAlliance and war. Every lookup goes through the TorteTixParser given to the
 * constructor, whose getObject and getPrimitive helpers fetch nested objects and scalar values. A
 * part is built only when getObject finds its object; otherwise the item gets null for it. Inside
 * a part, any primitive that comes back null falls back to 0, false or null.
 */
package app.tortetix.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

public class ActiveWarsParser implements JsonParserHelper.ElementParser<TorteTixEntity.ActiveWarsItem> {
    /**
     * TorteTixParser.createEntity passes itself in here, so this parser can use its inherited
     * lookup helpers.
     */
    public final TorteTixParser parser;

    public ActiveWarsParser(TorteTixParser parser) {
        this.parser = parser;
    }

    @Override
    public TorteTixEntity.ActiveWarsItem parse(JsonElement jsonElement) {
        // getAsJsonObject throws IllegalStateException for an array entry that is not a JSON
        // object, and nothing in this method catches it.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TorteTixEntity.ActiveWarsItem item = new TorteTixEntity.ActiveWarsItem();
        JsonObject enemyAlliance_content = parser.getObject(jsonObject, "enemyAlliance");
        TorteTixEntity.ActiveWarsItem.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new TorteTixEntity.ActiveWarsItem.EnemyAlliance();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(enemyAlliance_content, "id");
            // A null id becomes 0, so an id of 0 cannot be told apart from no id. getAsInt throws
            // NumberFormatException for a string such as "abc".
            enemyAlliance.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.setName(primitive == null ? null : primitive.getAsString());
            primitive = parser.getPrimitive(enemyAlliance_content, "militaryPoints");
            enemyAlliance.setMilitaryPoints(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(enemyAlliance_content, "membersInVacationModePercent");
            enemyAlliance.setMembersInVacationModePercent(primitive == null ? 0 : primitive.getAsInt());
        }
        // The part is set even when it is null, so readers of the enemy alliance must handle its
        // absence.
        item.setEnemyAlliance(enemyAlliance);
        JsonObject myAlliance_content = parser.getObject(jsonObject, "myAlliance");
        TorteTixEntity.ActiveWarsItem.MyAlliance myAlliance = null;
        if (myAlliance_content != null) {
            myAlliance = new TorteTixEntity.ActiveWarsItem.MyAlliance();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(myAlliance_content, "militaryPoints");
            myAlliance.setMilitaryPoints(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(myAlliance_content, "membersInVacationModePercent");
            myAlliance.setMembersInVacationModePercent(primitive == null ? 0 : primitive.getAsInt());
        }
        item.setMyAlliance(myAlliance);
        JsonObject war_content = parser.getObject(jsonObject, "war");
        TorteTixEntity.ActiveWarsItem.War war = null;
        if (war_content != null) {
            war = new TorteTixEntity.ActiveWarsItem.War();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(war_content, "id");
            war.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(war_content, "hasBattles");
            war.setHasBattles(primitive == null ? false : primitive.getAsBoolean());
            primitive = parser.getPrimitive(war_content, "startDate");
            // Start and end dates are stored as the raw JSON strings; no date parsing happens
            // here.
            war.setStartDate(primitive == null ? null : primitive.getAsString());
            primitive = parser.getPrimitive(war_content, "endDate");
            war.setEndDate(primitive == null ? null : primitive.getAsString());
        }
        item.setWar(war);

        return item;
    }
}
