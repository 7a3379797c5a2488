/*
 * Bundles the tutorial owner with an integer origin point and a float offset as final fields of a
 * listener for taps detected on the isometric map.
 */
package app.tutorial.ui;

import android.graphics.Point;
import android.graphics.PointF;

import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public class IsometricMapTouchListener implements IsometricMapView.OnTapDetectedListener {
    public final AttackDelegate owner;
    public final Point origin;
    public final PointF offset;

    public IsometricMapTouchListener(AttackDelegate owner, Point origin, PointF offset) {
        this.owner = owner;
        this.origin = origin;
        this.offset = offset;
    }

}
