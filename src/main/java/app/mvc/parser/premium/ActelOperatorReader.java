/*
 * Converts one operator list element into an operator with an integer id and a name, through the
 * getPrimitive helper of the owning diamonds parser.
 */
package app.mvc.parser.premium;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.premium.PremiumBuyDiamondsEntity;

public class ActelOperatorReader implements JsonParserHelper.ElementParser<PremiumBuyDiamondsEntity.ActelOperator> {
    public final PremiumBuyDiamondsParser parser;

    public ActelOperatorReader(PremiumBuyDiamondsParser parser) {
        this.parser = parser;
    }

    @Override
    public PremiumBuyDiamondsEntity.ActelOperator parse(JsonElement listItem) {
        JsonObject object = listItem.getAsJsonObject();

        PremiumBuyDiamondsEntity.ActelOperator operator = new PremiumBuyDiamondsEntity.ActelOperator();
        JsonPrimitive primitive;

        primitive = parser.getPrimitive(object, "operatorId");
        // The JSON key is operatorId but it is stored through setId. No primitive gives 0, and a
        // non-numeric string makes getAsInt throw NumberFormatException.
        operator.setId(primitive != null ? primitive.getAsInt() : 0);
        primitive = parser.getPrimitive(object, "name");
        operator.setName(primitive != null ? primitive.getAsString() : null);

        return operator;
    }
}
