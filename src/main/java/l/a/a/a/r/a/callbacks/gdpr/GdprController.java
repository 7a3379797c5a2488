/*
 * Starts GDPR service calls and reports each result to the inherited updateListener, along with a
 * Bundle whose do_logout flag says whether to log out. Each method builds a new GDPRService
 * through AsyncServiceFactory with an anonymous callback, and only then makes the request, so the
 * result has a handler when it arrives.
 */
package l.a.a.a.r.a.callbacks.gdpr;

import android.os.Bundle;

import java.io.Serializable;

import app.ui.controller.BaseController;

import app.util.BundleFactory;
import org.pelrirel.android.v6.mvc.service.AbstractAsyncServiceCallback;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.gdpr.GDPRService;

public class GdprController extends BaseController {
    public void updateSetting(int setting, boolean checked) {
        AsyncServiceFactory.createAsyncService(GDPRService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    // For example, setting 1 gives do_logout true, while setting 0 or 2 gives
                    // false, whatever the checked value is.
                    Bundle bundle = new Bundle();
                    // Only setting 1 asks for a logout afterwards
                    if (setting == 1) {
                        bundle.putBoolean("do_logout", true);
                    } else {
                        bundle.putBoolean("do_logout", false);
                    }
                    updateListener.onResult(result, bundle);
                }
            }
        }).updateSetting(setting, checked);
    }

    public void eraseData(String email) {
        GDPRService gdprService = AsyncServiceFactory.createAsyncService(GDPRService.class, new AbstractAsyncServiceCallback(callback) {
            @Override
            public <E extends Serializable> void onServiceResult(E result) {
                if (callback != null) {
                    Bundle bundle = BundleFactory.createBundle("do_logout", true);
                    updateListener.onResult(result, bundle);
                }
            }
        });
        // A null or empty email calls the no-argument eraseData; any other string, even one made
        // only of spaces, is sent as given.
        if (email != null && !email.equals("")) {
            gdprService.eraseData(email);
        } else {
            gdprService.eraseData();
        }
    }
}
