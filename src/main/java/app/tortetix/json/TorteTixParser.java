/*
 * createEntity hands each of the four arrays to parseTypedArray with a matching element parser.
 * Each parser is built with this instance so it can use the inherited getObject and getPrimitive
 * helpers.
 */
package app.tortetix.json;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.wars.TorteTixEntity;

/**
 * Builds the alliance wars entity from its pending, active, finished and income lists.
 */
public class TorteTixParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TorteTixEntity entity = new TorteTixEntity();

        // A new element parser is created on each call. Each one holds only the reference back to
        // this parser, so no state carries over between responses.
        entity.setPendingWars(parseTypedArray(jsonObject, "pendingWars", new PendingWarsParser(this)));

        entity.setActiveWars(parseTypedArray(jsonObject, "activeWars", new ActiveWarsParser(this)));

        entity.setFinishedWars(parseTypedArray(jsonObject, "finishedWars", new FinishedWarsParser(this)));

        entity.setWarIncome(parseTypedArray(jsonObject, "warIncome", new WarIncomeParser(this)));

        return entity;
    }

}
