package app.json.commandcenter;

import java.util.HashMap;

// Captures the generic type of a preset's army configuration map.
public class PresetMapTypeToken
    extends com.google.gson.reflect.TypeToken<HashMap<String, Integer>> {
  
  /**
   * ArmyPresetsAdapter creates one of these for each call, to read the map type.
   */
  public PresetMapTypeToken(ArmyPresetsAdapter adapter) {}
}
