/*
 * Builds an AllianceDiamondTreasuryDiamondLogEntity whose only content is its members list. Each
 * entry of that list is parsed by a DiamondLogMemberAdapter that shares this parser's getPrimitive
 * helper.
 */
package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;

public class DiamondLogParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceDiamondTreasuryDiamondLogEntity diamondLogEntity = new AllianceDiamondTreasuryDiamondLogEntity();
        // Whatever parseTypedArray returns for the members key is stored as is, and no other field
        // is read from the response.
        diamondLogEntity.setMembers(parseTypedArray(jsonObject, "members", new DiamondLogMemberAdapter(this)));
        return diamondLogEntity;
    }
}
