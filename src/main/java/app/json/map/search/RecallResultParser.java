package app.json.map.search;

import e.e.d.n;
import e.e.d.r;
import e.e.d.s;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RecallResultEntity;

import app.json.BaseResponseParser;

/**
 * Reads a recall answer. A missing success counts as failed and a missing secondsToRecall as 0.
 */
public class RecallResultParser extends BaseResponseParser {
    @Override
    public BaseEntity createEntity(r json, Type type, n context) {
        RecallResultEntity entity = new RecallResultEntity();
        s primitive = getPrimitive(json, "success");
        entity.setSuccess(primitive != null ? primitive.a() : false);

        primitive = getPrimitive(json, "secondsToRecall");
        entity.setSecondsToRecall(primitive != null ? primitive.m() : 0);
        return entity;
    }
}
