/*
 * Converts one element of an alliancePremium array into an IBonusEspionage. The Gson context it
 * was built with does the field mapping, and this class only chooses the target class.
 */
package spy.parsers;

import app.json.JsonParserHelper;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;

public class AlliancePremiumAdapter implements JsonParserHelper.ElementParser<IBonusEspionage> {

    public final ZennoVoParser parser;
    public final JsonDeserializationContext context;
    public AlliancePremiumAdapter(ZennoVoParser zennoVoParser,
                                  JsonDeserializationContext context) {
        this.parser = zennoVoParser;
        this.context = context;
    }

    @Override
    public IBonusEspionage parse(JsonElement element) {
        IBonusEspionage bonus = null;
        // A null element returns null instead of throwing, while a non-object element makes
        // getAsJsonObject throw IllegalStateException.
        if (element != null) {
            JsonObject object = element.getAsJsonObject();
            // Sanctuary bonuses carry an image, espionage packs do not
            if (object.has("image"))
                bonus = context.deserialize(object, SanctuaryEntity.Bonus.class);
            else
                bonus = context.deserialize(object, BonusEspionagePack.class);
        }

        // For example {"image":"x"} becomes a SanctuaryEntity.Bonus and {} becomes a
        // BonusEspionagePack.
        return bonus;
    }
}
