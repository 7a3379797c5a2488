package app.ui.helpers.geometry;

/**
 * The straight line between two points.
 */
public class Segment {

    public FloatPoint pointA;
    public FloatPoint pointB;

    public Segment(FloatPoint pointA, FloatPoint pointB) {
        this.pointA = pointA;
        this.pointB = pointB;
    }

    /**
     * The smallest axis-aligned box holding the segment: its top left corner, then its bottom
     * right corner.
     */
    public FloatPoint[] getBoundingBox() {
        return new FloatPoint[]{
                new FloatPoint(Math.min(pointA.x, pointB.x), Math.min(pointA.y, pointB.y)),
                new FloatPoint(Math.max(pointA.x, pointB.x), Math.max(pointA.y, pointB.y))
        };
    }
}
