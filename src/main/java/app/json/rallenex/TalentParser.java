package app.json.rallenex;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/**
 * Parses one talents entry. Unlike SkillParser it reads no level. bonus is kept as a string, and
 * id defaults to 0.
 */
public class TalentParser
    implements JsonParserHelper.ElementParser {
  
  public TalentParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public Serializable parse(p element) {
    r jsonObject = element.i();
    JsonParserHelper helper = owner;
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.TalentsItem talentsItem = new RalleNexGeneralsEntity.General.TalentsItem();
    s primitive = helper.getPrimitive(jsonObject, "name");
    String name = primitive != null ? primitive.k() : null;
    talentsItem.e(name);
    s primitive2 = helper.getPrimitive(jsonObject, "description");
    String description = primitive2 != null ? primitive2.k() : null;
    talentsItem.c(description);
    s primitive3 = helper.getPrimitive(jsonObject, "id");
    int id = primitive3 != null ? primitive3.g() : 0;
    talentsItem.d(id);
    s primitive4 = helper.getPrimitive(jsonObject, "bonus");
    String bonus = primitive4 != null ? primitive4.k() : null;
    talentsItem.b(bonus);
    return talentsItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
