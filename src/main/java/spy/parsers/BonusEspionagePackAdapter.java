/*
 * Maps one element of the special array to a BonusEspionagePack by handing it whole to the Gson
 * deserialization context. The field mapping therefore comes from whatever Gson has configured for
 * that class rather than from code here.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;

public class BonusEspionagePackAdapter implements JsonParserHelper.ElementParser<BonusEspionagePack> {

    public final JsonDeserializationContext context;
    public BonusEspionagePackAdapter(ZennoVoParser zennoVoParser,
                                     JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public BonusEspionagePack parse(JsonElement element) {
        return (BonusEspionagePack) context.deserialize(element, BonusEspionagePack.class);
    }
}
