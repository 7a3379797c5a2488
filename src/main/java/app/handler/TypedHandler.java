package app.handler;

/**
 * A handler picked by AppUtils.createTypedHandler for a numeric type.
 */
public interface TypedHandler {
}
