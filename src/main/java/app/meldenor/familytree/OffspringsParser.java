/*
 * Parses the offspring response into an OffspringsEntity: a user name, an array of parents and a
 * nested array of child groups. Parents and children are both deserialized as Person through the
 * Gson context passed in, using ParentPersonParser and ChildPersonParser.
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
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class OffspringsParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        OffspringsEntity entity = new OffspringsEntity();
        // Stays null when "children" is absent or empty, so callers must check for null rather
        // than for an empty list.
        ArrayList<ArrayList<Person>> children = null;

        JsonPrimitive primitive = getPrimitive(json, "userName");
        entity.setUserName(primitive != null ? primitive.getAsString() : null);

        // The context is handed to ParentPersonParser so that each parent element is deserialized
        // by Gson's Person adapter.
        Person[] persons = parseTypedArray(json, "parents", new ParentPersonParser(this, context));
        entity.setParents(persons);

        JsonArray array = json.getAsJsonArray("children");
        if (array != null && array.size() > 0) {
            children = new ArrayList<>();
            for (JsonElement childGroup : array) {
                // Each child group must be a JSON array, or getAsJsonArray throws
                // IllegalStateException. [[A],[B,C]] becomes two lists, [A] and [B,C].
                Person[] elements = parseArray(childGroup.getAsJsonArray(), new ChildPersonParser(this, context));
                ArrayList<Person> personsList = new ArrayList<>();
                // The elements are copied into a new ArrayList, which gives a list that can be
                // resized.
                personsList.addAll(Arrays.asList(elements));
                children.add(personsList);
            }
        }
        entity.setChildren(children);

        return entity;
    }
}
