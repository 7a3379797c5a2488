/*
 * Builds one ArmyItem from one JSON object of the template response, reading type, name, cargo,
 * pillage and count through the owning TemplateEntityParser's getPrimitive. TemplateEntityParser
 * passes a new instance to parseCollection for each of its army lists.
 */
package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public class ArmyItemParser
    implements JsonParserHelper.ElementParser<ArmyItem> {
  
  /**
   * The owner is stored without a check here, so a null owner only fails once parse runs.
   */
  public ArmyItemParser(TemplateEntityParser templateEntityParser) {
    owner = templateEntityParser;
  }
  
  @Override
  public ArmyItem parse(JsonElement element) {
    JsonParserHelper jsonParserHelper = owner;
    JsonObject jsonObject = element.getAsJsonObject();
    // The element is converted first, so a non-object element fails inside Gson's getAsJsonObject
    // before this owner check is reached.
    if (jsonParserHelper == null) throw new NullPointerException();
    ArmyItem armyItem = new ArmyItem();
    JsonPrimitive typePrimitive = jsonParserHelper.getPrimitive(jsonObject, "type");
    String type = typePrimitive != null ? typePrimitive.getAsString() : null;
    armyItem.setType(type);
    JsonPrimitive namePrimitive = jsonParserHelper.getPrimitive(jsonObject, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    armyItem.setName(name);
    JsonPrimitive cargoPrimitive = jsonParserHelper.getPrimitive(jsonObject, "cargo");
    // When getPrimitive returns null, numbers fall back to 0 and strings to null, so a missing
    // count reads the same as a count of 0.
    int cargo = cargoPrimitive != null ? cargoPrimitive.getAsInt() : 0;
    armyItem.setCargo(cargo);
    JsonPrimitive pillagePrimitive = jsonParserHelper.getPrimitive(jsonObject, "pillage");
    double pillage = pillagePrimitive != null ? pillagePrimitive.getAsDouble() : 0.0;
    armyItem.setPillage(pillage);
    JsonPrimitive countPrimitive = jsonParserHelper.getPrimitive(jsonObject, "count");
    int count = countPrimitive != null ? countPrimitive.getAsInt() : 0;
    armyItem.setCount(count);
    return armyItem;
  }
  
  /**
   * Set once in the constructor and used for every field read in parse.
   */
  public final TemplateEntityParser owner;
}
