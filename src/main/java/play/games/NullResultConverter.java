package play.games;

import play.common.api.ApiResult;
import play.common.internal.ResultUtil;

/**
 * Converter for calls with no payload: every result maps to null.
 */
public final class NullResultConverter implements ResultUtil.ResultConverter {
    @Override
    public final Object convert(ApiResult result) {
        return null;
    }
}
