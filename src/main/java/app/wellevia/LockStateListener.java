package app.wellevia;

import android.view.View;

import java.util.Map;

import org.pelrirel.android.v6.mvc.entity.GlobalData;

/**
 * Implemented by views that reflect server lock state. WelleViaBase treats a null map as
 * nothing locked.
 */
public interface LockStateListener {
    /**
     * Sets presentation state depending on lock status of a {@link org.pelrirel.android.v6.mvc.entity.GlobalData.LockedFeatureInfo}
     * object for the current listener
     * @param lockedFeatures - the lockedFeatures map 
     */
    void applyLockedFeatures(Map<String, GlobalData.LockedFeatureInfo> lockedFeatures);

    /**
     * Attempts to bind a {@link View} of a particular type for tracking by the {@link LockStateListener}
     * @param v can be of any particular type
     */
    void bindLockView(View v);
}
