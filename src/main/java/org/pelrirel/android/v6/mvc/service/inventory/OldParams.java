package org.pelrirel.android.v6.mvc.service.inventory;

/**
 * The screen state a useItem request carries back to the server ("oldParams"), so the answer
 * can reload the screen the item was used from.
 */
public interface OldParams {
}
