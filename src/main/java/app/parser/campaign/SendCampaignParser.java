package app.parser.campaign;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.campaign.SendCampaignEntity;

public class SendCampaignParser extends BaseResponseParser {

    @Override
    public BaseEntity createEntity(r object, Type type, n context) {
        SendCampaignEntity entity = new SendCampaignEntity();
        s value = getPrimitive(object, "success");
        entity.setSuccess(value != null ? value.a() : false);
        return entity;
    }
}
