/*
 * Fills a RalleNexGeneralsEntity.General.SkillsItem from one JSON object, reading id, level, name,
 * description and bonus through a DorviDexAttackDeserializer's getPrimitive helper. Unlike the
 * constructor-based parsers beside it, it creates the item empty and sets each field by setter.
 */
package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

public final class MilitaryGeneralSkillDeserializer implements JsonParserHelper.ElementParser<RalleNexGeneralsEntity.General.SkillsItem> {

    public final DorviDexAttackDeserializer reader;

    public MilitaryGeneralSkillDeserializer(DorviDexAttackDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public RalleNexGeneralsEntity.General.SkillsItem parse(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement == null ? null : jsonElement.getAsJsonObject();

        RalleNexGeneralsEntity.General.SkillsItem skill = new RalleNexGeneralsEntity.General.SkillsItem();
        JsonPrimitive idValue = reader.getPrimitive(jsonObject, "id");
        // Absent id and level become 0, and absent text fields become null.
        skill.setId(idValue != null ? idValue.getAsInt() : 0);
        JsonPrimitive levelValue = reader.getPrimitive(jsonObject, "level");
        skill.setLevel(levelValue != null ? levelValue.getAsInt() : 0);
        JsonPrimitive nameValue = reader.getPrimitive(jsonObject, "name");
        skill.setName(nameValue != null ? nameValue.getAsString() : null);
        JsonPrimitive descriptionValue = reader.getPrimitive(jsonObject, "description");
        skill.setDescription(descriptionValue != null ? descriptionValue.getAsString() : null);
        JsonPrimitive bonusValue = reader.getPrimitive(jsonObject, "bonus");
        // Bonus is read as a string even when the JSON holds a number, so 15 becomes "15".
        skill.setBonus(bonusValue != null ? bonusValue.getAsString() : null);

        return skill;
    }
}
