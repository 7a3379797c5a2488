/*
 * Deserializes one element of the researches array into a BonusEspionagePack through the Gson
 * context. The result type matches BonusEspionagePackAdapter's, and the caller using this adapter
 * decides which entity field receives it.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;

public class ResearchBonusAdapter implements JsonParserHelper.ElementParser<BonusEspionagePack> {

    public final JsonDeserializationContext context;
    public ResearchBonusAdapter(ZennoVoParser zennoVoParser,
                                JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public BonusEspionagePack parse(JsonElement element) {
        return (BonusEspionagePack) context.deserialize(element, BonusEspionagePack.class);
    }
}
