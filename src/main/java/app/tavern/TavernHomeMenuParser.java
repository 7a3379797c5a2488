/*
 * Builds the tavern home menu entity from one response object. Three simple menu entries share
 * parseMenuItem, while the wheel of fortune and fyber sections get their own types with extra
 * counters. A section that comes back null leaves its field on the entity null instead of causing
 * a failure.
 */
package app.tavern;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernHomeMenuEntity;

public class TavernHomeMenuParser extends BaseResponseParser {

  @Override
  public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext ctx) {
    TavernHomeMenuEntity entity = new TavernHomeMenuEntity();
    // Gson's JsonObject.getAsJsonObject returns null for an absent member, and parseMenuItem turns
    // that into a null entry.
    entity.setDailyQuest(parseMenuItem(json.getAsJsonObject("dailyQuest")));
    entity.setGameOfLuck(parseMenuItem(json.getAsJsonObject("gameOfLuck")));
    // The "nobleTokens" object fills the evderix entry.
    entity.setEvderix(parseMenuItem(json.getAsJsonObject("nobleTokens")));
    JsonObject wheelOfFortune = json.getAsJsonObject("wheelOfFortune");
    TavernHomeMenuEntity.WheelMenuItem wheelItem = null;
    // The wheel item is built only when its section exists; spinLeft defaults to 0 and both flags
    // default to false.
    if (wheelOfFortune != null) {
      wheelItem = new TavernHomeMenuEntity.WheelMenuItem();
      JsonPrimitive hasNotification = getPrimitive(wheelOfFortune, "hasNotification");
      wheelItem.setHasNotification(hasNotification != null ? hasNotification.getAsBoolean() : false);
      JsonPrimitive show = getPrimitive(wheelOfFortune, "show");
      wheelItem.setShow(show != null ? show.getAsBoolean() : false);
      JsonPrimitive spinLeft = getPrimitive(wheelOfFortune, "spinLeft");
      wheelItem.setSpinLeft(spinLeft != null ? spinLeft.getAsInt() : 0);
    }
    entity.setWheelOfFortune(wheelItem);
    // fyber is fetched with the inherited getObject helper instead of Gson's getAsJsonObject. A
    // null result leaves fyberInfo null, and canView and videoAmount otherwise default to false
    // and 0.
    JsonObject fyberItem = getObject(json, "fyber");
    TavernHomeMenuEntity.FyberInfo fyberInfo = null;
    if (fyberItem != null) {
      fyberInfo = new TavernHomeMenuEntity.FyberInfo();
      JsonPrimitive canView = getPrimitive(fyberItem, "canView");
      fyberInfo.setCanView(canView != null ? canView.getAsBoolean() : false);
      JsonPrimitive videoAmount = getPrimitive(fyberItem, "videoAmount");
      fyberInfo.setVideoAmount(videoAmount != null ? videoAmount.getAsInt() : 0);
    }
    entity.setFyberInfo(fyberInfo);
    return entity;
  }

  /**
   * Reads the hasNotification and show flags shared by the simple menu entries, with false as each
   * default. It returns null for a null section, so callers can pass Gson member lookups in
   * directly.
   */
  public final TavernHomeMenuEntity.TavernMenuItem parseMenuItem(JsonObject json) {
    if (json == null) {
      return null;
    }
    TavernHomeMenuEntity.TavernMenuItem item = new TavernHomeMenuEntity.TavernMenuItem();
    JsonPrimitive hasNotification = getPrimitive(json, "hasNotification");
    item.setHasNotification(hasNotification != null ? hasNotification.getAsBoolean() : false);
    JsonPrimitive show = getPrimitive(json, "show");
    item.setShow(show != null ? show.getAsBoolean() : false);
    return item;
  }
}
