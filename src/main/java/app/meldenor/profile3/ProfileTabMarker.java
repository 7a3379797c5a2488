/*
 * Declares an empty interface with no members; it serves only as a type marker.
 */
package app.meldenor.profile3;

public interface ProfileTabMarker {
}
