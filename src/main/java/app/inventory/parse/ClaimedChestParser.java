package app.inventory.parse;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import app.json.BaseResponseParser;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ClaimedChestEntity;

public class ClaimedChestParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r jsonObject, Type typeOfT, n context) {
        ClaimedChestEntity claimedChestEntity = new ClaimedChestEntity();
        // A missing "success" key reads as false, the same as a failed claim.
        s success = this.getPrimitive(jsonObject, "success");
        claimedChestEntity.setSuccess(success != null ? success.a() : false);
        return claimedChestEntity;
    }
}
