/*
 * Gson deserializer that builds ArmyPresets from a JSON object: the active flag, the amount and
 * the stored presets. Each stored preset is read by the static parsePreset. It is reached through
 * ArmyPresetParser when storedPresets is an array, or through StoredPresetParser when it is an
 * object. Both wrappers carry this adapter for getPrimitive, the deserialization context and a
 * HashMap<String, Integer> type, so Gson itself decodes the nested armyConfiguration map.
 */
package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonParseException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public class ArmyPresetsAdapter
    extends JsonParserHelper
    implements JsonDeserializer {
  
  /**
   * Static, so both parser wrappers share one routine. A null element yields a null preset, while
   * a non-object element makes getAsJsonObject throw. When getPrimitive returns null, numbers
   * default to 0 and strings to null.
   */
  public static ArmyPresets.Preset parsePreset(ArmyPresetsAdapter adapter, JsonElement element, JsonDeserializationContext context, Type type) {
    ArmyPresets.Preset preset;
    if (element == null) {
      preset = null;
    } else {
      JsonObject jsonObject = element.getAsJsonObject();
      preset = new ArmyPresets.Preset();
      JsonPrimitive formationPrimitive = adapter.getPrimitive(jsonObject, "formation");
      int formation = formationPrimitive != null ? formationPrimitive.getAsInt() : 0;
      preset.setFormation(formation);
      JsonPrimitive formationNamePrimitive = adapter.getPrimitive(jsonObject, "formationName");
      String formName = formationNamePrimitive != null ? formationNamePrimitive.getAsString() : null;
      preset.setFormationName(formName);
      JsonPrimitive presetNamePrimitive = adapter.getPrimitive(jsonObject, "presetName");
      String presetName = presetNamePrimitive != null ? presetNamePrimitive.getAsString() : null;
      preset.setPresetName(presetName);
      JsonPrimitive positionPrimitive = adapter.getPrimitive(jsonObject, "position");
      int position = positionPrimitive != null ? positionPrimitive.getAsInt() : 0;
      preset.setPosition(position);
      // armyConfiguration is decoded through the context using type, the HashMap<String, Integer>
      // token built in a().
      JsonElement configuration = jsonObject.get("armyConfiguration");
      HashMap<String, Integer> hashMap = (HashMap) context.deserialize(configuration, type);
      preset.setArmyConfiguration(hashMap);
      JsonPrimitive cargoPrimitive = adapter.getPrimitive(jsonObject, "cargo");
      // Here cargo and pillage are read as long, unlike the int cargo and double pillage of
      // ArmyItem.
      long cargo = cargoPrimitive != null ? cargoPrimitive.getAsLong() : 0L;
      preset.setCargo(cargo);
      JsonPrimitive pillagePrimitive = adapter.getPrimitive(jsonObject, "pillage");
      long pillage = pillagePrimitive != null ? pillagePrimitive.getAsLong() : 0L;
      preset.setPillage(pillage);
    }
    return preset;
  }
  
  /**
   * Only a JSON object produces an ArmyPresets; null, arrays and primitives all return null
   * instead of throwing.
   */
  @Override
  public Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
    ArmyPresets presets;
    if (element != null && element instanceof JsonObject) {
      JsonObject jsonObject = element.getAsJsonObject();
      ArmyPresets armyPresets = new ArmyPresets();
      JsonPrimitive activePrimitive = getPrimitive(jsonObject, "active");
      boolean active = activePrimitive != null ? activePrimitive.getAsBoolean() : false;
      armyPresets.setActive(active);
      JsonPrimitive amountPrimitive = getPrimitive(jsonObject, "amount");
      int amount = amountPrimitive != null ? amountPrimitive.getAsInt() : 0;
      armyPresets.setAmount(amount);
      // Built once per call and given to either branch, so every preset's armyConfiguration is
      // decoded with the same map type.
      Type configurationType = new PresetMapTypeToken(this).getType();
      JsonElement storedPresets = jsonObject.get("storedPresets");
      ArmyPresets.Preset[] array;
      if (storedPresets != null) {
        // Stored presets arrive either as a JSON array or as an object keyed by slot.
        if (storedPresets instanceof com.google.gson.JsonArray) {
          ArmyPresetParser presetParser = new ArmyPresetParser(this, context, configurationType);
          array = parseArray(storedPresets.getAsJsonArray(), presetParser);
        } else {
          StoredPresetParser presetParser = new StoredPresetParser(this, context, configurationType);
          // parseList receives the parent object and the key, not the storedPresets element, and
          // looks the value up itself.
          array = parseList(jsonObject, "storedPresets", presetParser);
        }
      } else {
        // With no storedPresets key the array stays null rather than empty, so readers of the
        // presets must handle null.
        array = null;
      }
      armyPresets.setArmyPresets(array);
      presets = armyPresets;
    } else {
      presets = null;
    }
    return presets;
  }
}
