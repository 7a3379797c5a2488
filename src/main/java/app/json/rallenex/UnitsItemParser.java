/*
 * Reads one element of an army's units array into a UnitsItem. It holds the start, lost and
 * remaining counts and a nested Unit with its type, texts and combat stats. RalleNexArmiesParser
 * passes an instance to parseTypedArray, and every field lookup goes through that parser's
 * getPrimitive.
 */
package app.json.rallenex;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;

public class UnitsItemParser
    implements JsonParserHelper.ElementParser<RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem> {
  
  public UnitsItemParser(RalleNexArmiesParser parser) {
    owner = parser;
  }
  
  @Override
  public RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem parse(JsonElement element) {
    JsonObject jsonObject = element.getAsJsonObject();
    JsonParserHelper helper = owner;
    if (helper == null) throw new NullPointerException();
    RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem unitsItem = new RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem();
    JsonPrimitive namePrimitive = helper.getPrimitive(jsonObject, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    unitsItem.setName(name);
    JsonPrimitive lostPrimitive = helper.getPrimitive(jsonObject, "lost");
    // lost and start are read as long while remaining is an int; each becomes 0 when getPrimitive
    // returns null.
    long lost = lostPrimitive != null ? lostPrimitive.getAsLong() : 0L;
    unitsItem.setLost(lost);
    JsonPrimitive remainingPrimitive = helper.getPrimitive(jsonObject, "remaining");
    int remaining = remainingPrimitive != null ? remainingPrimitive.getAsInt() : 0;
    unitsItem.setRemaining(remaining);
    JsonPrimitive startPrimitive = helper.getPrimitive(jsonObject, "start");
    long start = startPrimitive != null ? startPrimitive.getAsLong() : 0L;
    unitsItem.setStart(start);
    // unit is fetched with Gson's getAsJsonObject, not getObject, and the result is passed to
    // getPrimitive with no null check here. Its handling of a missing or non-object unit therefore
    // rests on Gson and getPrimitive.
    JsonObject unitObject = jsonObject.getAsJsonObject("unit");
    // A Unit is created and attached on every call, unlike the nested objects in
    // RalleNexArmiesParser, which stay null when absent.
    RalleNexArmiesEntity.ArmiesItem.Army.Unit unit = new RalleNexArmiesEntity.ArmiesItem.Army.Unit();
    JsonPrimitive typePrimitive = helper.getPrimitive(unitObject, "type");
    String type = typePrimitive != null ? typePrimitive.getAsString() : null;
    unit.setType(type);
    JsonPrimitive unitNamePrimitive = helper.getPrimitive(unitObject, "name");
    String unitName = unitNamePrimitive != null ? unitNamePrimitive.getAsString() : null;
    unit.setName(unitName);
    JsonPrimitive descriptionPrimitive = helper.getPrimitive(unitObject, "description");
    String description = descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null;
    unit.setDescription(description);
    JsonPrimitive attackPrimitive = helper.getPrimitive(unitObject, "attack");
    int attack = attackPrimitive != null ? attackPrimitive.getAsInt() : 0;
    unit.setAttack(attack);
    JsonPrimitive hitPointsPrimitive = helper.getPrimitive(unitObject, "hitPoints");
    int hitPoints = hitPointsPrimitive != null ? hitPointsPrimitive.getAsInt() : 0;
    unit.setHitPoints(hitPoints);
    JsonPrimitive speedPrimitive = helper.getPrimitive(unitObject, "speed");
    // speed, pillageStrength and upkeep are doubles, while attack, hitPoints and carryingCapacity
    // are ints. Each becomes 0 when getPrimitive returns null.
    double speed = speedPrimitive != null ? speedPrimitive.getAsDouble() : 0.0;
    unit.setSpeed(speed);
    JsonPrimitive carryingCapacityPrimitive = helper.getPrimitive(unitObject, "carryingCapacity");
    int carryingCapacity = carryingCapacityPrimitive != null ? carryingCapacityPrimitive.getAsInt() : 0;
    unit.setCarryingCapacity(carryingCapacity);
    JsonPrimitive pillageStrengthPrimitive = helper.getPrimitive(unitObject, "pillageStrength");
    double pillageStrength = pillageStrengthPrimitive != null ? pillageStrengthPrimitive.getAsDouble() : 0.0;
    unit.setPillageStrength(pillageStrength);
    JsonPrimitive upkeepPrimitive = helper.getPrimitive(unitObject, "upkeep");
    double upkeep = upkeepPrimitive != null ? upkeepPrimitive.getAsDouble() : 0.0;
    unit.setUpkeep(upkeep);
    // The unit is attached only after all its fields are filled, so the returned item always
    // carries a complete Unit object.
    unitsItem.setUnit(unit);
    return unitsItem;
  }
  
  public final RalleNexArmiesParser owner;
}
