package app.alliance.treasury.diamonds;

import app.json.JsonParserHelper;

import e.e.d.p;
import e.e.d.r;
import e.e.d.s;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;

/**
 * Turns one totals "members" element into a MembersItem that holds the amounts donated and drawn.
 */
public class DiamondTotalMemberAdapter implements JsonParserHelper.ElementParser {

    public final DiamondTotalParser parser;

    public DiamondTotalMemberAdapter(DiamondTotalParser parser) {
        this.parser = parser;
    }

    @Override
    public Serializable parse(p element) {
        r jsonObject = element.i();
        AllianceDiamondTreasuryTotalEntity.MembersItem membersItem = new AllianceDiamondTreasuryTotalEntity.MembersItem();
        // Missing keys give 0 for userId and both amounts, and null for name. So a row missing
        // "amountDonated" looks the same as a member who donated nothing.
        s userId = parser.getPrimitive(jsonObject, "userId");
        membersItem.setUserId(userId != null ? userId.g() : 0);
        s name = parser.getPrimitive(jsonObject, "name");
        membersItem.setName(name != null ? name.k() : null);
        s amountDonated = parser.getPrimitive(jsonObject, "amountDonated");
        membersItem.setAmountDonated(amountDonated != null ? amountDonated.g() : 0);
        s amountDrawn = parser.getPrimitive(jsonObject, "amountDrawn");
        membersItem.setAmountDrawn(amountDrawn != null ? amountDrawn.g() : 0);
        return membersItem;
    }
}
