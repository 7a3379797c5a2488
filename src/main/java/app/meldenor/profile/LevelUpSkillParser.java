package app.meldenor.profile;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import app.json.JsonParserHelper;

import org.pelrirel.android.v6.mvc.entity.meldenor.profile.LevelUpEntity;

/**
 * Parses one skills element of the level-up response, using the LevelUpParser's field helpers.
 */
public class LevelUpSkillParser implements JsonParserHelper.ElementParser {
    public final LevelUpParser levelUpParser;

    public LevelUpSkillParser(LevelUpParser levelUpParser) {
        this.levelUpParser = levelUpParser;
    }

    @Override
    public Serializable parse(p element) {
        r object = element.i();

        LevelUpEntity.SkillsItem obj = new LevelUpEntity.SkillsItem();
        s idPrim = levelUpParser.getPrimitive(object, "id");
        // A missing id or level becomes 0, and a missing name or description becomes null.
        int id = idPrim == null ? 0 : idPrim.g();
        obj.setId(id);
        s namePrim = levelUpParser.getPrimitive(object, "name");
        String name = namePrim == null ? null : namePrim.k();
        obj.setName(name);
        s descriptionPrim = levelUpParser.getPrimitive(object, "description");
        String description = descriptionPrim == null ? null : descriptionPrim.k();
        obj.setDescription(description);
        s levelPrim = levelUpParser.getPrimitive(object, "level");
        int level = levelPrim == null ? 0 : levelPrim.g();
        obj.setLevel(level);

        return obj;
    }
}
