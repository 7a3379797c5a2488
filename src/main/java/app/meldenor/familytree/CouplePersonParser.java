/*
 * Hands each member of one couple in the family tree response to the Gson deserialization context
 * as a Person.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class CouplePersonParser implements JsonParserHelper.ElementParser<Person> {

    public final JsonDeserializationContext context;

    public CouplePersonParser(FamilyTreeParser parent, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Person parse(JsonElement element) {
        // Uses the Gson adapter registered for Person, so couple members are read exactly as
        // emperors, parents and children are.
        return (Person) context.deserialize(element, Person.class);
    }
}
