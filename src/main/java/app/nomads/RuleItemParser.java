package app.nomads;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

/**
 * Parses one rule, with its title and description, for RulesParser.
 */
public class RuleItemParser implements JsonParserHelper.ElementParser {
    public final RulesParser parser;

    public RuleItemParser(RulesParser parser) {
        this.parser = parser;
    }

    /**
     * A null element yields null. A missing title or description is set to null.
     */
    @Override
    public Serializable parse(p element) {
        Serializable entity = null;
        if (element != null) {
            r e = element.i();
            NomadsRulesEntity.Rule entry;
            entry = new NomadsRulesEntity.Rule();
            s titlePrimitive = parser.getPrimitive(e, "title");
            entry.setTitle(titlePrimitive == null ? null : titlePrimitive.k());
            s descriptionPrimitive = parser.getPrimitive(e, "description");
            entity = descriptionPrimitive == null ? null : descriptionPrimitive.k();
            entry.setDescription(descriptionPrimitive == null ? null : descriptionPrimitive.k());
            entity = entry;
        }
        return entity;
    }
}
