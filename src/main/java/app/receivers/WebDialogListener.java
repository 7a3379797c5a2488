/*
 * Fills a dialog's web view with fixed HTML once the dialog's view exists. It enables JavaScript
 * and loads the markup with an empty base URL and UTF-8 encoding; button clicks do nothing.
 */
package app.receivers;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

public class WebDialogListener implements ButtonDialog.ViewCreatedListener {

    public final String html;

    public WebDialogListener(SplashCallback callback, String html) {
        this.html = html;
    }

    @Override
    public void onDialogViewCreated( ButtonDialog dialog,  View v) {
        // The dialog layout must contain a WebView with the id web_view for this cast and lookup
        // to work.
        WebView webView = (WebView) v.findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onButtonClick(ButtonDialog dialog, Bundle extras, int which) {

    }
}
