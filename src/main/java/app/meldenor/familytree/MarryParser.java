/*
 * Parses the marriage screen response into a MarryEntity. It reads the optional greatPerson object
 * field by field into a GreatPerson, and the candidate array through MarriageCandidateParser,
 * which reads back into this parser's getPrimitive. The great person's fields follow the same
 * default rules as the candidates: 0 for ids, null for strings and false for flags.
 */
package app.meldenor.familytree;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity.AvailablePeopleForMarriageItem;
import org.pelrirel.android.v6.mvc.entity.meldenor.familytree.MarryEntity.GreatPerson;

public class MarryParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MarryEntity entity  = new MarryEntity();

        // getObject comes from BaseResponseParser. The null check below keeps the entity's
        // greatPerson null when this lookup yields null.
        JsonObject object = getObject(json, "greatPerson");
        GreatPerson person = null;
        // A GreatPerson is created only when the object exists, so a missing greatPerson leaves
        // person null rather than an object with default fields.
        if (object != null) {
            person = new GreatPerson();

            JsonPrimitive primitive = getPrimitive(object, "id");
            person.setId(primitive != null ? primitive.getAsInt() : 0);

            primitive = getPrimitive(object, "name");
            person.setName(primitive != null ? primitive.getAsString() : null);

            primitive = getPrimitive(object, "img");
            person.setImgPath(primitive != null ? primitive.getAsString() : null);

            primitive = getPrimitive(object, "isBaby");
            person.setBaby(primitive != null && primitive.getAsBoolean());

            // Gender is read here as a string, while GreatManParser reads gender as an int. A JSON
            // number such as 1 still reads as "1" through getAsString.
            primitive = getPrimitive(object, "gender");
            person.setGender(primitive != null ? primitive.getAsString() : null);

            primitive = getPrimitive(object, "isEmperor");
            person.setEmperor(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "isHeir");
            person.setHeir(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "hasPendingGovernorSkills");
            person.setHasPendingGovernorSkills(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "hasPendingGeneralSkills");
            person.setHasPendingGeneralSkills(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "hasPendingGovernorTraining");
            person.setHasPendingGovernorTraining(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "hasPendingGeneralTraining");
            person.setHasPendingGeneralTraining(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "isExiled");
            person.setExiled(primitive != null && primitive.getAsBoolean());

            primitive = getPrimitive(object, "rarity");
            person.setRarity(primitive != null ? primitive.getAsString() : null);
        }
        // Called on both paths, so the entity always ends up with either a parsed person or an
        // explicit null.
        entity.setGreatPerson(person);

        // Each candidate element is mapped by a MarriageCandidateParser bound to this parser, so
        // that it can use getPrimitive.
        AvailablePeopleForMarriageItem[] peopleForMarriages = parseTypedArray(json, "availablePeopleForMarriage", new MarriageCandidateParser(this));
        entity.setAvailablePeopleForMarriage(peopleForMarriages);

        return entity;
    }
}
