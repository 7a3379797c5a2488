package app.handler.type25;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 25.
 */
public class Type25Handler implements TypedHandler {
}
