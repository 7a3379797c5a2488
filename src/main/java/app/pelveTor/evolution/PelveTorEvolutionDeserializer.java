/*
 * Builds a PelveTorEvolutionEntity from twelve named chart objects in a response. parseChart turns
 * each chart into column keys, their labels, per-row values and per-row dates. A chart whose
 * object is missing becomes null on the entity, while the other charts are still parsed.
 */
package app.pelveTor.evolution;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionChartEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.evolution.PelveTorEvolutionEntity;

public class PelveTorEvolutionDeserializer extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(JsonObject root, Type type, JsonDeserializationContext context) {
        PelveTorEvolutionEntity thEntity = new PelveTorEvolutionEntity();
        thEntity.setIncome(parseChart(root, "income"));
        thEntity.setHoldings(parseChart(root, "holdings"));
        thEntity.setUserEvolution(parseChart(root, "user_evolution"));
        thEntity.setDevelopment(parseChart(root, "development"));
        thEntity.setBattles(parseChart(root, "battles"));
        thEntity.setArmy(parseChart(root, "army"));
        thEntity.setCasualties(parseChart(root, "casualties"));
        thEntity.setSale(parseChart(root, "sale"));
        thEntity.setDonate(parseChart(root, "donate"));
        thEntity.setMeldeNor(parseChart(root, "great_people"));
        thEntity.setActivity(parseChart(root, "activity"));
        thEntity.setChests(parseChart(root, "chests"));
        return thEntity;
    }

    /**
     * Returns null if root has no object under name; otherwise cols and values must be present,
     * since keys.length and values.size() are used with no null checks.
     */
    public final PelveTorEvolutionChartEntity parseChart(JsonObject root, String name) {
        PelveTorEvolutionChartEntity entity = new PelveTorEvolutionChartEntity();
        JsonObject object = getObject(root, name);
        if (object == null) {
            return null;
        }
        JsonArray cols = object.getAsJsonArray("cols");
        // Each cols element becomes its string form, giving the ordered column keys that index the
        // labels and row values below.
        String[] keys = parseArray(cols, new JsonParserHelper.ElementParser<String>() {
            @Override
            public String parse(JsonElement element) {
                return element.getAsString();
            }
        });
        entity.setKeys(keys);
        JsonObject strings = getObject(object, "strings");
        entity.setChartName(getString(strings, "chartName"));

        // Labels are looked up under strings.cols by key, so stringValues[i] is the label of
        // keys[i].
        JsonObject keysStrings = getObject(strings, "cols");
        String[] stringValues = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            stringValues[i] = getString(keysStrings, keys[i]);
        }
        entity.setStrings(stringValues);

        JsonArray values = object.getAsJsonArray("values");
        String[] dates = new String[values.size()];
        ArrayList<HashMap<String, Integer>> chartValues = new ArrayList<>();
        // Each row maps every column key to its value; the row's date goes to the same index in dates
        for (int i = 0; i < values.size(); i++) {
            JsonObject element = values.get(i).getAsJsonObject();
            HashMap<String, Integer> valuesMap = new HashMap<>();
            for (int j = 0; j < keys.length; j++) {
                // Every key gets an entry per row via getInt; for cols ["a","b"] and a row
                // {"a":3,"b":5,"for_date":"d1"}, the map is {a=3, b=5} and dates gets "d1" at that
                // row's index.
                valuesMap.put(keys[j], getInt(element, keys[j]));
            }
            JsonPrimitive forDate = getPrimitive(element, "for_date");
            // A row without for_date leaves a null date at its index, so dates and values stay the
            // same length and aligned.
            if (forDate != null) {
                dates[i] = forDate.getAsString();
            } else {
                dates[i] = null;
            }
            chartValues.add(valuesMap);
        }
        entity.setValues(chartValues);

        entity.setDates(dates);

        return entity;
    }
}
