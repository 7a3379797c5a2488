package app.handler.type4;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 4.
 */
public class Type4Handler implements TypedHandler {
}
