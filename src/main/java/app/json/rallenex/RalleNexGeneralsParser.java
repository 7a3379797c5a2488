/*
 * Builds a RalleNexGeneralsEntity from a battle result: the winner, the attacker's and defender's
 * general data and whether the attacker won. parseGeneralData reads one side's name and, when
 * present, its general. GainedXpParser, TalentParser and SkillParser read that general's gained
 * XP, talents and skills arrays through parseTypedArray. Those helpers call back into this
 * parser's getPrimitive.
 */
package app.json.rallenex;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

public class RalleNexGeneralsParser
    extends BaseResponseParser {
  
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    RalleNexGeneralsEntity generalsEntity = new RalleNexGeneralsEntity();
    JsonPrimitive winnerPrimitive = getPrimitive(jsonObject, "winner");
    String winner = winnerPrimitive != null ? winnerPrimitive.getAsString() : null;
    generalsEntity.setWinner(winner);
    // Both sides go through the same routine, so they share one JSON layout.
    RalleNexGeneralsEntity.GeneralData attacker = parseGeneralData(jsonObject, "attacker");
    generalsEntity.setAttacker(attacker);
    RalleNexGeneralsEntity.GeneralData defender = parseGeneralData(jsonObject, "defender");
    generalsEntity.setDefender(defender);
    JsonPrimitive attackerWinnerPrimitive = getPrimitive(jsonObject, "isAttackerWinner");
    // Defaults to false when getPrimitive returns null, the same value a defender win gives.
    boolean isAttackerWinner = attackerWinnerPrimitive != null ? attackerWinnerPrimitive.getAsBoolean() : false;
    generalsEntity.setAttackerWinner(isAttackerWinner);
    return generalsEntity;
  }
  
  /**
   * Returns null when getObject finds nothing under key. A side without a general object still
   * gets a GeneralData with a null general.
   */
  public final RalleNexGeneralsEntity.GeneralData parseGeneralData(JsonObject jsonObject, String key) {
    JsonObject found = getObject(jsonObject, key);
    if (found == null) return null;
    RalleNexGeneralsEntity.GeneralData generalData = new RalleNexGeneralsEntity.GeneralData();
    JsonPrimitive namePrimitive = getPrimitive(found, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    generalData.setName(name);
    JsonObject generalObject = getObject(found, "general");
    RalleNexGeneralsEntity.General general = null;
    if (generalObject != null) {
      general = new RalleNexGeneralsEntity.General();
      JsonPrimitive generalNamePrimitive = getPrimitive(generalObject, "name");
      String generalName = generalNamePrimitive != null ? generalNamePrimitive.getAsString() : null;
      general.setName(generalName);
      JsonPrimitive levelPrimitive = getPrimitive(generalObject, "level");
      int level = levelPrimitive != null ? levelPrimitive.getAsInt() : 0;
      general.setLevel(level);
      JsonPrimitive imgPrimitive = getPrimitive(generalObject, "img");
      String img = imgPrimitive != null ? imgPrimitive.getAsString() : null;
      // The JSON key img is stored through setImgPath.
      general.setImgPath(img);
      JsonPrimitive babyPrimitive = getPrimitive(generalObject, "isBaby");
      boolean isBaby = babyPrimitive != null ? babyPrimitive.getAsBoolean() : false;
      // The isBaby, isDead and isExiled flags each default to false when getPrimitive returns
      // null.
      general.setBaby(isBaby);
      // Each array is read by its own element parser, bound to this instance so it can use
      // getPrimitive.
      RalleNexGeneralsEntity.General.GainedXPItem[] gainedXpItems = parseTypedArray(generalObject, "gainedXP", new GainedXpParser(this));
      general.setGainedXP(gainedXpItems);
      RalleNexGeneralsEntity.General.TalentsItem[] talentsItems = parseTypedArray(generalObject, "talents", new TalentParser(this));
      general.setTalents(talentsItems);
      RalleNexGeneralsEntity.General.SkillsItem[] skillsItems = parseTypedArray(generalObject, "skills", new SkillParser(this));
      general.setSkills(skillsItems);
      JsonPrimitive deadPrimitive = getPrimitive(generalObject, "isDead");
      boolean isDead = deadPrimitive != null ? deadPrimitive.getAsBoolean() : false;
      general.setDead(isDead);
      JsonPrimitive exiledPrimitive = getPrimitive(generalObject, "isExiled");
      boolean isExiled = exiledPrimitive != null ? exiledPrimitive.getAsBoolean() : false;
      general.setExiled(isExiled);
      JsonPrimitive rarityPrimitive = getPrimitive(generalObject, "rarity");
      String rarity = rarityPrimitive != null ? rarityPrimitive.getAsString() : null;
      // rarity is kept as a string and is null when getPrimitive returns null.
      general.setRarity(rarity);
    }
    generalData.setGeneral(general);
    return generalData;
  }
}
