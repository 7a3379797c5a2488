package app.json.commandcenter;

import app.json.JsonParserHelper;

import e.e.d.n;
import e.e.d.p;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Handles storedPresets when it is not an array. It shares parsePreset with ArmyPresetParser.
 */
public class StoredPresetParser
    extends JsonParserHelper.KeyedElementParser {
  
  public StoredPresetParser(ArmyPresetsAdapter adapter, n context, Type type) {
    // The superclass is an inner class, so it needs an enclosing instance.
    adapter.super();
    this.adapter = adapter;
    this.context = context;
    this.type = type;
  }
  
  @Override
  public Serializable parse(p element) {
    return ArmyPresetsAdapter.parsePreset(adapter, element, context, type);
  }
  
  public final ArmyPresetsAdapter adapter;
  public final n context;
  public final Type type;
}
