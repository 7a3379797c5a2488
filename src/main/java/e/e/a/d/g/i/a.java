/*
 * Exposes rows of a DataHolder as Achievement objects, building a new AchievementRef over the
 * shared holder for each requested position.
 */
package e.e.a.d.g.i;

import com.google.android.gms.common.data.AbstractDataBuffer;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementRef;

public final class a extends AbstractDataBuffer<Achievement> {
    public a(DataHolder dataHolder) {
        super(dataHolder);
    }

    @Override
    public final Achievement get(int i) {
        return new AchievementRef(this.mDataHolder, i);
    }
}
