/*
 * Builds an AllianceDiamondTreasuryQuotasTabEntity from a response object. It reads the
 * alliance-wide diamondsQuota, then parses the members array with a DiamondQuotasMemberAdapter
 * that uses this parser's getPrimitive helper.
 */
package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;

public class DiamondQuotasTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceDiamondTreasuryQuotasTabEntity diamondQuota = new AllianceDiamondTreasuryQuotasTabEntity();
        JsonPrimitive diamondsQuota = getPrimitive(jsonObject, "diamondsQuota");
        // diamondsQuota is read as long here, whereas DiamondActionsTabParser reads a field of the
        // same name as int. It defaults to 0L when getPrimitive returns null.
        diamondQuota.setDiamondsQuota(diamondsQuota != null ? diamondsQuota.getAsLong() : 0L);
        // The members list is whatever parseTypedArray returns for the key.
        diamondQuota.setMembers(parseTypedArray(jsonObject, "members", new DiamondQuotasMemberAdapter(this)));
        return diamondQuota;
    }
}
