package l.a.a.a.store;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import app.billing.iranapps.IranAppsBilling;

public class IranAppsStore extends AppStoreLauncher {
    public IranAppsStore() {
        super(new StoreLink("iranapps://app/","%s"),
                new StoreLink("http://iranapps.ir/","app/%s"));
    }

    @Override
    public void onInstall(Context obj) {
        // Requires an Application context; other types throw ClassCastException.
        final Application context = (Application) obj;
        PackageManager packageManager = context.getPackageManager();
        // Starts true and only NameNotFoundException clears it, so a successful lookup counts as
        // installed.
        boolean hasIranApps = true;
        try {
            packageManager.getPackageInfo("ir.tgbs.android.iranapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            hasIranApps = false;
        }
        if (hasIranApps) {
            final IranAppsBilling helper = new IranAppsBilling();
            helper.setUp(context, new IranAppsSetupListener(this, helper));
        }
    }

    @Override
    public void onUninstall(Context obj) {
        final Application application = (Application) obj;
    }
}
