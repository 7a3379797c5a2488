package app.model.location.detail;

/**
 * Read-only text and numeric details: id, level, name, title and description.
 */
public interface LocationDetail {

    String getDescription();

    String getName();

    String getTitle();

    int getLevel();

    int getId();
}
