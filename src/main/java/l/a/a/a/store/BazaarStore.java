package l.a.a.a.store;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.farsitel.bazaar.IUpdateCheckService;

import java.lang.ref.WeakReference;

import store.cafebazaar.CafeBazaarBillingManager;
import app.ui.helpers.AppUtils;

public class BazaarStore extends AppStoreLauncher {
    public static final String TAG = AppUtils.getSimpleClassName(BazaarStore.class);

    public BazaarServiceConnection connection;

    public BazaarStore() {
        super(new StoreLink("bazaar://details?", "id=%s"),
                new StoreLink("https://cafebazaar.ir/", "app/%s"));
    }

    @Override
    public void onInstall(Context obj) {
        // The context must be an Application; any other Context type throws ClassCastException
        // here.
        final Application context = (Application) obj;
        final String bazaarApk = "com.farsitel.bazaar";
        // Fixed code that the version reported by the service is compared against in
        // onServiceConnected.
        final long installedVersionCode = 13314600L;
        final String updateCheckServiceIntent = "com.farsitel.bazaar.service.UpdateCheckService.BIND";
        boolean hasBazaar = false;
        PackageManager packageManager = context.getPackageManager();
        try {
            // Used only as an existence check: NameNotFoundException means Bazaar is absent, and
            // then neither the service nor billing is set up.
            packageManager.getPackageInfo(bazaarApk, PackageManager.GET_ACTIVITIES);
            hasBazaar = true;
        } catch (PackageManager.NameNotFoundException e) {
            hasBazaar = false;
        }
        if (hasBazaar) {
            connection = new BazaarServiceConnection(context, installedVersionCode);
            Intent intent = new Intent(updateCheckServiceIntent);
            intent.setPackage(bazaarApk);
            // BIND_AUTO_CREATE starts the service when needed; the binder then arrives in
            // onServiceConnected.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            final CafeBazaarBillingManager helper = new CafeBazaarBillingManager();
            helper.setUp(context, new BazaarSetupListener(this, helper));
        }
    }

    @Override
    public void onUninstall(Context obj) {
        final Application application = (Application) obj;
        // onServiceConnected normally unbinds and clears connected itself, so this unbinds only
        // when that did not happen, which avoids a second unbind that Android rejects with
        // IllegalArgumentException.
        if (connection != null && connection.connected) {
            application.unbindService(connection);
        }
        connection = null;
    }

    /**
     * Non-static so it can call the outer openStore; it holds the context weakly, so a collected
     * context skips the check and leaves the service bound with connected still true.
     */
    public class BazaarServiceConnection implements ServiceConnection {

        public IUpdateCheckService service;
        public boolean connected;
        public final long installedVersionCode;
        public WeakReference<Context> contextRef;

        public BazaarServiceConnection(Context context, long installedVersionCode) {
            this.installedVersionCode = installedVersionCode;
            this.contextRef = new WeakReference<Context>(context);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            connected = true;
            IUpdateCheckService updateService;
            // With a null binder, service stays null, so getVersionCode below throws and the catch
            // prints it before the unbind.
            if (serviceBinder == null) {
                updateService = null;
            } else {
                // use the local implementation when in-process, otherwise a remote proxy
                IInterface localInterface = serviceBinder.queryLocalInterface("com.farsitel.bazaar.IUpdateCheckService");
                updateService = localInterface != null && localInterface instanceof IUpdateCheckService
                        ? (IUpdateCheckService) localInterface
                        : new IUpdateCheckService.Stub.Proxy(serviceBinder);
            }
            service = updateService;
            Context context = contextRef.get();
            if (context != null) {
                try {
                    // A reported code above the installed one, for example 13314601, opens the
                    // store; an equal or smaller code does nothing.
                    long latestVersionCode = service.getVersionCode("com.example.game");
                    if (latestVersionCode > installedVersionCode) {
                        // The context here is the Application, so openStore adds
                        // FLAG_ACTIVITY_NEW_TASK before starting the view intent.
                        openStore(context);
                    }
                    Log.e(TAG, "pckgname com.example.game latestVersionCode: " + latestVersionCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unbinding right after the single check makes the connection one-shot, and
                // clearing connected keeps onUninstall from unbinding again.
                context.unbindService(this);
                connected = false;
            }
            Log.e(TAG, "onServiceConnected(): Connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connected = false;
            service = null;
            Log.e(TAG, "onServiceDisconnected(): Disconnected");
        }

    }
}
