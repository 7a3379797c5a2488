package app.json.rallenex;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;

/**
 * Parses one entry of an army's units array into a UnitsItem with its nested Unit.
 */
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
    JsonPrimitive primitive = helper.getPrimitive(jsonObject, "name");
    String name = primitive != null ? primitive.getAsString() : null;
    unitsItem.setName(name);
    JsonPrimitive primitive2 = helper.getPrimitive(jsonObject, "lost");
    // lost and start are longs, while remaining is an int. Each becomes 0 when absent.
    long lost = primitive2 != null ? primitive2.getAsLong() : 0L;
    unitsItem.setLost(lost);
    JsonPrimitive primitive3 = helper.getPrimitive(jsonObject, "remaining");
    int remaining = primitive3 != null ? primitive3.getAsInt() : 0;
    unitsItem.setRemaining(remaining);
    JsonPrimitive primitive4 = helper.getPrimitive(jsonObject, "start");
    long start = primitive4 != null ? primitive4.getAsLong() : 0L;
    unitsItem.setStart(start);
    // A Unit is always attached, and each field is read from unitObject. Fields missing there
    // become 0, 0.0 or null.
    JsonObject unitObject = jsonObject.getAsJsonObject("unit");
    RalleNexArmiesEntity.ArmiesItem.Army.Unit unit = new RalleNexArmiesEntity.ArmiesItem.Army.Unit();
    JsonPrimitive primitive5 = helper.getPrimitive(unitObject, "type");
    String type = primitive5 != null ? primitive5.getAsString() : null;
    unit.setType(type);
    JsonPrimitive primitive6 = helper.getPrimitive(unitObject, "name");
    String name2 = primitive6 != null ? primitive6.getAsString() : null;
    unit.setName(name2);
    JsonPrimitive primitive7 = helper.getPrimitive(unitObject, "description");
    String description = primitive7 != null ? primitive7.getAsString() : null;
    unit.setDescription(description);
    JsonPrimitive primitive8 = helper.getPrimitive(unitObject, "attack");
    int attack = primitive8 != null ? primitive8.getAsInt() : 0;
    unit.setAttack(attack);
    JsonPrimitive primitive9 = helper.getPrimitive(unitObject, "hitPoints");
    int hitPoints = primitive9 != null ? primitive9.getAsInt() : 0;
    unit.setHitPoints(hitPoints);
    JsonPrimitive primitive10 = helper.getPrimitive(unitObject, "speed");
    // speed, pillageStrength and upkeep are fractional. attack, hitPoints and carryingCapacity are
    // ints.
    double speed = primitive10 != null ? primitive10.getAsDouble() : 0.0;
    unit.setSpeed(speed);
    JsonPrimitive primitive11 = helper.getPrimitive(unitObject, "carryingCapacity");
    int carryingCapacity = primitive11 != null ? primitive11.getAsInt() : 0;
    unit.setCarryingCapacity(carryingCapacity);
    JsonPrimitive primitive12 = helper.getPrimitive(unitObject, "pillageStrength");
    double pillageStrength = primitive12 != null ? primitive12.getAsDouble() : 0.0;
    unit.setPillageStrength(pillageStrength);
    JsonPrimitive primitive13 = helper.getPrimitive(unitObject, "upkeep");
    double upkeep = primitive13 != null ? primitive13.getAsDouble() : 0.0;
    unit.setUpkeep(upkeep);
    unitsItem.setUnit(unit);
    return unitsItem;
  }
  
  public final RalleNexArmiesParser owner;
}
