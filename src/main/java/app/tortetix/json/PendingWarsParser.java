package app.tortetix.json;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

/**
 * Turns one entry of the pendingWars array into a PendingWarsItem. All lookups go through the
 * shared TorteTixParser.
 */
public class PendingWarsParser implements JsonParserHelper.ElementParser {
    public final TorteTixParser parser;
    public PendingWarsParser(TorteTixParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement.i();
        TorteTixEntity.PendingWarsItem item = new TorteTixEntity.PendingWarsItem();
        r enemyAlliance_content = parser.getObject(jsonObject, "enemyAlliance");
        TorteTixEntity.PendingWarsItem.EnemyAlliance enemyAlliance = null;
        // When there is no enemyAlliance object, the item still gets null rather than an empty
        // EnemyAlliance. A missing id becomes 0 and a missing name becomes null.
        if (enemyAlliance_content != null) {
            enemyAlliance = new TorteTixEntity.PendingWarsItem.EnemyAlliance();
            s primitive;
            primitive = parser.getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.a(primitive == null ? 0 : primitive.g());
            primitive = parser.getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.b(primitive == null ? null : primitive.k());
        }
        item.c(enemyAlliance);
        r war_content = parser.getObject(jsonObject, "war");
        TorteTixEntity.PendingWarsItem.War war = null;
        // The war part follows the same rule, and a missing startsIn reads as 0.
        if (war_content != null) {
            war = new TorteTixEntity.PendingWarsItem.War();
            s primitive;
            primitive = parser.getPrimitive(war_content, "id");
            war.b(primitive == null ? 0 : primitive.g());
            primitive = parser.getPrimitive(war_content, "startsIn");
            war.c(primitive == null ? 0 : primitive.g());
        }
        item.d(war);

        return item;
    }
}
