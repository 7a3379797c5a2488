package app.alliance.treasury.diamonds;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryQuotasTabEntity;

/**
 * Turns one quotas "members" element into a MembersItem. A missing id gives 0, a missing name
 * gives null and a missing quota gives 0L.
 */
public class DiamondQuotasMemberAdapter implements JsonParserHelper.ElementParser {

    public final DiamondQuotasTabParser parser;

    public DiamondQuotasMemberAdapter(DiamondQuotasTabParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        AllianceDiamondTreasuryQuotasTabEntity.MembersItem member = new AllianceDiamondTreasuryQuotasTabEntity.MembersItem();
        s id = parser.getPrimitive(jsonObject, "id");
        member.setId(id != null ? id.g() : 0);
        s name = parser.getPrimitive(jsonObject, "name");
        member.setName(name != null ? name.k() : null);
        // quota is held as a long (0L fallback), unlike the int id.
        s quota = parser.getPrimitive(jsonObject, "quota");
        member.setQuota(quota != null ? quota.m() : 0L);
        return member;
    }
}
