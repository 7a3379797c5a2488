/*
 * Builds the rules entity by reading the rules array through RuleItemParser. NomadsBaseParser then
 * fills the shared realm and wave fields.
 */
package app.nomads;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRulesEntity;

public class RulesParser extends NomadsBaseParser {
    @Override
    public NomadsAbstractEntity createNomadsEntity(JsonObject jsonObject,
                                              Type typeOfT, JsonDeserializationContext context) {
        NomadsRulesEntity entity = new NomadsRulesEntity();
        // Each element is parsed by a RuleItemParser that shares this parser's helpers.
        entity.setRules(parseTypedArray(jsonObject, "rules", new RuleItemParser(this)));
        return entity;
    }
}
