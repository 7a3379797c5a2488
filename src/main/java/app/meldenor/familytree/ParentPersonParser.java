package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.Person;

/**
 * Builds each parent through the Gson context's adapter for Person, so its fields are not read
 * here.
 */
public class ParentPersonParser implements JsonParserHelper.ElementParser<Person> {

    public final JsonDeserializationContext context;

    public ParentPersonParser(OffspringsParser parent, JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Person parse(JsonElement element) {
        return (Person) context.deserialize(element, Person.class);
    }
}
