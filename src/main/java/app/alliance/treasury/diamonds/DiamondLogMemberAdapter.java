package app.alliance.treasury.diamonds;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;

/**
 * Turns one diamond log "members" element into a MembersItem. Name and date fall back to null,
 * while action, amount and userId fall back to 0.
 */
public class DiamondLogMemberAdapter implements JsonParserHelper.ElementParser {

    public final DiamondLogParser parser;

    public DiamondLogMemberAdapter(DiamondLogParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        AllianceDiamondTreasuryDiamondLogEntity.MembersItem member = new AllianceDiamondTreasuryDiamondLogEntity.MembersItem();
        s name = parser.getPrimitive(jsonObject, "name");
        member.setName(name != null ? name.k() : null);
        s action = parser.getPrimitive(jsonObject, "action");
        member.setAction(action != null ? action.g() : 0);
        s amount = parser.getPrimitive(jsonObject, "amount");
        member.setAmount(amount != null ? amount.g() : 0);
        // The date is kept as text and is not parsed into a time value here.
        s date = parser.getPrimitive(jsonObject, "date");
        member.setDate(date != null ? date.k() : null);
        s userId = parser.getPrimitive(jsonObject, "userId");
        member.setUserId(userId != null ? userId.g() : 0);
        return member;
    }
}
