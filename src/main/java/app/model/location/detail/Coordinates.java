package app.model.location.detail;

/**
 * A grid position read as a row and a column.
 */
public interface Coordinates {

    int getRow();

    int getColumn();
}
