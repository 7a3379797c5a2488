/*
 * Contract for an option: display text, value string, and whether it is selectable.
 */
package app.ui.adapter;

public interface SelectableOption
{
    String getText();

    String getValue();

    boolean isSelectable();
}
