/*
 * Turns a MyProfileTabEntity reply into a request for the badges ProfileTabsFragment, titled with
 * the user's name and marked as not reached from marriages. MarriageProfileCallback builds the
 * same request with fromMarriages set to 1.
 */
package app.meldenor.profile2;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.profile.badges.ProfileTabsFragment;

import org.pelrirel.android.v6.mvc.entity.profile.MyProfileTabEntity;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class OtherProfileCallback extends AbstractAsyncServiceCallback {
    /**
     * Captured at construction and passed to the screen as userId.
     */
    public final int userId;
    public OtherProfileCallback(OtherProfileController controller,
                                ViewController.Callback callback,
                                int id) {
        super(callback);
        this.userId = id;
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // The reply is used directly, so it must be a MyProfileTabEntity for the title lookup to
        // work.
        MyProfileTabEntity profileTabEntity = (MyProfileTabEntity) result;
        // For user 7 the bundle becomes {title=user name, userId=7, fromMarriages=0}.
        Bundle bundle = new Bundle();
        bundle.putString("title", profileTabEntity.getUserName());
        bundle.putInt("userId", userId);
        bundle.putInt("fromMarriages", 0);

        ScreenRequest<MyProfileTabEntity> request =
                new ScreenRequest<>(ProfileTabsFragment.class,
                        profileTabEntity, bundle);

        callback.onResult(request);
    }
}
