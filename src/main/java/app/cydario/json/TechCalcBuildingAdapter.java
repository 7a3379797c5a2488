package app.cydario.json;

import e.e.d.p;
import e.e.d.r;

import java.io.Serializable;

import app.json.JsonParserHelper;

/**
 * Parses one "buildings" entry with readItem, so buildings share the TechCalcItem shape.
 */
public class TechCalcBuildingAdapter implements JsonParserHelper.ElementParser {

    public final TechCalcDeserializer buildingParser;

    public TechCalcBuildingAdapter(TechCalcDeserializer buildingParser) {
        this.buildingParser = buildingParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        return buildingParser.readItem(object);
    }
}
