package app.handler.type10;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 10.
 */
public class Type10Handler implements TypedHandler {
}
