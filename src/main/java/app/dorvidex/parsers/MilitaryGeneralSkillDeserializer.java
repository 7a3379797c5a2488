package app.dorvidex.parsers;

import app.json.JsonParserHelper;
import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.rallenex.RalleNexGeneralsEntity;

/**
 * Fills a SkillsItem through setters rather than a constructor. A field whose primitive is absent
 * gets 0 for id and level and null for text.
 */
public final class MilitaryGeneralSkillDeserializer implements JsonParserHelper.ElementParser {

    public final DorviDexDeserializer reader;

    public MilitaryGeneralSkillDeserializer(DorviDexDeserializer reader) {
        this.reader = reader;
    }

    @Override
    public Serializable parse(p jsonElement) {
        r jsonObject = jsonElement == null ? null : jsonElement.i();

        RalleNexGeneralsEntity.General.SkillsItem skill = new RalleNexGeneralsEntity.General.SkillsItem();
        s idValue = reader.getPrimitive(jsonObject, "id");
        skill.setId(idValue != null ? idValue.g() : 0);
        s levelValue = reader.getPrimitive(jsonObject, "level");
        skill.setLevel(levelValue != null ? levelValue.g() : 0);
        s nameValue = reader.getPrimitive(jsonObject, "name");
        skill.setName(nameValue != null ? nameValue.k() : null);
        s descriptionValue = reader.getPrimitive(jsonObject, "description");
        skill.setDescription(descriptionValue != null ? descriptionValue.k() : null);
        s bonusValue = reader.getPrimitive(jsonObject, "bonus");
        // bonus is read with k() like the text fields, not with g() like id and level.
        skill.setBonus(bonusValue != null ? bonusValue.k() : null);

        return skill;
    }
}
