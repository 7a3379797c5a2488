/*
 * An empty class with no fields or methods, usable only as a bare type or base.
 */
package app.base.empty;

public class EmptyBase {
}
