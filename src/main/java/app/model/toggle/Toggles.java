package app.model.toggle;

/**
 * A read-only set of six boolean states plus a text label.
 */
public interface Toggles {
    boolean isChecked();

    boolean isEnabled();

    boolean isActive();

    boolean isExpanded();

    boolean isVisible();

    boolean isSelected();

    String getLabel();
}
