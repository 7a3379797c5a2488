/*
 * Result converter that ignores its input and always returns null; GamesClient exposes it as
 * NULL_CONVERTER.
 */
package play.games;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class NullResultConverter implements PendingResultUtil.ResultConverter {
    @Override
    public final Object convert(Result result) {
        return null;
    }
}
