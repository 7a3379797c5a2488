/*
 * Declares an empty class with no fields and no behaviour.
 */
package app.ui.helpers;

public class Marker {
}
