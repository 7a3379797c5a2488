package app.mvc.parser.premium;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.premium.RedeemEntity;

/**
 * Turns a code redemption reply into a RedeemEntity with a message and a success flag.
 */
public class RedeemParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r response, Type type, n context) {
        RedeemEntity entity = new RedeemEntity();
        s primitive;

        primitive = getPrimitive(response, "message");
        entity.setMessage(primitive != null ? primitive.k() : null);

        // A missing success key counts as failure.
        primitive = getPrimitive(response, "success");
        entity.setSuccess(primitive != null ? primitive.a() : false);

        return entity;
    }
}
