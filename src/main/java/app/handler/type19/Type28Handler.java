package app.handler.type19;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 28.
 */
public class Type28Handler implements TypedHandler {
}
