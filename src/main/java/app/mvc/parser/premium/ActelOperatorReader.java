package app.mvc.parser.premium;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

/**
 * Maps one "operatorList" element to an ActelOperator.
 */
public class ActelOperatorReader implements JsonParserHelper.ElementParser {
    public final PremiumBuyDiamondsParser parser;

    public ActelOperatorReader(PremiumBuyDiamondsParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p listItem) {
        r object = listItem.i();

        PremiumBuyDiamondsEntity.ActelOperator operator = new PremiumBuyDiamondsEntity.ActelOperator();
        s primitive;

        // The server key "operatorId" is stored through setId; a missing id becomes 0 and a
        // missing name null.
        primitive = parser.getPrimitive(object, "operatorId");
        operator.setId(primitive != null ? primitive.g() : 0);
        primitive = parser.getPrimitive(object, "name");
        operator.setName(primitive != null ? primitive.k() : null);

        return operator;
    }
}
