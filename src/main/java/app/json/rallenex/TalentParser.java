/*
 * Reads one element of a general's talents array into a TalentsItem with name, description, id and
 * bonus, using the owning RalleNexGeneralsParser's getPrimitive. It follows SkillParser without
 * the level field.
 */
package app.json.rallenex;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

public class TalentParser
    implements JsonParserHelper.ElementParser<RalleNexGeneralsEntity.General.TalentsItem> {
  
  public TalentParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public RalleNexGeneralsEntity.General.TalentsItem parse(JsonElement element) {
    JsonObject jsonObject = element.getAsJsonObject();
    JsonParserHelper helper = owner;
    // getAsJsonObject runs before this check, so a non-object element throws from Gson and only a
    // null owner reaches this exception.
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.TalentsItem talentsItem = new RalleNexGeneralsEntity.General.TalentsItem();
    JsonPrimitive namePrimitive = helper.getPrimitive(jsonObject, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    talentsItem.setName(name);
    JsonPrimitive descriptionPrimitive = helper.getPrimitive(jsonObject, "description");
    String description = descriptionPrimitive != null ? descriptionPrimitive.getAsString() : null;
    talentsItem.setDescription(description);
    JsonPrimitive idPrimitive = helper.getPrimitive(jsonObject, "id");
    int id = idPrimitive != null ? idPrimitive.getAsInt() : 0;
    // id falls back to 0 when getPrimitive returns null, and the string fields fall back to null.
    talentsItem.setId(id);
    JsonPrimitive bonusPrimitive = helper.getPrimitive(jsonObject, "bonus");
    String bonus = bonusPrimitive != null ? bonusPrimitive.getAsString() : null;
    talentsItem.setBonus(bonus);
    return talentsItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
