package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

/**
 * Turns one entry of armyOnField or totalArmyList into an ArmyItem.
 */
public class ArmyItemParser
    implements JsonParserHelper.ElementParser<ArmyItem> {
  
  public ArmyItemParser(TemplateEntityParser templateEntityParser) {
    owner = templateEntityParser;
  }
  
  @Override
  public ArmyItem parse(JsonElement element) {
    JsonParserHelper jsonParserHelper = owner;
    JsonObject jsonObject = element.getAsJsonObject();
    if (jsonParserHelper == null) throw new NullPointerException();
    ArmyItem armyItem = new ArmyItem();
    JsonPrimitive primitive = jsonParserHelper.getPrimitive(jsonObject, "type");
    String type = primitive != null ? primitive.getAsString() : null;
    armyItem.setType(type);
    JsonPrimitive primitive2 = jsonParserHelper.getPrimitive(jsonObject, "name");
    String name = primitive2 != null ? primitive2.getAsString() : null;
    armyItem.setName(name);
    JsonPrimitive primitive3 = jsonParserHelper.getPrimitive(jsonObject, "cargo");
    // cargo is read as an int here, whereas preset cargo is a long.
    int cargo = primitive3 != null ? primitive3.getAsInt() : 0;
    armyItem.setCargo(cargo);
    JsonPrimitive primitive4 = jsonParserHelper.getPrimitive(jsonObject, "pillage");
    // pillage is fractional and defaults to 0.0. The other numbers default to 0 and the strings to
    // null.
    double pillage = primitive4 != null ? primitive4.getAsDouble() : 0.0;
    armyItem.setPillage(pillage);
    JsonPrimitive primitive5 = jsonParserHelper.getPrimitive(jsonObject, "count");
    int count = primitive5 != null ? primitive5.getAsInt() : 0;
    armyItem.setCount(count);
    return armyItem;
  }
  
  public final TemplateEntityParser owner;
}
