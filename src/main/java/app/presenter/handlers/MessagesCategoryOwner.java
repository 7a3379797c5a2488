/*
 * Provides the shared helper that turns a category page into a screen request for the system
 * category fragment, tags it with the category id under "categoryId" and sends it through the
 * owner's callback.
 */
package app.presenter.handlers;

import android.os.Bundle;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemCategoryEntity;

import app.messages.system.category.MessagesSystemCategoryFragment;
import app.ui.controller.BaseController;
import app.ui.controller.ScreenRequest;

public class MessagesCategoryOwner extends BaseController {

    public static void postCategoryResult(MessagesCategoryOwner owner, int id, Serializable serializable) {
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", id);
        ScreenRequest screenRequest = new ScreenRequest(MessagesSystemCategoryFragment.class, (MessagesSystemCategoryEntity) serializable, bundle);
        // owner and its callback are used without checks, so both must be non-null.
        owner.callback.onResult(screenRequest);
    }
}
