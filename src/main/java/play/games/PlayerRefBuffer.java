/*
 * Data buffer over player rows: on each call, get(i) wraps row i of the shared DataHolder in a new
 * PlayerRef, with no caching.
 */
package play.games;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerRef;

import com.google.android.gms.common.data.AbstractDataBuffer;

public final class PlayerRefBuffer extends AbstractDataBuffer {
    public PlayerRefBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object get(int i) {
        return new PlayerRef(mDataHolder, i, null);
    }
}
