/*
 * Converts one war-income entry into a WarIncomeItem: the warId, an optional enemy alliance with
 * an id and a name, and an optional income object with wood, iron and gold amounts. Lookups go
 * through the TorteTixParser given to the constructor, and parts whose object is not found stay
 * null.
 */
package app.tortetix.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

public class WarIncomeParser implements JsonParserHelper.ElementParser<TorteTixEntity.WarIncomeItem> {
    public final TorteTixParser parser;

    public WarIncomeParser(TorteTixParser parser) {
        this.parser = parser;
    }

    @Override
    public TorteTixEntity.WarIncomeItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TorteTixEntity.WarIncomeItem item = new TorteTixEntity.WarIncomeItem();
        JsonPrimitive primitive = parser.getPrimitive(jsonObject, "warId");
        // A null warId primitive yields 0, the same value as a war id of 0.
        item.setWarId(primitive == null ? 0 : primitive.getAsInt());
        JsonObject enemyAlliance_content = parser.getObject(jsonObject, "enemyAlliance");
        TorteTixEntity.WarIncomeItem.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new TorteTixEntity.WarIncomeItem.EnemyAlliance();
            primitive = parser.getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.setName(primitive == null ? null : primitive.getAsString());
        }
        item.setEnemyAlliance(enemyAlliance);
        JsonObject income_content = parser.getObject(jsonObject, "income");
        TorteTixEntity.WarIncomeItem.Income income = null;
        if (income_content != null) {
            income = new TorteTixEntity.WarIncomeItem.Income();
            primitive = parser.getPrimitive(income_content, "wood");
            // Resource amounts are read as long, not int, so a value such as 3000000000, above the
            // int maximum of 2147483647, is kept intact. Ids elsewhere are read as int.
            income.setWood(primitive == null ? 0 : primitive.getAsLong());
            primitive = parser.getPrimitive(income_content, "iron");
            income.setIron(primitive == null ? 0 : primitive.getAsLong());
            primitive = parser.getPrimitive(income_content, "gold");
            income.setGold(primitive == null ? 0 : primitive.getAsLong());
        }
        // When income is not found, the item holds null rather than zero amounts, so readers must
        // tell the two cases apart.
        item.setIncome(income);

        return item;
    }
}
