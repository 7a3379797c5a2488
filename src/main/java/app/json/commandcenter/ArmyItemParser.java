package app.json.commandcenter;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

/**
 * Turns one entry of armyOnField or totalArmyList into an ArmyItem.
 */
public class ArmyItemParser
    implements JsonParserHelper.ElementParser {
  
  public ArmyItemParser(TemplateEntityParser templateEntityParser) {
    owner = templateEntityParser;
  }
  
  @Override
  public Serializable parse(p element) {
    JsonParserHelper jsonParserHelper = owner;
    r jsonObject = element.i();
    if (jsonParserHelper == null) throw new NullPointerException();
    ArmyItem armyItem = new ArmyItem();
    s primitive = jsonParserHelper.getPrimitive(jsonObject, "type");
    String type = primitive != null ? primitive.k() : null;
    armyItem.j(type);
    s primitive2 = jsonParserHelper.getPrimitive(jsonObject, "name");
    String name = primitive2 != null ? primitive2.k() : null;
    armyItem.g(name);
    s primitive3 = jsonParserHelper.getPrimitive(jsonObject, "cargo");
    // cargo is read as an int here, whereas preset cargo is a long.
    int cargo = primitive3 != null ? primitive3.g() : 0;
    armyItem.e(cargo);
    s primitive4 = jsonParserHelper.getPrimitive(jsonObject, "pillage");
    // pillage is fractional and defaults to 0.0. The other numbers default to 0 and the strings to
    // null.
    double pillage = primitive4 != null ? primitive4.l() : 0.0;
    armyItem.h(pillage);
    s primitive5 = jsonParserHelper.getPrimitive(jsonObject, "count");
    int count = primitive5 != null ? primitive5.g() : 0;
    armyItem.f(count);
    return armyItem;
  }
  
  public final TemplateEntityParser owner;
}
