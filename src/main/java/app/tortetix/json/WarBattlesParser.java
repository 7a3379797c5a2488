package app.tortetix.json;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.WarBattlesEntity;

/**
 * Builds one page of battles fought against a single enemy alliance.
 */
public class WarBattlesParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n context) {
        WarBattlesEntity entity = new WarBattlesEntity();

        s isLastPagePrimitive = getPrimitive(jsonObject, "isLastPage");
        // A missing isLastPage is stored as false, the same as an explicit false.
        boolean isLastPage = isLastPagePrimitive == null ? false : isLastPagePrimitive.a();
        entity.e0(isLastPage);

        r enemyAlliance_content = getObject(jsonObject, "enemyAlliance");
        WarBattlesEntity.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new WarBattlesEntity.EnemyAlliance();
            s primitive;
            primitive = getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.a(primitive == null ? 0 : primitive.g());
            primitive = getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.b(primitive == null ? null : primitive.k());
        }
        entity.d0(enemyAlliance);

        // Each battles entry goes through WarBattleItemParser, which is bound to this parser for
        // its lookups.
        entity.b0(parseTypedArray(jsonObject, "battles", new WarBattleItemParser(this)));

        return entity;
    }

}
