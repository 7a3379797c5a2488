package app.meldenor.profile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;

public class LevelUpSkillParser implements JsonParserHelper.ElementParser<LevelUpEntity.SkillsItem> {
    public final LevelUpParser levelUpParser;

    public LevelUpSkillParser(LevelUpParser levelUpParser) {
        this.levelUpParser = levelUpParser;
    }

    @Override
    public LevelUpEntity.SkillsItem parse(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException instead of
        // producing an empty skill.
        JsonObject object = element.getAsJsonObject();

        LevelUpEntity.SkillsItem skill = new LevelUpEntity.SkillsItem();
        JsonPrimitive idPrim = levelUpParser.getPrimitive(object, "id");
        int id = idPrim == null ? 0 : idPrim.getAsInt();
        // A missing id or level becomes 0, and a missing name or description becomes null; for
        // example, an element with only id 3 and level 2 gives a skill with no text.
        skill.setId(id);
        JsonPrimitive namePrim = levelUpParser.getPrimitive(object, "name");
        String name = namePrim == null ? null : namePrim.getAsString();
        skill.setName(name);
        JsonPrimitive descriptionPrim = levelUpParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.getAsString();
        skill.setDescription(description);
        JsonPrimitive levelPrim = levelUpParser.getPrimitive(object, "level");
        int level = levelPrim == null ? 0 : levelPrim.getAsInt();
        skill.setLevel(level);

        return skill;
    }
}
