/*
 * Builds a TemplatesListEntity holding the preset limits and the army presets of a templates list
 * response. It reads maxPresets and freeSlots directly. It decodes armyPresets through the Gson
 * context as ArmyPresets.class, the same way TemplateEntityParser does, so whatever deserializer
 * is registered for that class does the work.
 */
package app.json.commandcenter;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;

public class TemplatesListParser
    extends BaseResponseParser {
  
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    TemplatesListEntity templateEntity = new TemplatesListEntity();
    JsonPrimitive maxPresetsPrimitive = getPrimitive(jsonObject, "maxPresets");
    // A maxPresets or freeSlots for which getPrimitive returns null becomes 0.
    int maxPresets = maxPresetsPrimitive != null ? maxPresetsPrimitive.getAsInt() : 0;
    templateEntity.setMaxPresets(maxPresets);
    JsonPrimitive freeSlotsPrimitive = getPrimitive(jsonObject, "freeSlots");
    int freeSlots = freeSlotsPrimitive != null ? freeSlotsPrimitive.getAsInt() : 0;
    templateEntity.setFreeSlots(freeSlots);
    // Starts as null, so the setter below receives null when the armyPresets key is absent.
    ArmyPresets presets = null;
    boolean hasPresets = jsonObject.has("armyPresets");
    if (hasPresets) {
      JsonElement presetsElement = jsonObject.get("armyPresets");
      JsonDeserializationContext gsonContext = context;
      presets = (ArmyPresets) gsonContext.deserialize(presetsElement, ArmyPresets.class);
    }
    templateEntity.setArmyPresets(presets);
    return templateEntity;
  }
}
