package app.json.rallenex;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexArmiesEntity;

/**
 * Parses one entry of an army's units array into a UnitsItem with its nested Unit.
 */
public class UnitsItemParser
    implements JsonParserHelper.ElementParser {
  
  public UnitsItemParser(RalleNexArmiesParser parser) {
    owner = parser;
  }
  
  @Override
  public Serializable parse(p element) {
    r jsonObject = element.i();
    JsonParserHelper helper = owner;
    if (helper == null) throw new NullPointerException();
    RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem unitsItem = new RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem();
    s primitive = helper.getPrimitive(jsonObject, "name");
    String name = primitive != null ? primitive.k() : null;
    unitsItem.e(name);
    s primitive2 = helper.getPrimitive(jsonObject, "lost");
    // lost and start are longs, while remaining is an int. Each becomes 0 when absent.
    long lost = primitive2 != null ? primitive2.m() : 0L;
    unitsItem.d(lost);
    s primitive3 = helper.getPrimitive(jsonObject, "remaining");
    int remaining = primitive3 != null ? primitive3.g() : 0;
    unitsItem.f(remaining);
    s primitive4 = helper.getPrimitive(jsonObject, "start");
    long start = primitive4 != null ? primitive4.m() : 0L;
    unitsItem.g(start);
    // A Unit is always attached, and each field is read from unitObject. Fields missing there
    // become 0, 0.0 or null.
    r unitObject = jsonObject.q("unit");
    RalleNexArmiesEntity.ArmiesItem.Army.Unit unit = new RalleNexArmiesEntity.ArmiesItem.Army.Unit();
    s primitive5 = helper.getPrimitive(unitObject, "type");
    String type = primitive5 != null ? primitive5.k() : null;
    unit.u(type);
    s primitive6 = helper.getPrimitive(unitObject, "name");
    String name2 = primitive6 != null ? primitive6.k() : null;
    unit.n(name2);
    s primitive7 = helper.getPrimitive(unitObject, "description");
    String description = primitive7 != null ? primitive7.k() : null;
    unit.l(description);
    s primitive8 = helper.getPrimitive(unitObject, "attack");
    int attack = primitive8 != null ? primitive8.g() : 0;
    unit.h(attack);
    s primitive9 = helper.getPrimitive(unitObject, "hitPoints");
    int hitPoints = primitive9 != null ? primitive9.g() : 0;
    unit.m(hitPoints);
    s primitive10 = helper.getPrimitive(unitObject, "speed");
    // speed, pillageStrength and upkeep are fractional. attack, hitPoints and carryingCapacity are
    // ints.
    double speed = primitive10 != null ? primitive10.l() : 0.0;
    unit.t(speed);
    s primitive11 = helper.getPrimitive(unitObject, "carryingCapacity");
    int carryingCapacity = primitive11 != null ? primitive11.g() : 0;
    unit.j(carryingCapacity);
    s primitive12 = helper.getPrimitive(unitObject, "pillageStrength");
    double pillageStrength = primitive12 != null ? primitive12.l() : 0.0;
    unit.p(pillageStrength);
    s primitive13 = helper.getPrimitive(unitObject, "upkeep");
    double upkeep = primitive13 != null ? primitive13.l() : 0.0;
    unit.v(upkeep);
    unitsItem.h(unit);
    return unitsItem;
  }
  
  public final RalleNexArmiesParser owner;
}
