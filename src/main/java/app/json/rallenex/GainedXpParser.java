package app.json.rallenex;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/**
 * Parses one gainedXP entry: an int value that is 0 when absent, and a reason string that is null
 * when absent.
 */
public class GainedXpParser
    implements JsonParserHelper.ElementParser {
  
  public GainedXpParser(RalleNexGeneralsParser parser) {
    owner = parser;
  }
  
  @Override
  public Serializable parse(p element) {
    r jsonObject = element.i();
    JsonParserHelper helper = owner;
    if (helper == null) throw new NullPointerException();
    RalleNexGeneralsEntity.General.GainedXPItem gainedXPItem = new RalleNexGeneralsEntity.General.GainedXPItem();
    s primitive = helper.getPrimitive(jsonObject, "value");
    int value = primitive != null ? primitive.g() : 0;
    gainedXPItem.c(value);
    s primitive2 = helper.getPrimitive(jsonObject, "reason");
    String reason = primitive2 != null ? primitive2.k() : null;
    gainedXPItem.b(reason);
    return gainedXPItem;
  }
  
  public final RalleNexGeneralsParser owner;
}
