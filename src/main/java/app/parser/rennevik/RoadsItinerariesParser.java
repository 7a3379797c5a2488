/*
 * Builds a RoadsItinerariesEntity from two arrays and two top-level values. renneVikItemList and
 * itineraryItemList are each passed to parseTypedArray with an adapter that holds this parser.
 * wholeEmpireIncome and isCurrentItineraryMaxLevel are then read directly, defaulting to 0 and
 * false.
 */
package app.parser.rennevik;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;

public class RoadsItinerariesParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        // Starts false and is overwritten only when isCurrentItineraryMaxLevel yields a value.
        boolean maxLevel = false;
        RoadsItinerariesEntity entity = new RoadsItinerariesEntity();
        // Each list gets its own adapter type, even though both adapters read the same keys into
        // different item classes.
        entity.setRenneVikItemList(parseTypedArray(jsonObject, "renneVikItemList", new RoadsImperialListAdapter(this)));
        entity.setItineraryItemList(parseTypedArray(jsonObject, "itineraryItemList", new RoadsItineraryListAdapter(this)));
        JsonPrimitive wholeEmpireIncome = getPrimitive(jsonObject, "wholeEmpireIncome");
        // A missing income becomes 0, which looks the same as an empty empire income.
        entity.setWholeEmpireIncome(wholeEmpireIncome != null ? wholeEmpireIncome.getAsInt() : 0);
        JsonPrimitive isCurrentItineraryMaxLevel = getPrimitive(jsonObject, "isCurrentItineraryMaxLevel");
        if (isCurrentItineraryMaxLevel != null) {
            maxLevel = isCurrentItineraryMaxLevel.getAsBoolean();
        }
        entity.setCurrentItineraryMaxLevel(maxLevel);
        return entity;
    }
}
