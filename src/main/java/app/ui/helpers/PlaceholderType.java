/*
 * Empty class; PointXComparator's constructor accepts one and ignores it.
 */
package app.ui.helpers;

public class PlaceholderType {
}
