/*
 * Builds a RalleNexArmiesEntity from a battle result: the winner, the attacker and defender
 * armies, the fortress state and whether the attacker won. parseArmiesItem reads one side from the
 * named key. It walks down into morale (field battle and fortress siege counters), the unit list
 * and the losses. Each nested object is created only when getObject finds it, so absent parts stay
 * null instead of holding zeroed objects. Units are delegated to UnitsItemParser, which reads
 * through this parser's getPrimitive.
 */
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
  
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    RalleNexArmiesEntity armiesEntity = new RalleNexArmiesEntity();
    // The winner string and isAttackerWinner are read separately and are not checked against each
    // other.
    JsonPrimitive winnerPrimitive = getPrimitive(jsonObject, "winner");
    String winner = winnerPrimitive != null ? winnerPrimitive.getAsString() : null;
    armiesEntity.setWinner(winner);
    // The same routine reads both sides, so attacker and defender share one JSON layout.
    RalleNexArmiesEntity.ArmiesItem attacker = parseArmiesItem(jsonObject, "attacker");
    armiesEntity.setAttacker(attacker);
    RalleNexArmiesEntity.ArmiesItem defender = parseArmiesItem(jsonObject, "defender");
    armiesEntity.setDefender(defender);
    JsonPrimitive fortressHitPointsPrimitive = getPrimitive(jsonObject, "fortressHitPoints");
    // Hit points are read as long while fortressLevel is an int; when getPrimitive returns null
    // each becomes 0.
    long fortressHitPoints = fortressHitPointsPrimitive != null ? fortressHitPointsPrimitive.getAsLong() : 0L;
    armiesEntity.setFortressHitPoints(fortressHitPoints);
    JsonPrimitive maxPrimitive = getPrimitive(jsonObject, "fortressMaxHitPoints");
    armiesEntity.setFortressMaxHitPoints(maxPrimitive != null ? maxPrimitive.getAsLong() : 0L);
    JsonPrimitive fortressLevelPrimitive = getPrimitive(jsonObject, "fortressLevel");
    int fortressLevel = fortressLevelPrimitive != null ? fortressLevelPrimitive.getAsInt() : 0;
    armiesEntity.setFortressLevel(fortressLevel);
    JsonPrimitive attackerWinnerPrimitive = getPrimitive(jsonObject, "isAttackerWinner");
    boolean isAttackerWinner = attackerWinnerPrimitive != null ? attackerWinnerPrimitive.getAsBoolean() : false;
    armiesEntity.setAttackerWinner(isAttackerWinner);
    return armiesEntity;
  }
  
  /**
   * Returns null when getObject finds nothing under key, which leaves the entity's attacker or
   * defender null.
   */
  public final RalleNexArmiesEntity.ArmiesItem parseArmiesItem(JsonObject jsonObject, String key) {
    JsonObject found = getObject(jsonObject, key);
    if (found == null) return null;
    RalleNexArmiesEntity.ArmiesItem armiesItem = new RalleNexArmiesEntity.ArmiesItem();
    JsonPrimitive namePrimitive = getPrimitive(found, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    armiesItem.setName(name);
    JsonObject moraleObject = getObject(found, "morale");
    // Stays null when morale is missing, and setMorale below still runs, so the item's morale is
    // explicitly null.
    RalleNexArmiesEntity.ArmiesItem.Morale morale = null;
    if (moraleObject != null) {
      morale = new RalleNexArmiesEntity.ArmiesItem.Morale();
      JsonObject fieldBattleObject = getObject(moraleObject, "fieldBattle");
      RalleNexArmiesEntity.ArmiesItem.Morale.FieldBattle fieldBattle = null;
      if (fieldBattleObject != null) {
        fieldBattle = new RalleNexArmiesEntity.ArmiesItem.Morale.FieldBattle();
        JsonPrimitive startPrimitive = getPrimitive(fieldBattleObject, "start");
        // Missing counters become 0. For example {"start":100,"end":80} gives start 100, lost 0
        // and end 80.
        int start = startPrimitive != null ? startPrimitive.getAsInt() : 0;
        fieldBattle.setStart(start);
        JsonPrimitive lostPrimitive = getPrimitive(fieldBattleObject, "lost");
        int lost = lostPrimitive != null ? lostPrimitive.getAsInt() : 0;
        fieldBattle.setLost(lost);
        JsonPrimitive endPrimitive = getPrimitive(fieldBattleObject, "end");
        int end = endPrimitive != null ? endPrimitive.getAsInt() : 0;
        fieldBattle.setEnd(end);
      }
      morale.setFieldBattle(fieldBattle);
      JsonObject fortressSiegeObject = getObject(moraleObject, "fortressSiege");
      // The fortress siege mirrors the field battle, with the same three counters read from its
      // own object; either can be null while the other is filled.
      RalleNexArmiesEntity.ArmiesItem.Morale.FortressSiege siege = null;
      if (fortressSiegeObject != null) {
        siege = new RalleNexArmiesEntity.ArmiesItem.Morale.FortressSiege();
        JsonPrimitive siegeStartPrimitive = getPrimitive(fortressSiegeObject, "start");
        int siegeStart = siegeStartPrimitive != null ? siegeStartPrimitive.getAsInt() : 0;
        siege.setStart(siegeStart);
        JsonPrimitive siegeLostPrimitive = getPrimitive(fortressSiegeObject, "lost");
        int siegeLost = siegeLostPrimitive != null ? siegeLostPrimitive.getAsInt() : 0;
        siege.setLost(siegeLost);
        JsonPrimitive siegeEndPrimitive = getPrimitive(fortressSiegeObject, "end");
        int siegeEnd = siegeEndPrimitive != null ? siegeEndPrimitive.getAsInt() : 0;
        siege.setEnd(siegeEnd);
      }
      morale.setFortressSiege(siege);
    }
    armiesItem.setMorale(morale);
    JsonObject armyObject = getObject(found, "army");
    if (armyObject != null) {
      RalleNexArmiesEntity.ArmiesItem.Army army = new RalleNexArmiesEntity.ArmiesItem.Army();
      // The units array comes from parseTypedArray with a UnitsItemParser bound to this parser.
      RalleNexArmiesEntity.ArmiesItem.Army.UnitsItem[] unitsItems = parseTypedArray(armyObject, "units", new UnitsItemParser(this));
      army.setUnits(unitsItems);
      JsonObject lossesObject = getObject(armyObject, "losses");
      RalleNexArmiesEntity.ArmiesItem.Army.Losses losses = null;
      if (lossesObject != null) {
        losses = new RalleNexArmiesEntity.ArmiesItem.Army.Losses();
        JsonPrimitive woodPrimitive = getPrimitive(lossesObject, "wood");
        // Losses carry only wood and iron. Other keys in the losses object are not read, and
        // missing ones become 0.
        int wood = woodPrimitive != null ? woodPrimitive.getAsInt() : 0;
        losses.setWood(wood);
        JsonPrimitive ironPrimitive = getPrimitive(lossesObject, "iron");
        int iron = ironPrimitive != null ? ironPrimitive.getAsInt() : 0;
        losses.setIron(iron);
      }
      army.setLosses(losses);
      armiesItem.setArmy(army);
    } else {
      // Set explicitly, so a missing army is null, matching how morale and losses are handled.
      armiesItem.setArmy(null);
    }
    return armiesItem;
  }
}
