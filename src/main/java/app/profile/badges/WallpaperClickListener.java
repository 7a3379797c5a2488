/*
 * Click listener that opens a FullscreenImageDialog for the given image URL. It disables the
 * fragment's layout first and re-enables it when the dialog is dismissed or canceled.
 */
package app.profile.badges;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.ui.dialog.ButtonDialog;

public class WallpaperClickListener implements View.OnClickListener {
	public final ProfileAssetsFragment fragment;
	public final String url;

	public WallpaperClickListener(ProfileAssetsFragment fragment, String url) {
		this.fragment = fragment;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		fragment.disableLayout();
		FullscreenImageDialog dialog = new FullscreenImageDialog();
		Bundle extras = new Bundle();
		// The key must equal FullscreenImageDialog's private URL_KEY, "url", or the dialog reads
		// null.
		extras.putString("url", url);
		dialog.setArguments(extras);
		ButtonDialog
				.DismissListener dialogDismissListener = new ButtonDialog.DismissListener() {
			@Override
			public void onDismissOrCancel(DialogInterface dialogInterface) {
				fragment.enableLayout();
			}
		};
		dialog.dismissListeners.add(dialogDismissListener);
		dialog.show(fragment.getFragmentManager(), FullscreenImageDialog.WALLPAPER_DIALOG_TAG);
	}
}
