/*
 * Reads one entry of a general's gainedXP array into a GainedXPItem holding its value and reason.
 * RalleNexGeneralsParser passes an instance to parseTypedArray for that array.
 */
package app.json.rallenex;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

public class GainedXpParser
    implements JsonParserHelper.ElementParser<RalleNexGeneralsEntity.General.GainedXPItem> {
  
  public GainedXpParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public RalleNexGeneralsEntity.General.GainedXPItem parse(JsonElement element) {
    JsonObject jsonObject = element.getAsJsonObject();
    JsonParserHelper helper = owner;
    // The element is converted before this check, so a non-object element throws from
    // getAsJsonObject first; only a null owner is caught here.
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.GainedXPItem gainedXPItem = new RalleNexGeneralsEntity.General.GainedXPItem();
    JsonPrimitive valuePrimitive = helper.getPrimitive(jsonObject, "value");
    // When getPrimitive returns null the value becomes 0 and, below, the reason becomes null.
    int value = valuePrimitive != null ? valuePrimitive.getAsInt() : 0;
    gainedXPItem.setValue(value);
    JsonPrimitive reasonPrimitive = helper.getPrimitive(jsonObject, "reason");
    String reason = reasonPrimitive != null ? reasonPrimitive.getAsString() : null;
    gainedXPItem.setReason(reason);
    return gainedXPItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
