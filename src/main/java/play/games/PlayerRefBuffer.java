package play.games;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerRef;

import play.common.data.BaseDataBuffer;

public final class PlayerRefBuffer extends BaseDataBuffer {
    public PlayerRefBuffer(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Object get(int i) {
        // Each call creates a new PlayerRef over the shared holder at row i.
        return new PlayerRef(dataHolder, i, null);
    }
}
