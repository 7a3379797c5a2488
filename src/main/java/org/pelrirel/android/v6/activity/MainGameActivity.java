package org.pelrirel.android.v6.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;

import app.ui.helpers.ActivityRouter;
import app.ui.list.ListContract;

import net.drasato.pocketkingdom.R;

/**
 * Hosts the main game screens (the village, the global map and the screens that ActivityRouter
 * sends here) in one activity. A screen opened here goes on the fragment back stack under the tag
 * of the screen it covers, so popView and restoreViewByTag return to that screen.
 */
public class MainGameActivity extends DispatcherActivity {

    /**
     * openView lays the new screen over the current one, which stays in place below it.
     */
    public static final int OPEN_MODE_ADD = 0;
    /**
     * openView puts the new screen in the current one's place.
     */
    public static final int OPEN_MODE_REPLACE = 1;

    public View overlay;

    /**
     * Main game screens open inside this activity; any other screen goes through the dispatcher.
     */
    @Override
    public <E extends Serializable> void startView(String viewClassName, E payload, Bundle arguments, boolean clearStack) {
        if (MainGameActivity.class.equals(ActivityRouter.getActivityForClass(viewClassName))) {
            pendingEntity = payload;
            openView(createView(viewClassName, arguments), viewClassName, getOpenMode());
        } else {
            super.startView(viewClassName, payload, arguments, clearStack);
        }
    }

    /**
     * On tablets screens open over the current one; on phones they take its place.
     */
    public int getOpenMode() {
        return isTablet ? OPEN_MODE_ADD : OPEN_MODE_REPLACE;
    }

    public void openView(ListContract<Serializable, ?> view, String viewClass, int openMode) {
        if (view == null) {
            return;
        }
        hideKeyboard(this);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (openMode == OPEN_MODE_ADD) {
            ft.add(R.id.main_container, (Fragment) view, viewClass);
        } else {
            ft.replace(R.id.main_container, (Fragment) view, viewClass);
        }
        if (currentView != null) {
            lastViewClass = currentView.getClass().getCanonicalName();
            ft.addToBackStack(lastViewClass);
        }
        currentView = view;
        // Until the new screen's first layout (onCreated) its answer is parked in PendingData, as
        // it is when a screen opens in its own activity.
        resumed = false;
        ft.commit();
        fm.executePendingTransactions();
    }

    /**
     * True while a screen of the given class is held by this activity, shown or on the back stack.
     */
    public boolean isFragmentShown(Class<?> viewClass) {
        return getSupportFragmentManager().findFragmentByTag(viewClass.getCanonicalName()) != null;
    }

    /**
     * Drops every screen opened here and returns to the first one.
     */
    public void resetView(Bundle arguments) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            restoreViewByTag(fm.getBackStackEntryAt(0).getName(), arguments);
        }
        animateOverlay(false);
    }

    /**
     * Fades in a dim layer right below the current screen, over the screens it covers, or fades it
     * out again.
     */
    public void animateOverlay(boolean show) {
        if (mainContainer == null) {
            return;
        }
        if (show) {
            if (overlay == null) {
                overlay = new View(this);
                overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
                overlay.setClickable(true);
            }
            if (overlay.getParent() == null && mainContainer.getChildCount() > 1) {
                overlay.setAlpha(0f);
                mainContainer.addView(overlay, mainContainer.getChildCount() - 1);
                overlay.animate().alpha(1f).setDuration(200L).setListener(null);
            }
        } else if (overlay != null && overlay.getParent() != null) {
            mainContainer.removeView(overlay);
        }
    }
}
