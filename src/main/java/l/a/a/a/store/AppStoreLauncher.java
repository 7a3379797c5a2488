package l.a.a.a.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.ui.helpers.LocaleHelper;
import net.jodah.typetools.TypeResolver;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.authentication.data.UserData;

/**
 * This class is for app store launcher
 *
 * @param <I> input type
 */
public abstract class AppStoreLauncher<I extends Context> implements StoreListener<I> {
    public StoreLink primaryLink, fallbackLink;
    public Class<I> targetClass;

    /**
     * @param primaryLink  - first link for specific app store
     * @param fallbackLink - second link for specific app store
     */
    public AppStoreLauncher(StoreLink primaryLink, StoreLink fallbackLink) {
        this.primaryLink = primaryLink;
        this.fallbackLink = fallbackLink;

        // resolve the concrete type argument given by the subclass
        @SuppressWarnings("unchecked")
        Class<TypeResolver.Unknown> placeHolderType = TypeResolver.Unknown.class;
        // getClass() is the runtime subclass, so the result depends on how that subclass
        // parameterises AppStoreLauncher. A Placeholder result leaves targetClass null.
        Class<?>[] inputTypes = TypeResolver.resolveRawArguments(AppStoreLauncher.class, getClass());
        if (!placeHolderType.equals(inputTypes[0])) {
            @SuppressWarnings("unchecked")
            Class<I> type = (Class<I>) inputTypes[0];
            targetClass = type;
        } else {
            targetClass = null;
        }
    }

    /**
     * @return context class saved based on specific app store launcher impl class in {@link #targetClass} field.
     */
    public Class<I> getTargetClass() {
        return targetClass;
    }

    @Override
    public boolean play() {
        return this instanceof NullStore;
    }

    @Override
    public void requestCallback(Activity activity, StoreToken callbackToken) {
    }

    @Override
    public UserData onFrame() {
        return null;
    }

    /**
     * specific behavior on how to open store
     *
     * @param context - context type like activity or application
     */
    public void openStore(Context context) {
        // One intent serves both attempts; launch replaces its data each time.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (primaryLink != null) {
            // Only a failure of the primary link falls back. An exception from the fallback launch
            // is not caught here.
            try {
                StoreLink.launch(primaryLink, context, intent, "com.example.game");
            } catch (Exception e) {
                e.printStackTrace();
                if (fallbackLink != null) {
                    StoreLink.launch(fallbackLink, context, intent, "com.example.game");
                } else {
                    Toast.makeText(context, R.string.ui_unexpected_error, Toast.LENGTH_LONG).show();
                }
            }
        } else if (fallbackLink != null) {
            StoreLink.launch(fallbackLink, context, intent, "com.example.game");
        } else {
            Toast.makeText(context, R.string.ui_unexpected_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * link to launch an app store
     */
    public static class StoreLink {
        public String prefix;
        public String suffix;

        public StoreLink(String prefix, String suffix) {
            this.prefix = prefix;
            this.suffix = suffix;
        }

        /**
         * launch
         *
         * @param link        - store link prefix and suffix
         * @param input       - context
         * @param intent      - view intent
         * @param packageName - package name
         */
        public static void launch(StoreLink link, Context input, Intent intent, String packageName) {
            // The prefix is prepended unchanged. Every suffix in this package carries one %s slot
            // for packageName.
            Uri uri = Uri.parse(link.prefix + LocaleHelper.format(link.suffix, packageName));
            intent.setData(uri);
            input.startActivity(intent);
        }
    }
}
