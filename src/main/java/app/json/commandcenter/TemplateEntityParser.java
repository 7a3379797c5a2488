package app.json.commandcenter;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;
import e.e.d.z.x.m;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;

public class TemplateEntityParser
    extends BaseResponseParser {
  
  /**
   * armyOnField and totalArmyList always get a list, which may be empty. Formations are set only
   * when that key exists; otherwise the field keeps the entity's default. maxPresets and freeSlots
   * default to 0.
   */
  @Override
  public BaseEntity createEntity(r jsonObject, Type type, n context) {
    TemplateEntity templateEntity = new TemplateEntity();
    ArrayList<ArmyItem> list = new ArrayList();
    fillCollection(jsonObject, "armyOnField", new ArmyItemParser(this), list);
    templateEntity.k0(list);
    ArrayList<ArmyItem> list2 = new ArrayList();
    fillCollection(jsonObject, "totalArmyList", new ArmyItemParser(this), list2);
    templateEntity.v0(list2);
    boolean hasPresets = jsonObject.r("armyPresets");
    ArmyPresets presets;
    if (hasPresets) {
      p presetsElement = jsonObject.o("armyPresets");
      // armyPresets is decoded through the context as ArmyPresets.class, so whatever is registered
      // for that type does the parsing. The context must be an m.b_2.
      m.b_2 gsonContext = (m.b_2) context;
      presets = (ArmyPresets) gsonContext.a(presetsElement, ArmyPresets.class);
    } else {
      presets = null;
    }
    templateEntity.l0(presets);
    s primitive = getPrimitive(jsonObject, "maxPresets");
    int maxPresets = primitive != null ? primitive.g() : 0;
    templateEntity.u0(maxPresets);
    s primitive2 = getPrimitive(jsonObject, "freeSlots");
    int freeSlots = primitive2 != null ? primitive2.g() : 0;
    templateEntity.s0(freeSlots);
    boolean hasFormations = jsonObject.r("formations");
    if (hasFormations) {
      ArrayList<TemplateEntity.Formation> list3 = new ArrayList();
      fillCollection(jsonObject, "formations", new FormationParser(this), list3);
      templateEntity.p0(list3);
    }
    return templateEntity;
  }
}
