package app.meldenor.profile;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.GeneralGovernorTabEntity;

/**
 * Parses one generalSkills element, using the field helpers of the GeneralGovernorTabParser that
 * owns the array.
 */
public class GeneralSkillParser implements JsonParserHelper.ElementParser {
    public final GeneralGovernorTabParser tabParser;

    public GeneralSkillParser(GeneralGovernorTabParser tabParser) {
        this.tabParser = tabParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();

        GeneralGovernorTabEntity.GeneralSkillsItem obj = new GeneralGovernorTabEntity.GeneralSkillsItem();
        s idPrim = tabParser.getPrimitive(object, "id");
        // A missing id or level defaults to 0, and a missing name or description to null.
        int id = idPrim == null ? 0 : idPrim.g();
        obj.setId(id);
        s namePrim = tabParser.getPrimitive(object, "name");
        String name = namePrim == null ? null : namePrim.k();
        obj.setName(name);
        s descriptionPrim = tabParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.k();
        obj.setDescription(description);
        s levelPrim = tabParser.getPrimitive(object, "level");
        int level = levelPrim == null ? 0 : levelPrim.g();
        obj.setLevel(level);

        return obj;
    }
}
