/*
 * Lists archived news articles in the archive tab and opens one when it is selected. bindItemView
 * fills each row with the title and a bracketed date, and stores the article id in the row's tag.
 * onItemSelected reads that id back and asks the news service to open the article, with a
 * NewsArchiveCallback wrapping the controller and its callback for the reply.
 */
package app.news;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;

import app.news.callback.NewsArchiveCallback;
import app.news.callback.NewsController;
import tabs.ListTabFragment;

/**
 * The fragment that shows the list on in the "Archive" tab in the news screen.
 */
public class NewsArchiveListFragment extends ListTabFragment {

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_news_archive_tab;
    }

    @Override
    public Object[] loadItems() {
        // The model must be a NewsArchiveListEntity; any other model fails at this cast.
        return ((NewsArchiveListEntity) model).getArchiveNews();
    }

    @Override
    public void bindItemView(View view, int position, Object modelItem) {
        NewsArchiveListEntity.ArchiveNewsItem item = (NewsArchiveListEntity.ArchiveNewsItem) modelItem;

        ((TextView) view.findViewById(R.id.news_archive_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.news_archive_date)).setText(String.format("[%s]", item.getDate()));
        // onItemSelected later unboxes the id kept here, so the tag must stay an Integer.
        view.setTag(item.getId());
    }

    @Override
    public void onItemSelected(View view, int position, Object modelItem) {
        NewsArchiveListEntity.ArchiveNewsItem item = (NewsArchiveListEntity.ArchiveNewsItem) modelItem;
        // The id comes from the row's tag set in bindItemView, not from the selected item object.
        int newsId = (Integer) view.getTag();
        NewsAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                NewsAsyncService.class,
                new NewsArchiveCallback((NewsController) controller, ((NewsController) controller).callback));
        asyncService.openArchiveNews(newsId);
    }
}
