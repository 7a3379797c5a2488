/*
 * Full-screen dialog that shows one image, read from the "url" argument, in a URLImageView that
 * fills the window. Callers must set an arguments Bundle with that key before showing it, as
 * WallpaperClickListener does.
 */
package app.profile.badges;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;

import app.ui.dialog.ButtonDialog;

public class FullscreenImageDialog extends ButtonDialog {

    public static final String WALLPAPER_DIALOG_TAG = "wallpaper_dialog";
    private static final String URL_KEY = "url";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless full-screen black theme, set in onCreate so it is in place before the dialog
        // window is built.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        // The enter/exit animation style is set on the dialog's existing window before the content
        // view is returned.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationsMain;

        URLImageView wallpaper = new URLImageView(getActivity());
        wallpaper.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_INSIDE keeps the whole image visible, scaling it down only when it is larger than
        // the screen.
        wallpaper.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        Bundle arguments = getArguments();

        String url = arguments.getString(URL_KEY);

        getActivity();
        wallpaper.loadUrl(url, -1, -1);

        return wallpaper;
    }
}
