package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import e.e.d.n;
import e.e.d.r;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;

/**
 * Builds the diamond log entity. Its only content is the "members" array, with each element read
 * by a DiamondLogMemberAdapter bound to this parser.
 */
public class DiamondLogParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r jsonObject, Type type, n jsonDeserializationContext) {
        AllianceDiamondTreasuryDiamondLogEntity diamondLogEntity = new AllianceDiamondTreasuryDiamondLogEntity();
        diamondLogEntity.setMembers(parseTypedArray(jsonObject, "members", new DiamondLogMemberAdapter(this)));
        return diamondLogEntity;
    }
}
