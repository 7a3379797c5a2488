package app.handler.type16;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 16.
 */
public class Type16Handler implements TypedHandler {
}
