/*
 * Compares android.graphics.Point objects by (lhs.x - rhs.x) - (lhs.y - rhs.y). For (5,2) against
 * (3,1) that is 2 - 1 = 1, so (5,2) sorts after.
 */
package app.profile.parse;

import android.graphics.Point;

import java.util.Comparator;

public class PointComparator implements Comparator {
    public PointComparator(ProfileTabParser helper) {}

    @Override
    public int compare(Object lhs, Object rhs) {
        Point lhsPoint = (Point) lhs;
        Point rhsPoint = (Point) rhs;
        return (lhsPoint.x - rhsPoint.x) - (lhsPoint.y - rhsPoint.y);
    }
}
