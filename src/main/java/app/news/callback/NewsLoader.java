/*
 * Loads news for the NewsTabsFragment screen and picks which service call to make from the view
 * id.
 */
package app.news.callback;

import app.news.NewsTabsFragment;
import app.ui.controller.ScreenController;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;

public class NewsLoader extends ScreenController<NewsTabsFragment> {
	public NewsLoader() {
		super(NewsTabsFragment.class);
	}

	@Override
	public void updateView(int viewId) {
		// View id 0 loads current news and id 1 loads archived news. Each uses a fresh
		// NewsAsyncService whose callback carries the same id, and any other id starts no load.
		switch (viewId) {
			case 0:
				NewsAsyncService currentNews = AsyncServiceFactory.createAsyncService(
						NewsAsyncService.class, new ServiceCallback(0));
				currentNews.loadCurrentNews();
				break;
			case 1:
				NewsAsyncService archiveNews = AsyncServiceFactory.createAsyncService(
						NewsAsyncService.class, new ServiceCallback(1));
				archiveNews.loadArchiveNews();
				break;
		}
	}
}
