/*
 * Bundles the tutorial owner, a global map view and the map point that was tapped as final fields
 * of a listener for the isometric map's draw-completed event.
 */
package app.tutorial.ui;

import android.graphics.Point;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;
import org.pelrirel.android.v6.custom.view.isometricMap.IsometricMapView;

public class GlobalMapTapListener implements IsometricMapView.OnDrawCompletedListener {

    public final AttackDelegate owner;
    public final IsometricGlobalMapView globalMapView;
    public final Point tappedPoint;

    public GlobalMapTapListener(AttackDelegate owner, IsometricGlobalMapView globalMapView, Point tappedPoint) {
        this.owner = owner;
        this.globalMapView = globalMapView;
        this.tappedPoint = tappedPoint;
    }

}
