/*
 * Holds one possibly null value in the final field value.
 */
package play.games;

import androidx.annotation.Nullable;

public class ResultHolder<T> {
    public final T value;
    public ResultHolder(@Nullable T value, boolean signedOut) {
        this.value = value;
    }
}
