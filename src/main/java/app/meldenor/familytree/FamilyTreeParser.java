/*
 * Parses the family tree response. It reads the user name, counters and flags, an array of
 * emperors, and a nested array of couples that becomes a list of lists of Person. Emperors and
 * couple members are both deserialized through the Gson context passed to createEntity, so they
 * share the Person adapter. Scalar fields default to null, 0 or false when absent.
 */
package app.meldenor.familytree;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class FamilyTreeParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FamilyTreeEntity entity = new FamilyTreeEntity();
        // Stays null unless "couples" holds at least one element, so callers get null, not an
        // empty list, when there are no couples.
        ArrayList<ArrayList<Person>> list = null;

        JsonPrimitive primitive = getPrimitive(json, "userName");
        entity.setUserName(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "maritalPeaceBrokenCount");
        // A missing count becomes 0.
        entity.setMaritalPeaceBrokenCount(primitive != null ? primitive.getAsInt() : 0);

        primitive = getPrimitive(json, "hasPendingInCourtPerson");
        entity.setHasPendingInCourtPerson(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(json, "havePendingMarriages");
        entity.setHavePendingMarriages(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(json, "hasPersonInCourt");
        entity.setHasPersonInCourt(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(json, "haveRelatives");
        entity.setHaveRelatives(primitive != null && primitive.getAsBoolean());

        primitive = getPrimitive(json, "hasFirstGeneration");
        entity.setHasFirstGeneration(primitive != null && primitive.getAsBoolean());

        // The context is passed on so that each emperor element is deserialized by Gson as a
        // Person.
        Person[] parsed = parseTypedArray(json, "emperors", new EmperorPersonParser(this, context));
        entity.setEmperors(parsed);

        JsonArray array = json.getAsJsonArray("couples");
        // The size check keeps an empty couples array on the null path as well.
        if (array != null && array.size() > 0) {
            list = new ArrayList<>();
            // Each couple must itself be a JSON array, or getAsJsonArray throws
            // IllegalStateException. For example, [[A,B],[C]] becomes a list of two lists, [A,B]
            // and [C], in the same order.
            for (JsonElement couple : array) {
                Person[] persons = parseArray(couple.getAsJsonArray(), new CouplePersonParser(this, context));
                // The array is copied into a new ArrayList, so each inner list can grow or shrink,
                // unlike the fixed-size view Arrays.asList returns.
                ArrayList<Person> personsList = new ArrayList<>();
                personsList.addAll(Arrays.asList(persons));
                list.add(personsList);
            }
        }
        entity.setCouples(list);

        primitive = getPrimitive(json, "userId");
        // userId is read last and defaults to 0. The order does not matter, because each field
        // uses its own key.
        entity.setUserId(primitive != null ? primitive.getAsInt() : 0);

        return entity;
    }
}
