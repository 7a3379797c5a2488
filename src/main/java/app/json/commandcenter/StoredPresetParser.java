/*
 * Keyed counterpart of ArmyPresetParser, used when storedPresets is a JSON object rather than an
 * array. Each value goes through ArmyPresetsAdapter.parsePreset with the same context and map
 * type.
 */
package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.lang.reflect.Type;

public class StoredPresetParser
    extends JsonParserHelper.KeyedElementParser<org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets.Preset> {
  
  public StoredPresetParser(ArmyPresetsAdapter adapter, JsonDeserializationContext context, Type type) {
    // KeyedElementParser is an inner class of JsonParserHelper, so the adapter has to be given as
    // its enclosing instance before the fields are set.
    adapter.super();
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
  public final Type type;
}
