/*
 * Adapts the static ArmyPresetsAdapter.parsePreset to the ElementParser interface, for stored
 * presets that arrive as a JSON array. It carries the adapter, the Gson context and the
 * configuration map type, which each call needs.
 */
package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

public class ArmyPresetParser
    implements JsonParserHelper.ElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets.Preset> {
  
  public ArmyPresetParser(ArmyPresetsAdapter adapter, JsonDeserializationContext context, Type type) {
    this.adapter = adapter;
    this.context = context;
    this.type = type;
  }
  
  @Override
  public org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets.Preset parse(JsonElement element) {
    return ArmyPresetsAdapter.parsePreset(adapter, element, context, type);
  }
  
  public final ArmyPresetsAdapter adapter;
  public final JsonDeserializationContext context;
  /**
   * The HashMap<String, Integer> type from PresetMapTypeToken, used to decode each preset's
   * armyConfiguration.
   */
  public final Type type;
}
