/*
 * Finds the map block under a pixel point and records which quadrants around a reference point of
 * that block the pixel falls in. The block comes from hex coordinates and is projected back to an
 * isometric point, whose centerX and centerY split the plane. BlockLoader reads the quadrant set
 * to pick neighbouring blocks.
 */
package app.client.android.common.custom.view.globalmap.blocks;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.HashSet;
import java.util.Set;

import app.ui.helpers.AppUtils;

import org.pelrirel.android.v6.custom.view.global.map.IsometricGlobalMapView;

public class BlockCorner {
    public BlockPosition block;
    public Set<Integer> sides;

    public BlockCorner(int x, int y) {
        Point point = AppUtils.toHexCoords(x, y, IsometricGlobalMapView.WORLD_WIDTH, IsometricGlobalMapView.tileWidth);
        this.block = new BlockPosition(point.x, point.y + 50);

        Set<Integer> sides = new HashSet<Integer>();

        // Projects the block back using its y minus the 50 added above, so the quadrants are
        // measured from the block itself.
        PointF isoPoint = AppUtils.toIsometricPoint(block.x, block.y - 50, IsometricGlobalMapView.WORLD_WIDTH,
                IsometricGlobalMapView.WORLD_HEIGHT, IsometricGlobalMapView.tileWidth,
                IsometricGlobalMapView.tileHeight, 100);
        Point blockPoint = new Point((int) isoPoint.x, (int) isoPoint.y);
        int centerX = IsometricGlobalMapView.tileWidth / 2 + blockPoint.x;
        int centerY = blockPoint.y;

        // Quadrants around the block's top corner: 1 upper right, 2 upper left, 3 lower left, 4 lower right
        if (x >= centerX && y <= centerY) {
            // Comparisons are inclusive, so a point on a dividing line lands in two quadrants, and
            // the exact centre lands in all four.
            sides.add(1);
        }
        if (x <= centerX && y <= centerY) {
            sides.add(2);
        }
        if (x <= centerX && y >= centerY) {
            sides.add(3);
        }
        if (x >= centerX && y >= centerY) {
            sides.add(4);
        }

        this.sides = sides;
    }

    public boolean isLeft() {
        return sides.contains(2);
    }
}
