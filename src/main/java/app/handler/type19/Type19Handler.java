package app.handler.type19;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 19.
 */
public class Type19Handler implements TypedHandler {
}
