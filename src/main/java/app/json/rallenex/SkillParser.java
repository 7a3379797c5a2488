/*
 * Reads one element of a general's skills array into a SkillsItem with name, description, id,
 * level and bonus, using the owning RalleNexGeneralsParser's getPrimitive. RalleNexGeneralsParser
 * passes it to parseTypedArray. It reads the same fields as TalentParser plus level.
 */
package app.json.rallenex;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

public class SkillParser
    implements JsonParserHelper.ElementParser<RalleNexGeneralsEntity.General.SkillsItem> {
  
  public SkillParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public RalleNexGeneralsEntity.General.SkillsItem parse(JsonElement element) {
    JsonObject jsonObject = element.getAsJsonObject();
    JsonParserHelper helper = owner;
    // getAsJsonObject runs first, so a non-object element throws before this owner check.
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.SkillsItem skillsItem = new RalleNexGeneralsEntity.General.SkillsItem();
    JsonPrimitive namePrimitive = helper.getPrimitive(jsonObject, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    skillsItem.setName(name);
    JsonPrimitive descriptionPrimitive = helper.getPrimitive(jsonObject, "description");
    String description = descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null;
    skillsItem.setDescription(description);
    JsonPrimitive idPrimitive = helper.getPrimitive(jsonObject, "id");
    int id = idPrimitive != null ? idPrimitive.getAsInt() : 0;
    // When getPrimitive returns null, id and level become 0 and the string fields become null.
    skillsItem.setId(id);
    JsonPrimitive levelPrimitive = helper.getPrimitive(jsonObject, "level");
    int level = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
    skillsItem.setLevel(level);
    JsonPrimitive bonusPrimitive = helper.getPrimitive(jsonObject, "bonus");
    // bonus is taken through getAsString, so a numeric JSON value such as 5 is stored as the text
    // "5".
    String bonus = bonusPrimitive != null ? bonusPrimitive.getAsString() : null;
    skillsItem.setBonus(bonus);
    return skillsItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
