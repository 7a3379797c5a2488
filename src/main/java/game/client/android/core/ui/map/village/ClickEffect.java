package game.client.android.core.ui.map.village;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * The press effect of a tapped building: where it is centred, when it started and how it eases.
 */
public class ClickEffect {
    public final float centerX;
    public final float centerY;
    public final long startTime;
    public final Interpolator interpolator = new AccelerateDecelerateInterpolator();

    public ClickEffect(float centerX, float centerY, long startTime) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.startTime = startTime;
    }
}
