package app.meldenor.profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;

public class GovernorSkillParser implements JsonParserHelper.ElementParser<GeneralGovernorTabEntity.GovernorSkillsItem> {
    public final GeneralGovernorTabParser tabParser;

    public GovernorSkillParser(GeneralGovernorTabParser tabParser) {
        this.tabParser = tabParser;
    }

    @Override
    public GeneralGovernorTabEntity.GovernorSkillsItem parse(JsonElement element) {
        // getAsJsonObject throws IllegalStateException when the array holds a non-object value,
        // such as a bare number.
        JsonObject object = element.getAsJsonObject();

        GeneralGovernorTabEntity.GovernorSkillsItem skill = new GeneralGovernorTabEntity.GovernorSkillsItem();
        JsonPrimitive idPrim = tabParser.getPrimitive(object, "id");
        int id = idPrim == null ? 0 : idPrim.getAsInt();
        skill.setId(id);
        JsonPrimitive namePrim = tabParser.getPrimitive(object, "name");
        String name = namePrim == null ? null : namePrim.getAsString();
        skill.setName(name);
        JsonPrimitive descriptionPrim = tabParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.getAsString();
        skill.setDescription(description);
        JsonPrimitive levelPrim = tabParser.getPrimitive(object, "level");
        int level = levelPrim == null ? 0 : levelPrim.getAsInt();
        // level defaults to 0 when absent, and getAsInt throws NumberFormatException on a
        // non-numeric string such as "high".
        skill.setLevel(level);

        return skill;
    }
}
