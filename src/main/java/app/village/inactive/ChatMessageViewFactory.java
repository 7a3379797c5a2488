/*
 * Creates the TextViews that the chat TextSwitcher alternates between when it shows the newest
 * chat message.
 */
package app.village.inactive;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.ui.helpers.ScreenUtils;

import org.pelrirel.android.v6.PelriRelV6App;

public class ChatMessageViewFactory implements ViewSwitcher.ViewFactory {
    public final VillageInactiveFragment<?, ?> fragment;

    public ChatMessageViewFactory(VillageInactiveFragment<?, ?> fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        // Uses the fragment's context, so the fragment must be attached when the switcher asks for
        // views.
        TextView textView = new TextView(this.fragment.getContext());
        // A full-width row as tall as its text.
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Left-aligned on tablets, centred on phones.
        textView.setGravity(ScreenUtils.isTablet(PelriRelV6App.instance) ? Gravity.LEFT : Gravity.CENTER);
        // Long messages stay on a single line and end in an ellipsis instead of wrapping.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }
}
