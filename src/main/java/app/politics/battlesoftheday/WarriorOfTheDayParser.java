package app.politics.battlesoftheday;

import app.json.BaseResponseParser;
import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.WarriorOfTheDayEntity;

/**
 * Builds the warrior-of-the-day page: date range, selected date, description, ranking, userId and
 * the list of selectable dates.
 */
public class WarriorOfTheDayParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        WarriorOfTheDayEntity warriorOfTheDayEntity = new WarriorOfTheDayEntity();

        // Each date field stays null when getPrimitive gives null, so consumers must handle a
        // missing date range.
        s fromDate = getPrimitive(response, "fromDate");
        warriorOfTheDayEntity.setFromDate(fromDate == null ? null : fromDate.k());

        s toDate = getPrimitive(response, "toDate");
        warriorOfTheDayEntity.setToDate(toDate == null ? null : toDate.k());

        s selectedDate = getPrimitive(response, "selectedDate");
        warriorOfTheDayEntity.setSelectedDate(selectedDate == null ? null : selectedDate.k());

        s description = getPrimitive(response, "description");
        warriorOfTheDayEntity.setDescription(description == null ? null : description.k());

        // Entries can be null, because WarriorItemDeserializer maps a null element to null.
        Serializable[] ranking = parseTypedArray(response, "ranking", new WarriorItemDeserializer(this));
        warriorOfTheDayEntity.setRanking(ranking);

        // Falls back to 0 when absent.
        s userId = getPrimitive(response, "userId");
        warriorOfTheDayEntity.setUserId(userId == null ? 0 : userId.g());

        Serializable[] dates = parseTypedArray(response, "datesList", new DateListDeserializer(this));
        warriorOfTheDayEntity.setDates(dates);

        return warriorOfTheDayEntity;
    }
}
