package app.json.commandcenter;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import e.e.d.z.x.m;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplatesListEntity;

public class TemplatesListParser
    extends BaseResponseParser {
  
  /**
   * Reads the same maxPresets, freeSlots and armyPresets keys as TemplateEntityParser, but not the
   * army lists or formations.
   */
  @Override
  public BaseEntity createEntity(r jsonObject, Type type, n context) {
    TemplatesListEntity templateEntity = new TemplatesListEntity();
    s primitive = getPrimitive(jsonObject, "maxPresets");
    int maxPresets = primitive != null ? primitive.g() : 0;
    templateEntity.e0(maxPresets);
    s primitive2 = getPrimitive(jsonObject, "freeSlots");
    int freeSlots = primitive2 != null ? primitive2.g() : 0;
    templateEntity.d0(freeSlots);
    ArmyPresets presets = null;
    boolean hasPresets = jsonObject.r("armyPresets");
    if (hasPresets) {
      p presetsElement = jsonObject.o("armyPresets");
      m.b_2 gsonContext = (m.b_2) context;
      presets = (ArmyPresets) gsonContext.a(presetsElement, ArmyPresets.class);
    }
    // b0 is always called. It receives null when armyPresets is absent.
    templateEntity.b0(presets);
    return templateEntity;
  }
}
