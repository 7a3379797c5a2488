package play.games;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.games.internal.StatusPredicate;

public final class SuccessStatusChecker implements StatusPredicate {
    @Override
    public final boolean test(@NonNull Status status) {
        // Passes on success or status code 3003; anything else fails.
        return status.isSuccess() || status.getStatusCode() == 3003;
    }
}
