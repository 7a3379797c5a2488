package app.handler.type11;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 11.
 */
public class Type11Handler implements TypedHandler {
}
