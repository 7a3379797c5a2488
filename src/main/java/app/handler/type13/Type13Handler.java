package app.handler.type13;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 13.
 */
public class Type13Handler implements TypedHandler {
}
