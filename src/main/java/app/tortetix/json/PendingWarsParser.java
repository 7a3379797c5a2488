/*
 * Builds a PendingWarsItem from two optional nested objects, enemyAlliance and war. Each is read
 * field by field, and a null primitive falls back to 0 or null. A pending item has no myAlliance
 * part, and its war part has startsIn instead of dates.
 */
package app.tortetix.json;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

/**
 * Turns one entry of the pendingWars array into a PendingWarsItem. All lookups go through the
 * shared TorteTixParser.
 */
public class PendingWarsParser implements JsonParserHelper.ElementParser<TorteTixEntity.PendingWarsItem> {
    public final TorteTixParser parser;
    public PendingWarsParser(TorteTixParser parser) {
        this.parser = parser;
    }

    @Override
    public TorteTixEntity.PendingWarsItem parse(JsonElement jsonElement) {
        // A non-object entry makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        TorteTixEntity.PendingWarsItem item = new TorteTixEntity.PendingWarsItem();
        JsonObject enemyAlliance_content = parser.getObject(jsonObject, "enemyAlliance");
        TorteTixEntity.PendingWarsItem.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new TorteTixEntity.PendingWarsItem.EnemyAlliance();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.setName(primitive == null ? null : primitive.getAsString());
        }
        item.setEnemyAlliance(enemyAlliance);
        JsonObject war_content = parser.getObject(jsonObject, "war");
        TorteTixEntity.PendingWarsItem.War war = null;
        // When war is not found, the item keeps a null war. A startsIn of 0 produced from a null
        // primitive looks the same as a sent value of 0.
        if (war_content != null) {
            war = new TorteTixEntity.PendingWarsItem.War();
            JsonPrimitive primitive;
            primitive = parser.getPrimitive(war_content, "id");
            war.setId(primitive == null ? 0 : primitive.getAsInt());
            primitive = parser.getPrimitive(war_content, "startsIn");
            // startsIn is read with getAsInt, so a non-numeric string value throws
            // NumberFormatException.
            war.setStartsIn(primitive == null ? 0 : primitive.getAsInt());
        }
        item.setWar(war);

        return item;
    }
}
