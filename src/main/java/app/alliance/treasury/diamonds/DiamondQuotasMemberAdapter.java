/*
 * Converts one element of the quotas members array into an
 * AllianceDiamondTreasuryQuotasTabEntity.MembersItem. It reads an id, a name and a long quota
 * using the getPrimitive helper of the DiamondQuotasTabParser that owns it.
 */
package app.alliance.treasury.diamonds;

import app.json.JsonParserHelper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;

public class DiamondQuotasMemberAdapter implements JsonParserHelper.ElementParser<AllianceDiamondTreasuryQuotasTabEntity.MembersItem> {

    /**
     * This is the owning parser, passed in by DiamondQuotasTabParser.createEntity and used only
     * for getPrimitive.
     */
    public final DiamondQuotasTabParser parser;

    public DiamondQuotasMemberAdapter(DiamondQuotasTabParser parser) {
        this.parser = parser;
    }

    @Override
    public AllianceDiamondTreasuryQuotasTabEntity.MembersItem parse(JsonElement element) {
        // Gson throws IllegalStateException if the element is not a JSON object.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceDiamondTreasuryQuotasTabEntity.MembersItem member = new AllianceDiamondTreasuryQuotasTabEntity.MembersItem();
        JsonPrimitive id = parser.getPrimitive(jsonObject, "id");
        member.setId(id != null ? id.getAsInt() : 0);
        JsonPrimitive name = parser.getPrimitive(jsonObject, "name");
        member.setName(name != null ? name.getAsString() : null);
        JsonPrimitive quota = parser.getPrimitive(jsonObject, "quota");
        // The quota is read as long and defaults to 0L. id falls back to 0 and name to null.
        member.setQuota(quota != null ? quota.getAsLong() : 0L);
        return member;
    }
}
