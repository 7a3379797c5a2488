package app.handler.type26;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 26.
 */
public class Type26Handler implements TypedHandler {
}
