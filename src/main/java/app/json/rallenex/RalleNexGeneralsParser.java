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
  
  /**
   * Has the same outer shape as the armies report: winner, attacker, defender and
   * isAttackerWinner, with both sides parsed by one helper.
   */
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    RalleNexGeneralsEntity generalsEntity = new RalleNexGeneralsEntity();
    JsonPrimitive primitive = getPrimitive(jsonObject, "winner");
    String winner = primitive != null ? primitive.getAsString() : null;
    generalsEntity.setWinner(winner);
    RalleNexGeneralsEntity.GeneralData parseGeneralData = parseGeneralData(jsonObject, "attacker");
    generalsEntity.setAttacker(parseGeneralData);
    RalleNexGeneralsEntity.GeneralData parseGeneralData2 = parseGeneralData(jsonObject, "defender");
    generalsEntity.setDefender(parseGeneralData2);
    JsonPrimitive primitive2 = getPrimitive(jsonObject, "isAttackerWinner");
    boolean isAttackerWinner = primitive2 != null ? primitive2.getAsBoolean() : false;
    generalsEntity.setAttackerWinner(isAttackerWinner);
    return generalsEntity;
  }
  
  /**
   * Returns null when key gives no object. general stays null when absent, and in that case none
   * of its lists or flags are read.
   */
  public final RalleNexGeneralsEntity.GeneralData parseGeneralData(JsonObject jsonObject, String key) {
    JsonObject found = getObject(jsonObject, key);
    if (found == null) return null;
    RalleNexGeneralsEntity.GeneralData generalData = new RalleNexGeneralsEntity.GeneralData();
    JsonPrimitive primitive = getPrimitive(found, "name");
    String name = primitive != null ? primitive.getAsString() : null;
    generalData.setName(name);
    JsonObject object = getObject(found, "general");
    RalleNexGeneralsEntity.General general = null;
    if (object != null) {
      general = new RalleNexGeneralsEntity.General();
      JsonPrimitive primitive2 = getPrimitive(object, "name");
      String name2 = primitive2 != null ? primitive2.getAsString() : null;
      general.setName(name2);
      JsonPrimitive primitive3 = getPrimitive(object, "level");
      int level = primitive3 != null ? primitive3.getAsInt() : 0;
      general.setLevel(level);
      JsonPrimitive primitive4 = getPrimitive(object, "img");
      String img = primitive4 != null ? primitive4.getAsString() : null;
      general.setImgPath(img);
      JsonPrimitive primitive5 = getPrimitive(object, "isBaby");
      // isBaby, isDead and isExiled each default to false when absent.
      boolean isBaby = primitive5 != null ? primitive5.getAsBoolean() : false;
      general.setBaby(isBaby);
      // gainedXP, talents and skills each use their own element parser, and all of them read
      // fields through this parser.
      RalleNexGeneralsEntity.General.GainedXPItem[] gainedXpItems = parseTypedArray(object, "gainedXP", new GainedXpParser(this));
      general.setGainedXP(gainedXpItems);
      RalleNexGeneralsEntity.General.TalentsItem[] talentsItems = parseTypedArray(object, "talents", new TalentParser(this));
      general.setTalents(talentsItems);
      RalleNexGeneralsEntity.General.SkillsItem[] skillsItems = parseTypedArray(object, "skills", new SkillParser(this));
      general.setSkills(skillsItems);
      JsonPrimitive primitive6 = getPrimitive(object, "isDead");
      boolean isDead = primitive6 != null ? primitive6.getAsBoolean() : false;
      general.setDead(isDead);
      JsonPrimitive primitive7 = getPrimitive(object, "isExiled");
      boolean isExiled = primitive7 != null ? primitive7.getAsBoolean() : false;
      general.setExiled(isExiled);
      JsonPrimitive primitive8 = getPrimitive(object, "rarity");
      String rarity = primitive8 != null ? primitive8.getAsString() : null;
      general.setRarity(rarity);
    }
    generalData.setGeneral(general);
    return generalData;
  }
}
