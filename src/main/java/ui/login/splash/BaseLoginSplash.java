/*
 * Declares the hooks a login splash implementation must supply: layout id, view setup, presenter
 * wiring, locale, restore, entry animation and entity callbacks. It also provides shared 300 ms
 * fade helpers, which subclasses chain through animator listeners so that one view disappears
 * before another appears.
 */
package ui.login.splash;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.Locale;

import app.login.flow.LoginNavigator;
import app.login.ui.LoginLanguagePresenter;
import app.login.ui.LoginFragment;
import app.ui.controller.ViewController;

import org.pelrirel.android.v6.mvc.entity.login.LoginEntity;

public abstract class BaseLoginSplash {

    public static boolean animating;

    public abstract void onPause();

    public abstract int getLayoutId();

    public abstract void onFocusChanged(boolean hasFocus);

    public abstract void setupViews(LoginFragment fragment, View root, Bundle savedInstanceState, boolean landscape, View.OnClickListener clickListener);

    public abstract void attachPresenter(Activity act, LoginLanguagePresenter.Listener listener);

    public abstract void setEntityListener(Bundle savedInstanceState, LoginNavigator loginNavigator, LoginFragment fragment);

    public abstract View showLogo(View v, Activity activity, boolean cal);

    public abstract void applyLocale(Locale locale, Context configurationContext);

    public abstract void onRestore(Bundle savedInstanceState);

    public abstract void startEntryAnimation(final LoginFragment fragment, final Bundle bundle);

    public abstract void onShow();

    public abstract <E extends Serializable, C extends ViewController> void onEntityLoaded(Object entity, Bundle params);

    public abstract void showEntityInfo(LoginEntity entity);

    /**
     * Fades alpha to 0 over 300 ms and reports the end through the listener. With a null view it
     * calls onAnimationEnd(null) at once so a chained follow-up still runs, so the listener must
     * be non-null in that case.
     */
    public void fadeOut(View v, final Animator.AnimatorListener listener) {
        if (v == null) {
            listener.onAnimationEnd(null);
            return;
        }

        final long duration = 300;
        v.animate().alpha(0).setDuration(duration).setListener(listener);
        // After the same 300 ms the view becomes GONE, so the transparent view stops taking layout
        // space and receiving touches.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setVisibility(View.GONE);
            }
        }, duration);
    }

    public void fadeIn(final View v, final Animator.AnimatorListener listener) {
        if (v == null) {
            return;
        }

        final long duration = 300;
        // Must become VISIBLE before the alpha rises, because a view left GONE by fadeOut would
        // otherwise animate unseen.
        v.setVisibility(View.VISIBLE);
        // The view's animator keeps the listener set by an earlier fadeOut; clearing it stops that
        // callback from firing again when this fade ends.
        v.animate().alpha(1).setDuration(duration).setListener(null);

    }
}
