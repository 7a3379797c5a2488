package app.json.rallenex;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/**
 * Parses one skills entry with the same keys as TalentParser plus an int level. bonus stays a
 * string, and id and level default to 0.
 */
public class SkillParser
    implements JsonParserHelper.ElementParser<RalleNexGeneralsEntity.General.SkillsItem> {
  
  public SkillParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public RalleNexGeneralsEntity.General.SkillsItem parse(JsonElement element) {
    JsonObject jsonObject = element.getAsJsonObject();
    JsonParserHelper helper = owner;
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.SkillsItem skillsItem = new RalleNexGeneralsEntity.General.SkillsItem();
    JsonPrimitive primitive = helper.getPrimitive(jsonObject, "name");
    String name = primitive != null ? primitive.getAsString() : null;
    skillsItem.setName(name);
    JsonPrimitive primitive2 = helper.getPrimitive(jsonObject, "description");
    String description = primitive2 != null ? primitive2.getAsString() : null;
    skillsItem.setDescription(description);
    JsonPrimitive primitive3 = helper.getPrimitive(jsonObject, "id");
    int id = primitive3 != null ? primitive3.getAsInt() : 0;
    skillsItem.setId(id);
    JsonPrimitive primitive4 = helper.getPrimitive(jsonObject, "level");
    int level = primitive4 != null ? primitive4.getAsInt() : 0;
    skillsItem.setLevel(level);
    JsonPrimitive primitive5 = helper.getPrimitive(jsonObject, "bonus");
    String bonus = primitive5 != null ? primitive5.getAsString() : null;
    skillsItem.setBonus(bonus);
    return skillsItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
