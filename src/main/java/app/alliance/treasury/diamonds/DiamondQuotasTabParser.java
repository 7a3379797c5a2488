package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;

/**
 * Builds the quotas tab entity from the alliance-wide "diamondsQuota" (0L when missing) and the
 * per-member quota list.
 */
public class DiamondQuotasTabParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        AllianceDiamondTreasuryQuotasTabEntity diamondQuota = new AllianceDiamondTreasuryQuotasTabEntity();
        s diamondsQuota = getPrimitive(jsonObject, "diamondsQuota");
        diamondQuota.setDiamondsQuota(diamondsQuota != null ? diamondsQuota.m() : 0L);
        // Members are read through a DiamondQuotasMemberAdapter bound to this parser.
        diamondQuota.setMembers(parseTypedArray(jsonObject, "members", new DiamondQuotasMemberAdapter(this)));
        return diamondQuota;
    }
}
