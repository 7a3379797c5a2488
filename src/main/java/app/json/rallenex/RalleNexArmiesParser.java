package app.json.rallenex;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;

public class RalleNexArmiesParser
    extends BaseResponseParser {
  
  /**
   * attacker and defender go through the same helper, and either is null when its key gives no
   * object. winner defaults to null, fortressHitPoints and fortressLevel to 0, and
   * isAttackerWinner to false.
   */
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    RalleNexArmiesEntity armiesEntity = new RalleNexArmiesEntity();
    JsonPrimitive primitive = getPrimitive(jsonObject, "winner");
    String winner = primitive != null ? primitive.getAsString() : null;
    armiesEntity.setWinner(winner);
    RalleNexArmiesEntity.ArmiesItem parseArmiesItem = parseArmiesItem(jsonObject, "attacker");
    armiesEntity.setAttacker(parseArmiesItem);
    RalleNexArmiesEntity.ArmiesItem parseArmiesItem2 = parseArmiesItem(jsonObject, "defender");
    armiesEntity.setDefender(parseArmiesItem2);
    JsonPrimitive primitive2 = getPrimitive(jsonObject, "fortressHitPoints");
    long fortressHitPoints = primitive2 != null ? primitive2.getAsLong() : 0L;
    armiesEntity.setFortressHitPoints(fortressHitPoints);
    JsonPrimitive maxPrimitive = getPrimitive(jsonObject, "fortressMaxHitPoints");
    armiesEntity.setFortressMaxHitPoints(maxPrimitive != null ? maxPrimitive.getAsLong() : 0L);
    JsonPrimitive primitive3 = getPrimitive(jsonObject, "fortressLevel");
    int fortressLevel = primitive3 != null ? primitive3.getAsInt() : 0;
    armiesEntity.setFortressLevel(fortressLevel);
    JsonPrimitive primitive4 = getPrimitive(jsonObject, "isAttackerWinner");
    boolean isAttackerWinner = primitive4 != null ? primitive4.getAsBoolean() : false;
    armiesEntity.setAttackerWinner(isAttackerWinner);
    return armiesEntity;
  }
  
  /**
   * Returns null when key gives no object. morale, its fieldBattle and fortressSiege parts, army,
   * and army losses are each left null when their object is absent, so callers must handle partial
   * sides.
   */
  public final RalleNexArmiesEntity.ArmiesItem parseArmiesItem(JsonObject jsonObject, String key) {
    JsonObject found = getObject(jsonObject, key);
    if (found == null) return null;
    RalleNexArmiesEntity.ArmiesItem armiesItem = new RalleNexArmiesEntity.ArmiesItem();
    JsonPrimitive primitive = getPrimitive(found, "name");
    String name = primitive != null ? primitive.getAsString() : null;
    armiesItem.setName(name);
    JsonObject moraleObject = getObject(found, "morale");
    RalleNexArmiesEntity.ArmiesItem.Morale morale = null;
    // fieldBattle and fortressSiege are independent: either may be null while the other is filled.
    // Their start, lost and end values default to 0.
    if (moraleObject != null) {
      morale = new RalleNexArmiesEntity.ArmiesItem.Morale();
      JsonObject object = getObject(moraleObject, "fieldBattle");
      RalleNexArmiesEntity.ArmiesItem.Morale.FieldBattle fieldBattle = null;
      if (object != null) {
        fieldBattle = new RalleNexArmiesEntity.ArmiesItem.Morale.FieldBattle();
        JsonPrimitive primitive2 = getPrimitive(object, "start");
        int start = primitive2 != null ? primitive2.getAsInt() : 0;
        fieldBattle.setStart(start);
        JsonPrimitive primitive3 = getPrimitive(object, "lost");
        int lost = primitive3 != null ? primitive3.getAsInt() : 0;
        fieldBattle.setLost(lost);
        JsonPrimitive primitive4 = getPrimitive(object, "end");
        int end = primitive4 != null ? primitive4.getAsInt() : 0;
        fieldBattle.setEnd(end);
      }
      morale.setFieldBattle(fieldBattle);
      JsonObject object2 = getObject(moraleObject, "fortressSiege");
      RalleNexArmiesEntity.ArmiesItem.Morale.FortressSiege siege = null;
      if (object2 != null) {
        siege = new RalleNexArmiesEntity.ArmiesItem.Morale.FortressSiege();
        JsonPrimitive primitive5 = getPrimitive(object2, "start");
        int start2 = primitive5 != null ? primitive5.getAsInt() : 0;
        siege.setStart(start2);
        JsonPrimitive primitive6 = getPrimitive(object2, "lost");
        int lost2 = primitive6 != null ? primitive6.getAsInt() : 0;
        siege.setLost(lost2);
        JsonPrimitive primitive7 = getPrimitive(object2, "end");
        int end2 = primitive7 != null ? primitive7.getAsInt() : 0;
        siege.setEnd(end2);
      }
      morale.setFortressSiege(siege);
    }
    armiesItem.setMorale(morale);
    JsonObject armyObject = getObject(found, "army");
    if (armyObject != null) {
      RalleNexArmiesEntity.ArmiesItem.Army army = new RalleNexArmiesEntity.ArmiesItem.Army();
      // Units are parsed by UnitsItemParser, which reads fields through this parser.
      RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem[] unitsItems = parseTypedArray(armyObject, "units", new UnitsItemParser(this));
      army.setUnits(unitsItems);
      JsonObject object3 = getObject(armyObject, "losses");
      RalleNexArmiesEntity.ArmiesItem.Army.Losses losses = null;
      if (object3 != null) {
        losses = new RalleNexArmiesEntity.ArmiesItem.Army.Losses();
        // Losses hold only wood and iron, both as ints that default to 0.
        JsonPrimitive primitive8 = getPrimitive(object3, "wood");
        int wood = primitive8 != null ? primitive8.getAsInt() : 0;
        losses.setWood(wood);
        JsonPrimitive primitive9 = getPrimitive(object3, "iron");
        int iron = primitive9 != null ? primitive9.getAsInt() : 0;
        losses.setIron(iron);
      }
      army.setLosses(losses);
      armiesItem.setArmy(army);
    } else {
      armiesItem.setArmy(null);
    }
    return armiesItem;
  }
}
