/*
 * Shows one archived news article. initUi looks up the title, date and text views, and
 * refreshContent fills them from the model, so initUi has to run first.
 */
package app.news;

import android.view.View;
import android.widget.TextView;

import net.drasato.pocketkingdom.R;

import app.ui.list.AbstractView;
import app.news.callback.NewsController;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveEntity;

/**
 * The fragment for viewing one archived news article.
 */
public class NewsArchiveViewFragment extends AbstractView<NewsArchiveEntity, NewsController> {

    public TextView titleView;
    public TextView dateView;
    public TextView textView;

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public String getTitle() {
        return getString(R.string.news_archive_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_news_archive;
    }

    @Override
    public void initUi(View view) {
        titleView = (TextView) view.findViewById(R.id.news_archive_v_news_title);
        dateView = (TextView) view.findViewById(R.id.news_archive_v_news_date);
        textView = (TextView) view.findViewById(R.id.news_archive_v_news_text);
    }

    @Override
    public void refreshContent() {
        titleView.setText(model.getTitle());
        textView.setText(model.getText());
        // The date is wrapped in square brackets, so a date string d shows as [d], the same form
        // the archive list rows use.
        dateView.setText(String.format("[%s]", model.getDate()));
    }
}
