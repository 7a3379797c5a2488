package app.json.rallenex;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/**
 * Parses one skills entry with the same keys as TalentParser plus an int level. bonus stays a
 * string, and id and level default to 0.
 */
public class SkillParser
    implements JsonParserHelper.ElementParser {
  
  public SkillParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public Serializable parse(p element) {
    r jsonObject = element.i();
    JsonParserHelper helper = owner;
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.SkillsItem skillsItem = new RalleNexGeneralsEntity.General.SkillsItem();
    s primitive = helper.getPrimitive(jsonObject, "name");
    String name = primitive != null ? primitive.k() : null;
    skillsItem.f(name);
    s primitive2 = helper.getPrimitive(jsonObject, "description");
    String description = primitive2 != null ? primitive2.k() : null;
    skillsItem.c(description);
    s primitive3 = helper.getPrimitive(jsonObject, "id");
    int id = primitive3 != null ? primitive3.g() : 0;
    skillsItem.d(id);
    s primitive4 = helper.getPrimitive(jsonObject, "level");
    int level = primitive4 != null ? primitive4.g() : 0;
    skillsItem.e(level);
    s primitive5 = helper.getPrimitive(jsonObject, "bonus");
    String bonus = primitive5 != null ? primitive5.k() : null;
    skillsItem.b(bonus);
    return skillsItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
