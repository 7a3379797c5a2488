/*
 * Builds a WarBattlesEntity for one page of battles. It reads the isLastPage flag, the enemy
 * alliance id and name, and the battles array, whose entries WarBattleItemParser converts using
 * this instance's lookup helpers.
 */
package app.tortetix.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;

public class WarBattlesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        WarBattlesEntity entity = new WarBattlesEntity();

        JsonPrimitive isLastPagePrimitive = getPrimitive(jsonObject, "isLastPage");
        // A null isLastPage primitive is treated as false, so a response without the flag reads as
        // having more pages.
        boolean isLastPage = isLastPagePrimitive == null ? false : isLastPagePrimitive.getAsBoolean();
        entity.setLastPage(isLastPage);

        JsonObject enemyAlliance_content = getObject(jsonObject, "enemyAlliance");
        WarBattlesEntity.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new WarBattlesEntity.EnemyAlliance();
            JsonPrimitive primitive;
            primitive = getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.setName(primitive == null ? null : primitive.getAsString());
        }
        // This stays null when the enemyAlliance object is not found.
        entity.setEnemyAlliance(enemyAlliance);

        // Passing this lets the item parser call getObject and getPrimitive on the same parser.
        entity.setBattles(parseTypedArray(jsonObject, "battles", new WarBattleItemParser(this)));

        return entity;
    }

}
