/*
 * Lists current news in the current tab and lets the player mark news as read. Each row shows a
 * title, a bracketed date and the text. A footer with a single mark-as-read button appears only
 * when the params Bundle carries a true hasNews flag and the model has at least one item. A click
 * sends markAsReadNews to the news service. When onResult gets a successful MarkAsReadEntity, it
 * reloads current news through a NewsHasNewsCallback.
 */
package app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import app.ui.controller.ViewController;
import app.news.callback.NewsController;
import app.news.callback.NewsCurrentCallback;
import app.news.callback.NewsHasNewsCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.MarkAsReadEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;
import tabs.ListTabFragment;

/**
 * The fragment that shows the list on in the "Current" tab in the news screen.
 */
public class NewsCurrentListFragment extends ListTabFragment implements View.OnClickListener, HoldingsController.HoldingListener {

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_news_current;
    }

    @Override
    public String getEmptyText() {
        return getString(R.string.news_no_current_news);
    }

    @Override
    public Object[] loadItems() {
        // Items come from the same getNews array that refreshContent checks when it decides
        // whether to show the footer.
        return ((NewsCurrentEntity) model).getNews();
    }

    @Override
    public void bindItemView(View view, int position, Object modelItem) {
        NewsCurrentEntity.NewsItem item = (NewsCurrentEntity.NewsItem) modelItem;

        ((TextView) view.findViewById(R.id.news_title)).setText(item.getTitle());
        TextView dateView = (TextView) view.findViewById(R.id.news_date);
        dateView.setText(String.format("[%s]", item.getDate()));
        ((TextView) view.findViewById(R.id.news_text)).setText(item.getText());
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.footer_two_columns;
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup footerView) {
        // The superclass setup runs first, and baseViewFooter is read only after it.
        super.setupFooter(inflater, footerView);

        TwoColumnsLayout layout = (TwoColumnsLayout) baseViewFooter.findViewById(R.id.footer_views);
        IOButton button = new IOButton(getActivity());
        button.setOnClickListener(this);
        button.setText(getString(R.string.news_mark_as_read_btn));

        // The two-column layout gets a list holding just the button, and that button sends its
        // clicks to onClick below.
        List<View> list = new LinkedList<>();
        list.add(button);
        layout.setViews(list);
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);

        ((NewsController) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // A missing params Bundle is replaced with an empty one, whose hasNews lookup gives false,
        // so the footer stays hidden.
        if (params == null) {
            params = new Bundle();
        }

        boolean hasNews = params.getBoolean("hasNews");
        NewsCurrentEntity.NewsItem[] items = ((NewsCurrentEntity) model).getNews();
        // For example, hasNews true with an empty or null news array still hides the footer.
        if (hasNews && items != null && items.length > 0) {
            showFooter();
        } else {
            hideFooter();
        }
    }

    @Override
    public void onClick(View view) {
        playSoundFx();
        // The reply to markAsReadNews goes to a NewsCurrentCallback built from the controller and
        // its callback field.
        NewsAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                NewsAsyncService.class,
                new NewsCurrentCallback((NewsController) controller, ((NewsController) controller).callback));
        asyncService.markAsReadNews();
    }

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
        BaseEntity entity;
        // For every result, the loader is detached and the entity's message is handled first;
        // result must be a BaseEntity for the cast to pass.
        detachLoader();
        entity = (BaseEntity) result;
        handleEntityMessage(entity);
        // Only a successful mark-as-read triggers a reload of current news; a failed one, or any
        // other entity, ends here.
        if (result instanceof MarkAsReadEntity && ((MarkAsReadEntity) result).getSuccess()) {
            NewsAsyncService asyncService = AsyncServiceFactory.createAsyncService(
                    NewsAsyncService.class,
                    new NewsHasNewsCallback((NewsController) controller, ((NewsController) controller).callback, false));
            asyncService.loadCurrentNews();
        }
    }
}
