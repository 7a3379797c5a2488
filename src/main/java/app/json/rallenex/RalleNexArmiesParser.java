package app.json.rallenex;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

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
  public BaseEntity createEntity(r jsonObject, Type type, n context) {
    RalleNexArmiesEntity armiesEntity = new RalleNexArmiesEntity();
    s primitive = getPrimitive(jsonObject, "winner");
    String winner = primitive != null ? primitive.k() : null;
    armiesEntity.u0(winner);
    RalleNexArmiesEntity.ArmiesItem parseArmiesItem = parseArmiesItem(jsonObject, "attacker");
    armiesEntity.i0(parseArmiesItem);
    RalleNexArmiesEntity.ArmiesItem parseArmiesItem2 = parseArmiesItem(jsonObject, "defender");
    armiesEntity.l0(parseArmiesItem2);
    s primitive2 = getPrimitive(jsonObject, "fortressHitPoints");
    long fortressHitPoints = primitive2 != null ? primitive2.m() : 0L;
    armiesEntity.p0(fortressHitPoints);
    s primitive3 = getPrimitive(jsonObject, "fortressLevel");
    int fortressLevel = primitive3 != null ? primitive3.g() : 0;
    armiesEntity.s0(fortressLevel);
    s primitive4 = getPrimitive(jsonObject, "isAttackerWinner");
    boolean isAttackerWinner = primitive4 != null ? primitive4.a() : false;
    armiesEntity.k0(isAttackerWinner);
    return armiesEntity;
  }
  
  /**
   * Returns null when key gives no object. morale, its fieldBattle and fortressSiege parts, army,
   * and army losses are each left null when their object is absent, so callers must handle partial
   * sides.
   */
  public final RalleNexArmiesEntity.ArmiesItem parseArmiesItem(r jsonObject, String key) {
    r found = getObject(jsonObject, key);
    if (found == null) return null;
    RalleNexArmiesEntity.ArmiesItem armiesItem = new RalleNexArmiesEntity.ArmiesItem();
    s primitive = getPrimitive(found, "name");
    String name = primitive != null ? primitive.k() : null;
    armiesItem.e(name);
    r moraleObject = getObject(found, "morale");
    RalleNexArmiesEntity.ArmiesItem.Morale morale = null;
    // fieldBattle and fortressSiege are independent: either may be null while the other is filled.
    // Their start, lost and end values default to 0.
    if (moraleObject != null) {
      morale = new RalleNexArmiesEntity.ArmiesItem.Morale();
      r object = getObject(moraleObject, "fieldBattle");
      RalleNexArmiesEntity.ArmiesItem.Morale.FieldBattle fieldBattle = null;
      if (object != null) {
        fieldBattle = new RalleNexArmiesEntity.ArmiesItem.Morale.FieldBattle();
        s primitive2 = getPrimitive(object, "start");
        int start = primitive2 != null ? primitive2.g() : 0;
        fieldBattle.e(start);
        s primitive3 = getPrimitive(object, "lost");
        int lost = primitive3 != null ? primitive3.g() : 0;
        fieldBattle.d(lost);
        s primitive4 = getPrimitive(object, "end");
        int end = primitive4 != null ? primitive4.g() : 0;
        fieldBattle.c(end);
      }
      morale.c(fieldBattle);
      r object2 = getObject(moraleObject, "fortressSiege");
      RalleNexArmiesEntity.ArmiesItem.Morale.FortressSiege siege = null;
      if (object2 != null) {
        siege = new RalleNexArmiesEntity.ArmiesItem.Morale.FortressSiege();
        s primitive5 = getPrimitive(object2, "start");
        int start2 = primitive5 != null ? primitive5.g() : 0;
        siege.e(start2);
        s primitive6 = getPrimitive(object2, "lost");
        int lost2 = primitive6 != null ? primitive6.g() : 0;
        siege.d(lost2);
        s primitive7 = getPrimitive(object2, "end");
        int end2 = primitive7 != null ? primitive7.g() : 0;
        siege.c(end2);
      }
      morale.d(siege);
    }
    armiesItem.d(morale);
    r armyObject = getObject(found, "army");
    if (armyObject != null) {
      RalleNexArmiesEntity.ArmiesItem.Army army = new RalleNexArmiesEntity.ArmiesItem.Army();
      // Units are parsed by UnitsItemParser, which reads fields through this parser.
      RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem[] unitsItems = parseTypedArray(armyObject, "units", new UnitsItemParser(this));
      army.d(unitsItems);
      r object3 = getObject(armyObject, "losses");
      RalleNexArmiesEntity.ArmiesItem.Army.Losses losses = null;
      if (object3 != null) {
        losses = new RalleNexArmiesEntity.ArmiesItem.Army.Losses();
        // Losses hold only wood and iron, both as ints that default to 0.
        s primitive8 = getPrimitive(object3, "wood");
        int wood = primitive8 != null ? primitive8.g() : 0;
        losses.d(wood);
        s primitive9 = getPrimitive(object3, "iron");
        int iron = primitive9 != null ? primitive9.g() : 0;
        losses.c(iron);
      }
      army.c(losses);
      armiesItem.c(army);
    } else {
      armiesItem.c(null);
    }
    return armiesItem;
  }
}
