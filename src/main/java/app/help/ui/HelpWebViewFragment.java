/*
 * Full-screen web view that loads the URL passed under "actionUrl" and keeps every link navigation
 * inside itself. Both dismissView and closeCurrentView reapply the app locale from the current
 * configuration before the usual teardown.
 */
package app.help.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;

import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.ui.helpers.ScreenUtils;

/**
 * Loads a web page in a webview.
 */
public class HelpWebViewFragment extends AbstractView<Serializable, ViewController> {

	public WebView webView;

	@Override
	public int getLayoutId() {
		return R.layout.web_view;
	}

	@Override
	public void dismissView() {
		// Locale first, then the normal dismiss, then the loader is detached.
		PelriRelV6App.instance.updateLocaleOnConfigChange(getResources().getConfiguration());
		super.dismissView();
		this.detachLoader();
	}

	@Override
	public void initUi(View view) {
		// The view root spans from 0 to the screen height, so the page covers the full screen.
		viewRoot.setTopPoint(0);
		int screenHeight = ScreenUtils.getScreenHeight(getActivity());
		viewRoot.setBottomPoint(screenHeight);
		webView = (WebView) view.findViewById(R.id.web_view);
		webView.setWebViewClient(new HelpWebViewClient());
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// params must hold this key; HelpHomeFragment puts the how-to-play URL there.
		String address = params.getString("actionUrl");
		webView.loadUrl(address);
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.help_how_to_play);
	}

	@Override
	public void refreshContent() {
		// do nothing at the moment
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	private class HelpWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps followed links in this WebView instead
			// of handing them to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}
	}

	@Override
	public void closeCurrentView() {
		PelriRelV6App.instance.updateLocaleOnConfigChange(getResources().getConfiguration());
		super.closeCurrentView();
	}
}
