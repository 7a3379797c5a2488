package app.handler.type22;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 22.
 */
public class Type22Handler implements TypedHandler {
}
