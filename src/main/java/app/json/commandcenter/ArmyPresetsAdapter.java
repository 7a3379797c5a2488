package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonParseException;

import e.e.d.n;
import e.e.d.o;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import e.e.d.z.x.m;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;

public class ArmyPresetsAdapter
    extends JsonParserHelper
    implements o {
  
  /**
   * Builds one Preset and returns null for a null element. Missing formation, position, cargo and
   * pillage become 0; missing names become null.
   */
  public static ArmyPresets.Preset parsePreset(ArmyPresetsAdapter adapter, p element, n context, Type type) {
    ArmyPresets.Preset preset;
    if (element == null) {
      preset = null;
    } else {
      r jsonObject = element.i();
      preset = new ArmyPresets.Preset();
      s primitive = adapter.getPrimitive(jsonObject, "formation");
      int formation = primitive != null ? primitive.g() : 0;
      preset.l(formation);
      s primitive2 = adapter.getPrimitive(jsonObject, "formationName");
      String formName = primitive2 != null ? primitive2.k() : null;
      preset.m(formName);
      s primitive3 = adapter.getPrimitive(jsonObject, "presetName");
      String presetName = primitive3 != null ? primitive3.k() : null;
      preset.t(presetName);
      s primitive4 = adapter.getPrimitive(jsonObject, "position");
      int position = primitive4 != null ? primitive4.g() : 0;
      preset.p(position);
      // armyConfiguration is decoded through the context using type, the HashMap<String, Integer>
      // token built in a(). The cast throws ClassCastException unless context is an m.b_2.
      p configuration = jsonObject.o("armyConfiguration");
      HashMap<String, Integer> hashMap = (HashMap) ((m.b_2) context).a(configuration, type);
      preset.h(hashMap);
      s primitive5 = adapter.getPrimitive(jsonObject, "cargo");
      long cargo = primitive5 != null ? primitive5.m() : 0L;
      preset.j(cargo);
      s primitive6 = adapter.getPrimitive(jsonObject, "pillage");
      long pillage = primitive6 != null ? primitive6.m() : 0L;
      preset.n(pillage);
    }
    return preset;
  }
  
  /**
   * Returns null unless element is a non-null r. The stored presets stay null when the
   * storedPresets key is absent. Missing active gives false and missing amount gives 0.
   */
  @Override
  public Object a(p element, Type type, n context) throws JsonParseException {
    ArmyPresets presets;
    if (element != null && element instanceof r) {
      r jsonObject = element.i();
      ArmyPresets armyPresets = new ArmyPresets();
      s primitive = getPrimitive(jsonObject, "active");
      boolean active = primitive != null ? primitive.a() : false;
      armyPresets.b(active);
      s primitive2 = getPrimitive(jsonObject, "amount");
      int amount = primitive2 != null ? primitive2.g() : 0;
      armyPresets.c(amount);
      // The map type is read once and shared by every preset parsed in this call.
      Type configurationType = new PresetMapTypeToken(this).b;
      p storedPresets = jsonObject.o("storedPresets");
      ArmyPresets.Preset[] array;
      if (storedPresets != null) {
        // Stored presets arrive either as a JSON array or as an object keyed by slot.
        if (storedPresets instanceof e.e.d.m) {
          ArmyPresetParser presetParser = new ArmyPresetParser(this, context, configurationType);
          array = parseArray(storedPresets.h(), presetParser);
        } else {
          StoredPresetParser presetParser = new StoredPresetParser(this, context, configurationType);
          // parseList looks up storedPresets again by key on jsonObject instead of reusing the
          // element already fetched.
          array = parseList(jsonObject, "storedPresets", presetParser);
        }
      } else {
        array = null;
      }
      armyPresets.d(array);
      presets = armyPresets;
    } else {
      presets = null;
    }
    return presets;
  }
}
