/*
 * Hands each entry of the family tree's emperors array to the Gson deserialization context as a
 * Person.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class EmperorPersonParser implements JsonParserHelper.ElementParser<Person> {

    public final JsonDeserializationContext context;

    public EmperorPersonParser(FamilyTreeParser parent, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Person parse(JsonElement element) {
        // Relies on the Gson adapter registered for Person, the same one the couple, parent and
        // child parsers use.
        return (Person) context.deserialize(element, Person.class);
    }
}
