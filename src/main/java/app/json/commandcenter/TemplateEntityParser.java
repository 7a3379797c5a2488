/*
 * Builds a TemplateEntity from a template response: the on-field and total army lists, the army
 * presets, the preset limits and the formations. ArmyItemParser and FormationParser read army
 * items and formations one element at a time, using this parser's getPrimitive. The armyPresets
 * value is passed back to Gson through the context.
 */
package app.json.commandcenter;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.ArmyPresets;
import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;

public class TemplateEntityParser
    extends BaseResponseParser {
  
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    TemplateEntity templateEntity = new TemplateEntity();
    // Both army lists are created and set on every call, whatever the JSON holds.
    ArrayList<ArmyItem> armyOnFieldList = new ArrayList();
    parseCollection(jsonObject, "armyOnField", new ArmyItemParser(this), armyOnFieldList);
    templateEntity.setArmyOnField(armyOnFieldList);
    ArrayList<ArmyItem> totalArmyList = new ArrayList();
    // The JSON key is totalArmyList, but the value goes into setTotalArmy.
    parseCollection(jsonObject, "totalArmyList", new ArmyItemParser(this), totalArmyList);
    templateEntity.setTotalArmy(totalArmyList);
    boolean hasPresets = jsonObject.has("armyPresets");
    ArmyPresets presets;
    if (hasPresets) {
      JsonElement presetsElement = jsonObject.get("armyPresets");
      // armyPresets is decoded through the context as ArmyPresets.class, so whatever is registered
      // for that type does the parsing.
      JsonDeserializationContext gsonContext = context;
      presets = (ArmyPresets) gsonContext.deserialize(presetsElement, ArmyPresets.class);
    } else {
      // Without the armyPresets key the entity gets null, not an empty ArmyPresets.
      presets = null;
    }
    templateEntity.setArmyPresets(presets);
    JsonPrimitive maxPresetsPrimitive = getPrimitive(jsonObject, "maxPresets");
    int maxPresets = maxPresetsPrimitive != null ? maxPresetsPrimitive.getAsInt() : 0;
    templateEntity.setMaxPresets(maxPresets);
    JsonPrimitive freeSlotsPrimitive = getPrimitive(jsonObject, "freeSlots");
    int freeSlots = freeSlotsPrimitive != null ? freeSlotsPrimitive.getAsInt() : 0;
    templateEntity.setFreeSlots(freeSlots);
    boolean hasFormations = jsonObject.has("formations");
    // Unlike the army lists, formations are set only when the key exists. Otherwise setFormations
    // is never called and the entity keeps whatever value it starts with.
    if (hasFormations) {
      ArrayList<TemplateEntity.Formation> formationList = new ArrayList();
      parseCollection(jsonObject, "formations", new FormationParser(this), formationList);
      templateEntity.setFormations(formationList);
    }
    return templateEntity;
  }
}
