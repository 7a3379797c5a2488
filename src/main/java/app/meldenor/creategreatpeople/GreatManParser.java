/*
 * Reads a great-person template response into a GreatManEntity: age, level, one GenderInfo for
 * each gender, two skill arrays and a talent count. createEntity handles the top-level scalars and
 * hands the nested objects to parseGenderInfo and parseComponents. Each skills array goes to a
 * GreatManSkillParser, which reuses this parser's getPrimitive. Every scalar falls back to 0 or
 * null when its key is missing.
 */
package app.meldenor.creategreatpeople;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity.GenderInfo;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity.PersonalityComponent;
import org.pelrirel.android.v6.mvc.entity.meldenor.creategreatepeople.GreatManEntity.Skill;

public class GreatManParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        GreatManEntity entity = new GreatManEntity();

        JsonPrimitive primitive = getPrimitive(json, "age");
        entity.setAge(primitive != null ? primitive.getAsString() : null);

        primitive = getPrimitive(json, "level");
        // For a JSON number, getAsInt truncates through intValue, so 2.5 gives 2. A string such as
        // "2.5" instead throws NumberFormatException.
        entity.setLevel(primitive != null ? primitive.getAsInt() : 0);

        // getAsJsonObject returns null for a missing key, and parseGenderInfo turns that null into
        // a null GenderInfo. A JSON null value, however, fails Gson's cast to JsonObject.
        GenderInfo info = parseGenderInfo(json.getAsJsonObject("maleInfo"));
        entity.setMaleInfo(info);

        info = parseGenderInfo(json.getAsJsonObject("femaleInfo"));
        entity.setFemaleInfo(info);

        JsonObject skillsJson = json.getAsJsonObject("skills");
        // When "skills" is absent, neither skill setter is called, so both skill arrays keep
        // whatever the new entity starts with.
        if (skillsJson != null) {
            // A separate GreatManSkillParser is built for each array. The instance holds only a
            // reference to this parser, so sharing one would give the same result.
            Skill[] skills = parseArray(skillsJson.getAsJsonArray("governor"), new GreatManSkillParser(this));
            entity.setGovernorSkills(skills);

            skills = parseArray(skillsJson.getAsJsonArray("general"), new GreatManSkillParser(this));
            entity.setGeneralSkills(skills);
        }

        primitive = getPrimitive(json, "talentsCount");
        entity.setTalentsCount(primitive != null ? primitive.getAsInt() : 0);

        return entity;
    }

    /**
     * Returns null for a null object. Otherwise it fills gender, which defaults to 0, and three
     * PersonalityComponent arrays that differ only in the key that holds their text.
     */
    public final GenderInfo parseGenderInfo(JsonObject object) {
        if (object != null) {
            GenderInfo info = new GenderInfo();

            JsonPrimitive primitive = getPrimitive(object, "gender");
            info.setGender(primitive != null ? primitive.getAsInt() : 0);

            // The element key differs per array: "img" for images, "name" for first names and
            // "family" for last names. All three values end up in the component's name field.
            PersonalityComponent[] components = parseComponents(object.getAsJsonArray("images"), "img");
            info.setImages(components);

            components = parseComponents(object.getAsJsonArray("firstNames"), "name");
            info.setFirstName(components);

            components = parseComponents(object.getAsJsonArray("lastNames"), "family");
            info.setLastName(components);

            return info;
        }
        return null;
    }

    /**
     * Parses each array element as an object with an id and one text field named by key. For key
     * "img", an element {"id":3,"img":"a.png"} becomes id 3 and name "a.png".
     */
    public final PersonalityComponent[] parseComponents(JsonArray array, final String key) {
        return parseArray(array, new JsonParserHelper.ElementParser<PersonalityComponent>() {
            @Override
            public PersonalityComponent parse(JsonElement element) {
                // Gson throws IllegalStateException if an array element is not a JSON object.
                JsonObject object = element.getAsJsonObject();

                PersonalityComponent item = new PersonalityComponent();

                JsonPrimitive primitive = getPrimitive(object, "id");
                item.setId(primitive != null ? primitive.getAsInt() : 0);

                primitive = getPrimitive(object, key);
                item.setName(primitive != null ? primitive.getAsString() : null);

                return item;
            }
        });
    }
}
