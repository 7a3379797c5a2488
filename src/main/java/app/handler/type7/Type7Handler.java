package app.handler.type7;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 7.
 */
public class Type7Handler implements TypedHandler {
}
