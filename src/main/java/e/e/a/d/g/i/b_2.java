/*
 * Deprecated result type that can be released and hands back an achievement buffer of type
 * e.e.a.d.g.i.a.
 */
package e.e.a.d.g.i;

import com.google.android.gms.common.api.Releasable;
import com.google.android.gms.common.api.Result;

@Deprecated
public interface b_2 {

    @Deprecated
    public interface a extends Releasable, Result {
        e.e.a.d.g.i.a getAchievements();
    }
}
