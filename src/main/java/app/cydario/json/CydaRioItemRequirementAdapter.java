package app.cydario.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementEntity;

/**
 * Reads one "requirements" entry of a tree item into CydaRioRequirementEntity with the id, name
 * and level keys. Id and level fall back to 0, and name to null.
 */
public class CydaRioItemRequirementAdapter implements JsonParserHelper.ElementParser {

    public final CydaRioDeserializer treeParser;

    public CydaRioItemRequirementAdapter(CydaRioDeserializer treeParser) {
        this.treeParser = treeParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        CydaRioRequirementEntity requirement = new CydaRioRequirementEntity();
        s id = treeParser.getPrimitive(object, "id");
        requirement.setId(id != null ? id.g() : 0);
        s name = treeParser.getPrimitive(object, "name");
        requirement.setName(name != null ? name.k() : null);
        s level = treeParser.getPrimitive(object, "level");
        requirement.setLevel(level != null ? level.g() : 0);
        return requirement;
    }
}
