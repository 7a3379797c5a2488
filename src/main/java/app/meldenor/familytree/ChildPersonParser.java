/*
 * Hands each child entry of an offspring response to the Gson deserialization context as a Person.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

public class ChildPersonParser implements JsonParserHelper.ElementParser<Person> {

    public final JsonDeserializationContext context;

    public ChildPersonParser(OffspringsParser parent, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Person parse(JsonElement element) {
        // Uses whatever type adapter the Gson instance has for Person, so the child fields are
        // mapped by that adapter and not by hand here.
        return (Person) context.deserialize(element, Person.class);
    }
}
