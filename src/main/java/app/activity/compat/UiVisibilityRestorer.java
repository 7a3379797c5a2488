/*
 * Listens for system UI visibility changes. Whenever the fullscreen bit is absent from the
 * reported flags, it pushes the activity's stored systemUiFlags back onto its decor view.
 */
package app.activity.compat;

import android.view.View;

import org.pelrirel.android.v6.activity.base.BaseActivity;

// Re-applies the activity's saved system UI flags once the fullscreen flag gets cleared.
public class UiVisibilityRestorer implements View.OnSystemUiVisibilityChangeListener {
    public final BaseActivity activity;

    public UiVisibilityRestorer(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            int systemUiVisibility = activity.systemUiFlags;
            // Skipped when the activity has no decor view yet.
            View decorView = activity.decorView;
            if (decorView != null)
                decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }
}
