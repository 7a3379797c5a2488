/*
 * Holds a primitive value set by the constructor plus a boxed value that is assigned separately.
 */
package app.ui.helpers;

public class Measurement {
	public double value;
	public Double boxedValue;
	public Measurement(double v, Marker marker) {
		value = v;
	}
}
