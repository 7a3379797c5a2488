package app.reward.online;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.OnlineClaimedRewardEntity;

/**
 * Builds the reply to a claim request: the toast text and whether the claim succeeded.
 */
public class OnlineClaimedRewardDeserializer extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r json, Type typeOfT, n context) {

        OnlineClaimedRewardEntity entity = new OnlineClaimedRewardEntity();
        // The toast text is taken from the first entry of "messages"
        s text = getPrimitive(json.p("messages").l(0).i(), "text");
        entity.setTostMessage(text != null ? text.k() : null);
        s success = getPrimitive(json, "success");
        // A missing "success" flag counts as a failed claim.
        entity.setSuccessfull(success != null ? success.a() : false);
        return entity;
    }
}
