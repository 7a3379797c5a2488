/*
 * Hosts the chat screen as a set of tabs, each a ChatTabView that differs only in its chat type.
 * The world tab is always present; the alliance and officer tabs appear only when the matching
 * AppUtils extra string is non-empty. createTabAdapter builds and labels the tabs, and initUi and
 * inflateTabBarHeader decide whether the top banner from the app-wide chat confirmation is shown.
 * The keyboard listener scrolls the current tab to its newest message once the keyboard opens.
 * Every handler that touches currentTab casts it to ChatTabView, which holds because every tab
 * this adapter creates is one.
 */
package client.game.android.core.mvc.view.chat;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;
import ui.map.scroll.AndroidBug5497Workaround;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.config.ReleaseConfigurations;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;
import org.pelrirel.android.v6.mvc.view.chat.ChatTabView;

public class ChatTabFragment extends TabHostFragment {

    /**
     * The chat screen's display settings. Nothing sets the mode, so it stays 0.
     */
    public static class Settings {
        public int mode;

        public int getMode() {
            return mode;
        }
    }

    /**
     * Consulted only inside initUi, so a mode change takes effect only when the UI is built again.
     */
    public final Settings settings = new Settings();

    @Override
    public void setupKeyboardWorkaround() {
        super.setupKeyboardWorkaround();
        // Checked after the base call because a null workaround leaves nothing to attach the
        // listener to, and keyboard events are then not handled here.
        if (androidBug5497Workaround != null) {
            androidBug5497Workaround.setListener(new AndroidBug5497Workaround.KeyboardListener() {
                @Override
                public void onKeyboardShown() {
                    if (currentTab != null) {
                        ChatTabView chatTabView = (ChatTabView) currentTab;

                        if (chatTabView.recyclerView != null && chatTabView.adapter != null) {
                            // The scroll is posted with a delay instead of running at once;
                            // ScrollToLastTask checks the list and adapter again when it finally
                            // runs, about 500 ms later.
                            chatTabView.recyclerView.postDelayed(new ScrollToLastTask(chatTabView), 500);
                        }
                    }
                }

                @Override
                public void onKeyboardHidden() {

                }
            });
        }
    }

    @Override
    public void onItemSelected(int position, Serializable item) {
        // A null selection is replaced by the fragment's own model, so the base handler is given
        // the model rather than null.
        if (item == null) {
            item = model;
        }
        super.onItemSelected(position, item);
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);

        TextView tv_info = (TextView) v.findViewById(R.id.top_info_message);

        ReleaseConfigurations.Store store = ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC;
        if (store.equals(ReleaseConfigurations.Store.POCKET_KINGDOMS_MBC)) {

            // The banner appears only in mode 1 and only when a chat confirmation is present; each
            // other path sets the view to GONE, so a banner from an earlier build does not stay
            // visible.
            if (settings.getMode() == 1) {
                VillageEntity.ChatConfirmation chatConfirmation = PelriRelV6App.chatConfirmation;

                if (chatConfirmation != null) {

                    tv_info.setText(chatConfirmation.getBanner());
                    tv_info.setVisibility(View.VISIBLE);
                } else {
                    tv_info.setVisibility(View.GONE);
                }
            } else {
                tv_info.setVisibility(View.GONE);
            }
        } else {
            tv_info.setVisibility(View.GONE);
        }

    }

    @Override
    public TabAdapter createTabAdapter() {

        List<TabContent<? extends Serializable, ? extends ViewController>> tabs = new ArrayList<>();

        ChatTabView worldTab = new ChatTabView();
        // createTabView reads chatType to choose the label: 1 is world, 2 is alliance, and
        // anything else is officers.
        worldTab.chatType = 1;

        tabs.add(worldTab);

        // The alliance and officer tabs follow world in that order, so with both extras empty the
        // adapter holds a single tab.
        if (AppUtils.extraTwo != null && !AppUtils.extraTwo.equals("")) {
            ChatTabView alianceTab = new ChatTabView();
            alianceTab.chatType = 2;
            tabs.add(alianceTab);
        }
        if (AppUtils.extraThree != null && !AppUtils.extraThree.equals("")) {
            ChatTabView officerTab = new ChatTabView();
            officerTab.chatType = 3;
            tabs.add(officerTab);
        }

        TabAdapter adapter = new TabAdapter(tabs) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent) {
                String tabText;

                int chatType = ((ChatTabView) tabContent).chatType;

                if (chatType == 1) {
                    tabText = getStringRes(R.string.world_chat);
                } else if (chatType == 2) {
                    tabText = getStringRes(R.string.alliance_chat);
                } else {
                    // Any type other than 1 or 2 gets the officers label, not only 3.
                    tabText = getStringRes(R.string.officers_chat);
                }
                return createTabButton(tabText);
            }
        };
        return adapter;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.chat_title);
    }

    @Override
    public void inflateTabBarHeader() {
        super.inflateTabBarHeader();


        VillageEntity.ChatConfirmation chatConfirmation = PelriRelV6App.chatConfirmation;
        // Unlike initUi, a missing confirmation leaves the header message's visibility untouched;
        // only a present confirmation whose banner is null hides it.
        if (chatConfirmation != null) {
            String banner = chatConfirmation.getBanner();
            if (banner != null) {
                topInfoMessage.setText(banner);
                topInfoMessage.setVisibility(View.VISIBLE);
            } else {
                topInfoMessage.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();

        if (androidBug5497Workaround != null) {
            // Runs each time the view becomes visible, so the keyboard workaround is bound to this
            // fragment again after it was hidden.
            androidBug5497Workaround.reattach(this);
        }

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (currentTab != null) {
            ChatTabView chatTabView = (ChatTabView) currentTab;
            chatTabView.onHostAnimationEnd();
        }
    }

}
