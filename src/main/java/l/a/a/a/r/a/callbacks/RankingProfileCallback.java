/*
 * Opens ProfileTabsFragment from a ranking, with fixed arguments that mark the entry point as
 * "fromRanking" and set the own-profile flag.
 */
package l.a.a.a.r.a.callbacks;

import android.os.Bundle;

import app.ui.controller.ScreenRequest;
import app.ui.controller.ViewController;
import app.profile.badges.ProfileTabsFragment;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;

public class RankingProfileCallback extends AbstractAsyncServiceCallback {

    public RankingProfileCallback(RankingHost host, ViewController.Callback callback) {
        super(callback);
    }

    @Override
    public <E extends Serializable> void onServiceResult(E result) {
        // A null result or a missing view callback drops the response, so no screen opens.
        if(callback != null && result != null) {
            Bundle bundle = new Bundle();
            bundle.putString("fromRanking", "yes");
            // is_own_profile is always true here, whatever profile the result holds.
            bundle.putBoolean("is_own_profile", true);
            ScreenRequest request = new ScreenRequest<>(ProfileTabsFragment.class, result, bundle);
            callback.onResult(request);
        }
    }
}
