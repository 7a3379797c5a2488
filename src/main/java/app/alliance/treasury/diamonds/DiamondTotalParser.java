/*
 * Builds an AllianceDiamondTreasuryTotalEntity that holds only a members list. Each list entry is
 * parsed by a DiamondTotalMemberAdapter wrapping this parser.
 */
package app.alliance.treasury.diamonds;

import app.json.BaseResponseParser;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;

public class DiamondTotalParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        AllianceDiamondTreasuryTotalEntity diamondTotalEntity = new AllianceDiamondTreasuryTotalEntity();
        // No top-level scalar is read; the result of parseTypedArray for members is stored
        // unchanged.
        diamondTotalEntity.setMembers(parseTypedArray(jsonObject, "members", new DiamondTotalMemberAdapter(this)));
        return diamondTotalEntity;
    }
}
