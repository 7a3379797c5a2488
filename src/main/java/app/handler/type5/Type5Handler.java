package app.handler.type5;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 5.
 */
public class Type5Handler implements TypedHandler {
}
