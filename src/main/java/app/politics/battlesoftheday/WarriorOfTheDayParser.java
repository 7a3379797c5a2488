/*
 * Builds a WarriorOfTheDayEntity from a response: the date range and selected date as raw strings,
 * a description, the ranking array via WarriorItemDeserializer, the user id, and the list of dates
 * via DateListDeserializer. When getPrimitive gives null, strings default to null and the user id
 * defaults to 0.
 */
package app.politics.battlesoftheday;

import app.json.BaseResponseParser;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;

public class WarriorOfTheDayParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject response, Type type, JsonDeserializationContext context) {
        WarriorOfTheDayEntity warriorOfTheDayEntity = new WarriorOfTheDayEntity();

        JsonPrimitive fromDate = getPrimitive(response, "fromDate");
        warriorOfTheDayEntity.setFromDate(fromDate == null ? null : fromDate.getAsString());

        JsonPrimitive toDate = getPrimitive(response, "toDate");
        warriorOfTheDayEntity.setToDate(toDate == null ? null : toDate.getAsString());

        JsonPrimitive selectedDate = getPrimitive(response, "selectedDate");
        warriorOfTheDayEntity.setSelectedDate(selectedDate == null ? null : selectedDate.getAsString());

        JsonPrimitive description = getPrimitive(response, "description");
        warriorOfTheDayEntity.setDescription(description == null ? null : description.getAsString());

        // Each ranking element goes to WarriorItemDeserializer, which gives null rather than a
        // Warrior for a Java null element.
        WarriorOfTheDayEntity.Warrior[] ranking = parseTypedArray(response, "ranking", new WarriorItemDeserializer(this));
        warriorOfTheDayEntity.setRanking(ranking);

        // This response-level userId is stored apart from the userId read inside each ranking
        // Warrior.
        JsonPrimitive userId = getPrimitive(response, "userId");
        warriorOfTheDayEntity.setUserId(userId == null ? 0 : userId.getAsInt());

        String[] dates = parseTypedArray(response, "datesList", new DateListDeserializer(this));
        warriorOfTheDayEntity.setDates(dates);

        return warriorOfTheDayEntity;
    }
}
