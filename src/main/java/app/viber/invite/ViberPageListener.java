/*
 * Empty marker interface that declares no methods of its own.
 */
package app.viber.invite;

public interface ViberPageListener {
}
