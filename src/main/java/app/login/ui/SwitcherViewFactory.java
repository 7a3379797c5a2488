/*
 * Builds the one-line text views that a ViewSwitcher swaps between when the fragment's text
 * changes. Each view fills the width, wraps its height and cuts overlong text with an ellipsis at
 * the end.
 */
package app.login.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.ui.helpers.ScreenUtils;
import org.pelrirel.android.v6.PelriRelV6App;

public class SwitcherViewFactory implements ViewSwitcher.ViewFactory {

    public final BaseVillageFragment fragment;

    public SwitcherViewFactory(BaseVillageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(fragment.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(lp);
        // On tablets the text is aligned left; on other screens it is centred.
        tv.setGravity(ScreenUtils.isTablet(PelriRelV6App.instance) ? Gravity.LEFT : Gravity.CENTER);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

}
