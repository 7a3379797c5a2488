/*
 * Orders android.graphics.Point objects by ascending x, ignoring y; any other argument type throws
 * ClassCastException.
 */
package app.ui.helpers;

import android.graphics.Point;

import java.util.Comparator;

public class PointXComparator implements Comparator<Object> {

	public PointXComparator(PlaceholderType placeholderType) {
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		Point l = (Point) lhs;
		Point r = (Point) rhs;
		return l.x - r.x;
	}
	
}
