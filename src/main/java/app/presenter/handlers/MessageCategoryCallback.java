/*
 * Pages through a system-message category until it finds a page worth showing. The last page, or
 * any page with at least five items, is posted at once through MessagesCategoryOwner. Otherwise
 * the next page is requested once, and whatever comes back is posted. The page counter lives in
 * the caller's int array, so the caller sees the increment afterwards.
 */
package app.presenter.handlers;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;

import app.ui.controller.ViewController;

public class MessageCategoryCallback extends AbstractAsyncServiceCallback {
    public MessageCategoryCallback(MessagesCategoryOwner owner, ViewController.Callback callback, int[] counts, int categoryId) {
        super(callback);
        this.owner = owner;
        this.counts = counts;
        this.categoryId = categoryId;
    }

    public final MessagesCategoryOwner owner;
    /**
     * Shared page counter: only index 0 is read or written, and it must hold the number of the
     * page just loaded.
     */
    public final int[] counts;
    public final int categoryId;

    @Override
    public <E extends Serializable> void onServiceResult(E serializable) {
        // A null result is ignored, and neither posting nor paging happens.
        if (serializable != null) {
            MessagesSystemCategoryEntity systemCategoryEntity = (MessagesSystemCategoryEntity) serializable;
            boolean isLast = systemCategoryEntity.isLast();
            // A null items array counts as zero items.
            int itemCount = systemCategoryEntity.getItems() == null ? 0 : systemCategoryEntity.getItems().length;

            // Example: with 3 items on a page that is not the last and the counter at 2, the
            // counter becomes 3 and page 3 is requested; a page with 5 items is posted as it is.
            if (isLast || itemCount >= 5) {
                MessagesCategoryOwner.postCategoryResult(owner, categoryId, serializable);
            } else {
                // Too few items on this page: load the next one
                int[] counter = this.counts;
                counter[0] = counter[0] + 1;

                AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class, new AbstractAsyncServiceCallback(callback) {
                    @Override
                    public <E extends Serializable> void onServiceResult(E serializable) {
                        if (callback != null) {
                            MessagesCategoryOwner.postCategoryResult(owner, categoryId, serializable);
                        }
                    }
                }).openSystemCategoryMessages(categoryId, counter[0]);


            }
        }
    }
}
