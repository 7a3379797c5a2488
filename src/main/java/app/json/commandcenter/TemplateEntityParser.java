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
  
  /**
   * armyOnField and totalArmyList always get a list, which may be empty. Formations are set only
   * when that key exists; otherwise the field keeps the entity's default. maxPresets and freeSlots
   * default to 0.
   */
  @Override
  public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
    TemplateEntity templateEntity = new TemplateEntity();
    ArrayList<ArmyItem> list = new ArrayList();
    parseCollection(jsonObject, "armyOnField", new ArmyItemParser(this), list);
    templateEntity.setArmyOnField(list);
    ArrayList<ArmyItem> list2 = new ArrayList();
    parseCollection(jsonObject, "totalArmyList", new ArmyItemParser(this), list2);
    templateEntity.setTotalArmy(list2);
    boolean hasPresets = jsonObject.has("armyPresets");
    ArmyPresets presets;
    if (hasPresets) {
      JsonElement presetsElement = jsonObject.get("armyPresets");
      // armyPresets is decoded through the context as ArmyPresets.class, so whatever is registered
      // for that type does the parsing.
      JsonDeserializationContext gsonContext = context;
      presets = (ArmyPresets) gsonContext.deserialize(presetsElement, ArmyPresets.class);
    } else {
      presets = null;
    }
    templateEntity.setArmyPresets(presets);
    JsonPrimitive primitive = getPrimitive(jsonObject, "maxPresets");
    int maxPresets = primitive != null ? primitive.getAsInt() : 0;
    templateEntity.setMaxPresets(maxPresets);
    JsonPrimitive primitive2 = getPrimitive(jsonObject, "freeSlots");
    int freeSlots = primitive2 != null ? primitive2.getAsInt() : 0;
    templateEntity.setFreeSlots(freeSlots);
    boolean hasFormations = jsonObject.has("formations");
    if (hasFormations) {
      ArrayList<TemplateEntity.Formation> list3 = new ArrayList();
      parseCollection(jsonObject, "formations", new FormationParser(this), list3);
      templateEntity.setFormations(list3);
    }
    return templateEntity;
  }
}
