package app.cydario.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementEntity;

/**
 * Reads one top-level "requirements" entry, matching CydaRioItemRequirementAdapter key for key. A
 * null primitive gives 0 for id and level and null for name.
 */
public class CydaRioRequirementAdapter implements JsonParserHelper.ElementParser {

    public final CydaRioRequirementsDeserializer requirementsParser;

    public CydaRioRequirementAdapter(CydaRioRequirementsDeserializer requirementsParser) {
        this.requirementsParser = requirementsParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        CydaRioRequirementEntity entity = new CydaRioRequirementEntity();
        s id = requirementsParser.getPrimitive(object, "id");
        entity.setId(id != null ? id.g() : 0);
        s name = requirementsParser.getPrimitive(object, "name");
        entity.setName(name != null ? name.k() : null);
        s level = requirementsParser.getPrimitive(object, "level");
        entity.setLevel(level != null ? level.g() : 0);
        return entity;
    }
}
