package app.handler.type9;

import app.handler.TypedHandler;

/**
 * The handler that AppUtils.createTypedHandler returns for type 9 and 24.
 */
public class Type9Handler implements TypedHandler {
}
