package app.handler.type17;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 17.
 */
public class Type17Handler implements TypedHandler {
}
