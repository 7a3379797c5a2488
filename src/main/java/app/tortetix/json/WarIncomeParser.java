package app.tortetix.json;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

/**
 * Turns one entry of the warIncome array into a WarIncomeItem. Its warId sits at the top level of
 * the entry, not inside a war object.
 */
public class WarIncomeParser implements JsonParserHelper.ElementParser {
    public final TorteTixParser parser;

    public WarIncomeParser(TorteTixParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement.i();
        TorteTixEntity.WarIncomeItem item = new TorteTixEntity.WarIncomeItem();
        // primitive is reused for every key below. Each read reassigns it before its null check,
        // so no value carries over from the previous key.
        s primitive = parser.getPrimitive(jsonObject, "warId");
        item.f(primitive == null ? 0 : primitive.g());
        r enemyAlliance_content = parser.getObject(jsonObject, "enemyAlliance");
        TorteTixEntity.WarIncomeItem.EnemyAlliance enemyAlliance = null;
        if (enemyAlliance_content != null) {
            enemyAlliance = new TorteTixEntity.WarIncomeItem.EnemyAlliance();
            primitive = parser.getPrimitive(enemyAlliance_content, "id");
            enemyAlliance.a(primitive == null ? 0 : primitive.g());
            primitive = parser.getPrimitive(enemyAlliance_content, "name");
            enemyAlliance.b(primitive == null ? null : primitive.k());
        }
        item.d(enemyAlliance);
        r income_content = parser.getObject(jsonObject, "income");
        TorteTixEntity.WarIncomeItem.Income income = null;
        if (income_content != null) {
            income = new TorteTixEntity.WarIncomeItem.Income();
            primitive = parser.getPrimitive(income_content, "wood");
            // The resource amounts are read with m(), not the g() used for ids. Keep that accessor
            // when adding another resource.
            income.d(primitive == null ? 0 : primitive.m());
            primitive = parser.getPrimitive(income_content, "iron");
            income.c(primitive == null ? 0 : primitive.m());
            primitive = parser.getPrimitive(income_content, "gold");
            income.b(primitive == null ? 0 : primitive.m());
        }
        item.e(income);

        return item;
    }
}
