/*
 * Supplies the views a ViewSwitcher alternates between: each makeView call builds a new TextView
 * that fills the parent's width, is clipped to one line with a trailing ellipsis, and is aligned
 * left on tablets or centered otherwise.
 */
package app.map.search.details;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.ui.helpers.ScreenUtils;

import org.pelrirel.android.v6.PelriRelV6App;

/**
 * Creates the single line text views shown by the chat message switcher.
 */
public class ChatMessageViewFactory implements ViewSwitcher.ViewFactory {

	public final GlobalMapFragment fragment;

	public ChatMessageViewFactory(GlobalMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View makeView() {
		// The view is built from the fragment's context, while the tablet check below reads the
		// application instance instead.
		TextView textView = new TextView(fragment.getContext());
		textView.setLayoutParams(
				new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		if (ScreenUtils.isTablet(PelriRelV6App.instance)) {
			textView.setGravity(Gravity.LEFT);
		} else {
			textView.setGravity(Gravity.CENTER);
		}
		textView.setMaxLines(1);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		return textView;
	}
}
