package app.cydario.json;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemEntity;

/**
 * Turns one "items" entry into a CydaRioItemEntity. The element must not be null because
 * element.i() is called on it directly.
 */
public class CydaRioItemAdapter implements JsonParserHelper.ElementParser {

    public final CydaRioDeserializer treeParser;

    public CydaRioItemAdapter(CydaRioDeserializer treeParser) {
        this.treeParser = treeParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();
        CydaRioItemEntity entity = new CydaRioItemEntity();
        if (object.r("id")) {
            s id = treeParser.getPrimitive(object, "id");
            entity.setId(id != null ? id.g() : 0);
        }
        if (object.r("type")) {
            s type = treeParser.getPrimitive(object, "type");
            entity.setType(type != null ? type.k() : null);
        }
        // Name is the only field read without a json.r check, so it is always set, to null when
        // its primitive is null.
        s name = treeParser.getPrimitive(object, "name");
        entity.setName(name != null ? name.k() : null);
        if (object.r("currentLevel")) {
            s currentLevel = treeParser.getPrimitive(object, "currentLevel");
            entity.setCurrentLevel(currentLevel != null ? currentLevel.g() : 0);
        }
        if (object.r("requirementsLevel")) {
            s requirementsLevel = treeParser.getPrimitive(object, "requirementsLevel");
            entity.setRequirementsLevel(requirementsLevel != null ? requirementsLevel.g() : 0);
        }
        // The nested arrays reuse treeParser for parseTypedArray. When the check fails, the list
        // stays unset.
        if (object.r("requireAvailableLevels")) {
            entity.setRequireAvailableLevels(treeParser.parseTypedArray(object, "requireAvailableLevels",
                    new RequireAvailableLevelAdapter(treeParser)));
        }
        if (object.r("requirements")) {
            entity.setRequirements(treeParser.parseTypedArray(object, "requirements",
                    new CydaRioItemRequirementAdapter(treeParser)));
        }
        return entity;
    }
}
