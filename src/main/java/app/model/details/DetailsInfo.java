package app.model.details;

import java.io.Serializable;

/**
 * A read-only contract for a described, named item with tags, a minimum level, x and y scale,
 * radius, width and height.
 */
public interface DetailsInfo {
    String getDescription();

    String getName();

    Serializable[] getTags();

    int getMinLevel();

    double getScaleX();

    double getScaleY();

    double getRadius();

    int getWidth();

    int getHeight();
}
