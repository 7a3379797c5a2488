/*
 * Messages home menu. applyParams merges the incoming params and loads the home entity through
 * MessagesHomeAsyncService. loadItems then turns that entity into menu entries, most of them with
 * unread counts, and onItemSelected starts the async load behind the chosen entry. Each entry
 * stores one of the ENTRY_ constants in its rewardIndex, which the selection switch uses to tell
 * entries apart. Which entries appear depends on the nomad-invasion flags, alliance membership,
 * and the news and poll flags.
 */
package app.messages.ui.privates;

import android.os.Bundle;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

import app.state.GameState;
import app.ui.controller.messages.HomeViewForwarder;
import app.ui.controller.messages.MessageTabForwarder;
import app.ui.controller.messages.MessagesControllerBase;
import app.ui.controller.messages.NotebookForwarder;
import app.ui.controller.messages.PrivateMessagesForwarder;
import app.ui.controller.messages.SystemMessagesForwarder;
import app.ui.controller.messages.TribuneAnnouncementsForwarder;
import app.ui.controller.messages.TribuneNewsForwarder;
import app.ui.list.BaseMenuListFragment;
import app.polls.PollsFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.messages.MessagesHomeViewEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceCallbackForView;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.messages.MessagesHomeAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.MessagesPrivateAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.notebook.NotebookAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.system.MessagesSystemAsyncService;
import org.pelrirel.android.v6.mvc.service.messages.tributeAnnouncements.TribuneAnnouncementsService;
import org.pelrirel.android.v6.mvc.service.news.NewsAsyncService;
import org.pelrirel.android.v6.mvc.service.polls.PollsAsyncService;

import app.util.BundleFactory;

public class MessagesHomeFragment extends BaseMenuListFragment {

    /**
     * Cleared and refilled on every loadItems call, so entries never pile up across refreshes.
     */
    public List<ListItem> menuItems = new LinkedList<>();

    @Override
    public void dismissView() {
        closeCurrentView();
    }

    @Override
    public Object[] loadItems() {
        menuItems.clear();
        // Before the home entity has loaded, the menu is an empty array.
        if (model == null) {
            return new ListItem[0];
        }
        // Either the global GameState flag or the entity's own flag is enough to hide the private,
        // tribune and announcement entries.
        boolean hideUnallowedFeatures = GameState.nomadInvasion || ((MessagesHomeViewEntity) model).getNomadsInvasion();
        if (!hideUnallowedFeatures) {
            BundleFactory.addItemWithCount(R.string.messages_home_private, R.drawable.img_home_private,
                    ((MessagesHomeViewEntity) model).getPrivateCount(), ENTRY_PRIVATE, menuItems);
        }
        BundleFactory.addItemWithCount(R.string.messages_home_system, R.drawable.img_home_system,
                ((MessagesHomeViewEntity) model).getSystemCount(), ENTRY_SYSTEM, menuItems);

        // Tribune and announcement entries need alliance membership and no hiding flag.
        if (((MessagesHomeViewEntity) model).getInAlliance()) {
            if (!hideUnallowedFeatures) {
                BundleFactory.addItemWithCount(R.string.messages_home_tribune, R.drawable.img_home_tribune,
                        ((MessagesHomeViewEntity) model).getTribuneCount(), ENTRY_TRIBUNE, menuItems);
                BundleFactory.addItemWithCount(R.string.messages_home_announcement, R.drawable.img_home_announcement,
                        ((MessagesHomeViewEntity) model).getAnnouncementCount(), ENTRY_ANNOUNCEMENT, menuItems);
            }
        }

        // The notebook entry has no count and is added regardless of flags.
        BundleFactory.addItem(R.string.messages_home_notebook, R.drawable.img_home_notebook, ENTRY_NOTEBOOK, menuItems);

        if (((MessagesHomeViewEntity) model).getHasNews()) {
            BundleFactory.addItem(R.string.news_title, R.drawable.img_home_announcement_archive,
                    ENTRY_NEWS, menuItems);
        }
        if (((MessagesHomeViewEntity) model).getHasPoll()) {
            // The poll entry gets a fixed non-zero count while getHasPollNotification is true, and
            // 0 otherwise.
            BundleFactory.addItemWithCount(R.string.polls, R.drawable.home_poll, ((MessagesHomeViewEntity) model).getHasPollNotification()
                    ? -1431421 : 0, ENTRY_POLLS, menuItems);
        }
        // The resulting order is private, system, tribune, announcement, notebook, news, polls,
        // with hidden entries left out. For example, with no alliance and no invasion, the menu is
        // private, system, notebook, plus news and polls when their flags are set.
        return menuItems.toArray(new ListItem[menuItems.size()]);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.messages_home_title);
    }

    @Override
    public void applyParams(Bundle params) {
        super.applyParams(params);
        // Existing params are kept and the incoming keys are added or overwritten. The merged
        // bundle, not the argument, goes to HomeViewForwarder.
        if (this.params == null) {
            this.params = new Bundle();
        }
        if (params != null) {
            this.params.putAll(params);
        }
        AsyncServiceFactory.createAsyncService(MessagesHomeAsyncService.class, new HomeViewForwarder((MessagesControllerBase) controller, ((MessagesControllerBase) controller).callback, this.params)).load();
    }

    @Override
    public void onItemSelected(View view, int pos, ListItem item) {
        playSoundFx();
        // Item taps are turned off before the chosen load is started.
        itemsEnabled = false;
        // Paged loads start at page 1.
        switch (item.rewardIndex) {
            case ENTRY_PRIVATE:
                AsyncServiceFactory.createAsyncService(MessagesPrivateAsyncService.class, new PrivateMessagesForwarder((MessagesControllerBase)controller, ((MessagesControllerBase)controller).callback)).loadPrivate(1);
                break;
            case ENTRY_SYSTEM:
                AsyncServiceFactory.createAsyncService(MessagesSystemAsyncService.class, new SystemMessagesForwarder((MessagesControllerBase)controller, ((MessagesControllerBase)controller).callback)).loadSystemMessages();
                break;
            case ENTRY_TRIBUNE:
                AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new TribuneAnnouncementsForwarder((MessagesControllerBase)controller, ((MessagesControllerBase)controller).callback)).loadTribune(1);
                break;
            case ENTRY_ANNOUNCEMENT:
                AsyncServiceFactory.createAsyncService(TribuneAnnouncementsService.class, new TribuneNewsForwarder((MessagesControllerBase)controller, ((MessagesControllerBase)controller).callback)).loadAnnouncements(1);
                break;
            case ENTRY_NOTEBOOK:
                // The notebook load receives the home entity's global data, so it relies on model
                // being the loaded MessagesHomeViewEntity.
                AsyncServiceFactory.createAsyncService(NotebookAsyncService.class, new NotebookForwarder((MessagesControllerBase)controller, ((MessagesControllerBase)controller).callback, ((MessagesHomeViewEntity)model).getGlobalData())).load();
                break;
            case ENTRY_NEWS:
                // Creates params if needed, so MessageTabForwarder always receives a bundle.
                if (params == null) {
                    params = new Bundle();
                }
                AsyncServiceFactory.createAsyncService(NewsAsyncService.class, new MessageTabForwarder((MessagesControllerBase)controller, ((MessagesControllerBase)controller).callback, params)).loadArchiveNews();
                break;
            case ENTRY_POLLS:
                // Polls use the generic view callback, which opens PollsFragment directly instead
                // of going through a messages forwarder.
                AsyncServiceFactory.createAsyncService(PollsAsyncService.class, new AsyncServiceCallbackForView(((MessagesControllerBase)controller).callback, PollsFragment.class, null)).loadPolls();
                break;
        }
    }

    /**
     * Entry ids stored in ListItem.rewardIndex by loadItems and matched in onItemSelected. They
     * must stay distinct.
     */
    private static final int ENTRY_PRIVATE = 1;
    private static final int ENTRY_SYSTEM = 2;
    private static final int ENTRY_TRIBUNE = 3;
    private static final int ENTRY_ANNOUNCEMENT = 4;
    private static final int ENTRY_NOTEBOOK = 5;
    private static final int ENTRY_NEWS = 6;
    private static final int ENTRY_POLLS = 7;
}
