/*
 * Creates the views a ViewSwitcher swaps between: a full-width TextView that shows one line and
 * cuts off long text with an ellipsis at the end.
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

public class TextViewFactory implements ViewSwitcher.ViewFactory
{
	
	public final VillageFragment fragment;
	
	public TextViewFactory(VillageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public View makeView()
	{
		final TextView newTextView = new TextView(fragment.getContext());
		newTextView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Text is left-aligned when ScreenUtils.isTablet reports a tablet and centred on other
		// devices.
		newTextView.setGravity(ScreenUtils.isTablet(PelriRelV6App.instance) ? Gravity.LEFT : Gravity.CENTER);
		newTextView.setMaxLines(1);
		newTextView.setEllipsize(TextUtils.TruncateAt.END);
		return newTextView;
	}
}
