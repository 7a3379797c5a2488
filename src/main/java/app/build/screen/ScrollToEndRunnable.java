/*
 * Scrolls a horizontal scroll view to its right end when run. BuildPricesDialog posts it in
 * right-to-left locales.
 */
package app.build.screen;

import android.view.View;

import org.pelrirel.android.v6.custom.view.CustomHorizontalScrollView;

public class ScrollToEndRunnable implements Runnable {
        public final CustomHorizontalScrollView scrollView;

        public ScrollToEndRunnable(BuildPricesDialog dialog, CustomHorizontalScrollView sv) {
            this.scrollView = sv;
        }

        @Override
        public void run() {
            scrollView.fullScroll(View.FOCUS_RIGHT);
        }
    }
