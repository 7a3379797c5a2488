package app.mvc.parser.premium;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumActivateExtendEntity;

/**
 * Maps one "bonus" array element to a BonusItem holding only its description.
 */
public class BonusItemReader implements JsonParserHelper.ElementParser {
    public final PremiumActivateExtendParser parser;

    public BonusItemReader(PremiumActivateExtendParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p item) {
        r object = item.i();

        PremiumActivateExtendEntity.BonusItem bonusItem = new PremiumActivateExtendEntity.BonusItem();
        s primitive;

        // A missing description yields a BonusItem with a null description, not a skipped entry.
        primitive = parser.getPrimitive(object, "description");
        bonusItem.setDescription(primitive != null ? primitive.k() : null);

        return bonusItem;
    }
}
