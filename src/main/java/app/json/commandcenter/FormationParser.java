package app.json.commandcenter;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.template.TemplateEntity;

/**
 * Turns one entry of the formations list into a TemplateEntity.Formation, reading fields through
 * the owning parser.
 */
public class FormationParser
    implements JsonParserHelper.ElementParser {
  
  public FormationParser(TemplateEntityParser templateEntityParser) {
    owner = templateEntityParser;
  }
  
  @Override
  public Serializable parse(p element) {
    JsonParserHelper jsonParserHelper = owner;
    r jsonObject = element.i();
    // element.i() runs before this check, so a null element fails before the owner is checked.
    if (jsonParserHelper == null) throw new NullPointerException();
    TemplateEntity.Formation formation = new TemplateEntity.Formation();
    s primitive = jsonParserHelper.getPrimitive(jsonObject, "id");
    int id = primitive != null ? primitive.g() : 0;
    formation.a(id);
    s primitive2 = jsonParserHelper.getPrimitive(jsonObject, "name");
    String name = primitive2 != null ? primitive2.k() : null;
    formation.b(name);
    return formation;
  }
  
  public final TemplateEntityParser owner;
}
