/*
 * Adds nothing to Selectable; it only names a narrower type.
 */
package model.selectable;

public interface BasicSelectable extends Selectable {
}
