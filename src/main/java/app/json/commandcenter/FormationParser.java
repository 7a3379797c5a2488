/*
 * Reads one formation object into a TemplateEntity.Formation with its id and name, using the
 * owning TemplateEntityParser's getPrimitive. TemplateEntityParser hands it to parseCollection for
 * the formations list.
 */
package app.json.commandcenter;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;

public class FormationParser
    implements JsonParserHelper.ElementParser<TemplateEntity.Formation> {
  
  public FormationParser(TemplateEntityParser templateEntityParser) {
    owner = templateEntityParser;
  }
  
  @Override
  public TemplateEntity.Formation parse(JsonElement element) {
    JsonParserHelper jsonParserHelper = owner;
    JsonObject jsonObject = element.getAsJsonObject();
    // Reached only after getAsJsonObject, so a non-object element throws there first.
    if (jsonParserHelper == null) throw new NullPointerException();
    TemplateEntity.Formation formation = new TemplateEntity.Formation();
    JsonPrimitive idPrimitive = jsonParserHelper.getPrimitive(jsonObject, "id");
    // When getPrimitive returns null the id becomes 0, which cannot be told apart from a real id
    // of 0.
    int id = idPrimitive != null ? idPrimitive.getAsInt() : 0;
    formation.setId(id);
    JsonPrimitive namePrimitive = jsonParserHelper.getPrimitive(jsonObject, "name");
    String name = namePrimitive != null ? namePrimitive.getAsString() : null;
    formation.setName(name);
    return formation;
  }
  
  public final TemplateEntityParser owner;
}
