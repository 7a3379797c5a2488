package app.model.location;

/**
 * A read-only contract for a location: owner, x and y position, distance, points, size, countdown
 * and player count. The timestamp is a boxed Long and can be null.
 */
public interface LocationInfo {

    String getCode();

    String getLocation();

    String getOwner();

    Long getTimestamp();

    String getNote();

    String getName();

    int getDistance();

    String getType();

    int getX();

    int getPoints();

    int getY();

    int getOwnerId();

    int getSize();

    int getCountdown();

    int getPlayerCount();
}
