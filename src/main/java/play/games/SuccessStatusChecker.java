package play.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import play.games.internal.StatusPredicate;

public final class SuccessStatusChecker implements StatusPredicate {
    @Override
    public final boolean test(@NonNull Status status) {
        // Passes when c3() is true or t equals 3003; anything else fails.
        return status.c3() || status.t == 3003;
    }
}
