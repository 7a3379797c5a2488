package app.json.commandcenter;

import app.json.JsonParserHelper;

import e.e.d.n;
import e.e.d.p;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Parses each element of a stored-presets array by passing it to ArmyPresetsAdapter.parsePreset
 * with the map type.
 */
public class ArmyPresetParser
    implements JsonParserHelper.ElementParser {
  
  public ArmyPresetParser(ArmyPresetsAdapter adapter, n context, Type type) {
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
