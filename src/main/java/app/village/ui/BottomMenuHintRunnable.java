package app.village.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;
import org.pelrirel.android.v6.custom.view.HorizontalScrollMenu;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Shows the bottom-menu goal hint near the main menu item, scales it in, and fades it out after 4
 * seconds.
 */
public class BottomMenuHintRunnable implements Runnable {
    public final VillageFragment fragment;
    public final VillageEntity.BottomMenuHint bottomMenuHint;

    public BottomMenuHintRunnable(VillageFragment fragment, VillageEntity.BottomMenuHint bottomMenuHintInfo) {
        this.fragment = fragment;
        this.bottomMenuHint = bottomMenuHintInfo;
    }

    @Override
    public void run() {
        // getActivity must be non-null here, so the fragment has to be attached when this runs.
        final View bottomBarPopupLayout = fragment
                .getActivity()
                .getLayoutInflater()
                .inflate(R.layout.bottom_bar_hint_layout, null);

        final TextView hintTextView = bottomBarPopupLayout.findViewById(R.id.bottom_bar_menu_item_hint);
        hintTextView.setText(bottomMenuHint.getGoal());

        // A hint that is still up is closed together with its pending dismiss before the new one
        if (fragment.isPopupShowing && fragment.popupWindow != null) {
            if (fragment.dismissRunnable != null) {
                fragment.uiHandler.removeCallbacks(fragment.dismissRunnable);
            }
            fragment.popupWindow.dismiss();
            fragment.isPopupShowing = false;
        }
        //Create the popup window
        fragment.popupWindow = new PopupWindow(bottomBarPopupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                                                                                                                  .LayoutParams.WRAP_CONTENT);
        // Only one hint is shown at a time. An earlier hint is closed above before this one
        // is shown.
        if (!fragment.isPopupShowing) {
            // From API 23 the popup is placed manually and follows scrolling. Older versions
            // anchor it once as a drop-down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Scroll the menu so that the main menu view is visible
                HorizontalScrollMenu menu = fragment.bottomBarMenu;
                View menuItem = fragment.mainMenuView;
                // Scrolls so the item starts one item-width from the left edge: left 500 and width
                // 120 give scrollX 380.
                menu.scrollView.scrollTo(menuItem.getLeft() - menuItem.getWidth(), menuItem.getTop());
                // Dismissing removes the scroll listener, so a closed popup is no longer
                // repositioned.
                fragment.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (fragment.bottomBarMenu != null) {
                            fragment.bottomBarMenu.setOnScrollChangedListenerFreeOfTutorial(null);
                        }
                    }
                });
                // The scroll listener is built once and kept on the fragment for later hints.
                if (fragment.scrollListener == null) {
                    fragment.scrollListener = new CustomHorizontalScrollView.OnScrollChangedListener() {
                        @Override
                        public void onScrollPositionChanged(int l, int t, int oldl, int oldt) {
                            // popupWindow becomes null once the fade-out finishes, so scrolling
                            // after that does nothing.
                            if (fragment.popupWindow != null) {
                                int[] locInWindow = new int[2];
                                fragment.mainMenuView.getLocationInWindow(locInWindow);
                                //Keep the hint popup 20px left of the main menu view, with a y offset of
                                //-1.2 times the height of the mainMenuView
                                fragment.popupWindow.update(locInWindow[0] - 20, (locInWindow[1] + (int) (-1.2 * (double) fragment
                                                                                                                                 .mainMenuView.getHeight())) + fragment.mainMenuView.getHeight(), fragment.popupWindow
                                                                                                                                                                                                         .getWidth(), fragment.popupWindow.getHeight());
                            }
                        }
                    };
                }
                // Attached on every run, replacing any listener set before.
                fragment.bottomBarMenu.setOnScrollChangedListenerFreeOfTutorial(fragment.scrollListener);
                final int[] locInWindow = new int[2];
                // The y value works out to top minus 0.2 times the height. Height 100 at top 900
                // gives y 880, and x is the item's left minus 20.
                fragment.mainMenuView.getLocationInWindow(locInWindow);
                //Show the hint popup 20px left of the main menu view, with a y offset of
                //-1.2 times the height of the mainMenuView
                fragment.popupWindow.showAtLocation(fragment.mainMenuView, 0, locInWindow[0] - 20, (locInWindow[1] + (int) (-1.2 * (double) fragment
                                                                                                                                                  .mainMenuView.getHeight())) + fragment.mainMenuView.getHeight());
            } else {
                // The y offset is measured from the anchor's bottom edge. Height 100 gives minus
                // 120, which is 20 px above the item's top.
                fragment.popupWindow.showAsDropDown(fragment.mainMenuView, -20, (int) (-1.2 * (double) fragment
                                                                                                               .mainMenuView.getHeight()));
            }

            // Set only after the popup is shown. It is cleared when the fade-out ends.
            fragment.isPopupShowing = true;
        }

        //Scale in the hint
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(hintTextView, View.SCALE_X, 0, 1);
        // Both animators act on the text view, not the window, and together last 350 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(hintTextView, View.ALPHA, 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        animatorSet.playTogether(scaleX, alpha);
        animatorSet.start();

        //The dismiss popup runnable is saved into a field of the fragment
        fragment.dismissRunnable = new Runnable() {
            @Override
            public void run() {
                //Scale the hint back down and fade it out
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(hintTextView, View.SCALE_X, 1, 0.2f);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(hintTextView, View.ALPHA, 1, 0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(300);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // Null check because the public field may be cleared before the 300 ms
                        // fade ends.
                        if (fragment.popupWindow != null) {
                            fragment.popupWindow.dismiss();
                        }

                        // Reset only after the fade, so isPopupShowing stays true while the hint
                        // disappears.
                        fragment.popupWindow = null;
                        fragment.isPopupShowing = false;
                    }
                });
                animatorSet.playTogether(scaleX, alpha);
                animatorSet.start();
                // Cleared when the fade starts, so the field never points at a runnable that has
                // already run.
                fragment.dismissRunnable = null;
            }
        };

        //The hint should be shown for 4 seconds, after which it soft disappears
        fragment.uiHandler.postDelayed(fragment.dismissRunnable, 4000);
        //Clear the delayed hide tutorial runnable
        fragment.showHintRunnable = null;
    }
}
