/*
 * Toggles the chat group in or out by animating its left margin and saves the new visibility
 * through SessionUtils.
 */
package app.village.inactive;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.helpers.ViewHolders;
import app.auth.util.SessionUtils;

public class SlideToggleClick implements View.OnClickListener
{
	public final VillageFragment fragment;
	
	public SlideToggleClick(VillageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v)
	{
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.chatGroup.getLayoutParams();
		int currentValue = params.leftMargin;
		// a zero margin means the chat is shown: slide it out, otherwise slide it back in
		if (currentValue == 0) {
			// The slide-out target is twice the chat switcher's width, so it waits until that
			// width is measured; for width 200 the margin runs from 0 to 400.
			ViewHolders.whenSizeKnown(fragment.chatMsgSwitcher, new ViewHolders.SizeCallback()
			{
				@Override
				public void onSizeReady(int width, int height) {
					VillageFragment.animateSecondRowMargin(fragment, params, 0, width * 2);
				}
			});
			// The flag is saved at once, even though the slide-out starts only after the size
			// callback.
			SessionUtils.setShouldShowChat(false);
		} else {
			// Slides back from the current margin, which may be a value part-way through an
			// earlier slide.
			VillageFragment.animateSecondRowMargin(fragment, params, currentValue, 0);
			SessionUtils.setShouldShowChat(true);
		}
	}
}
