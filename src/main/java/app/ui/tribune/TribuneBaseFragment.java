/*
 * Shows a paged, scrollable list of tribune messages with a box for posting new ones, and
 * TribuneFragment and AnnouncementsFragment both build on it. initUi must run first: it creates
 * items3, the in-memory list that loadItems turns into the adapter array, and wires the send
 * button. refreshContent fills items3 from the model. onResult prepends the messages of further
 * pages that arrive as TribuneAnnouncementsEntity, and opens a player dialog for a
 * RankingPlayersDialogEntity. Numeric links in message text lead to loadRalleNex, which each
 * subclass implements.
 */
package app.ui.tribune;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.messages.TribuneActions;
import app.ranking.RankingPlayerDialog;
import app.ui.controller.ViewController;
import l.a.a.a.r.a.callbacks.RankingHost;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import app.ui.dialog.BaseLoadingDialog;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.list.BaseScrollListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;

/**
 * T requires the controller to be both a ViewController and TribuneActions; the places that need
 * the actions cast controller to TribuneActions.
 */
public abstract class TribuneBaseFragment<T extends ViewController & TribuneActions> extends
        BaseScrollListFragment implements HoldingsController.HoldingListener,
        ViewUtils.UrlSpanListener {
    /**
     * Backing list for the rows. It stays null until initUi runs, and loadItems returns an empty
     * array in that case.
     */
    public List<TribuneAnnouncementsEntity.ItemsItem> items3;
    public EditText messageInput;
    public Button sendButton;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle aidBundle) {
        detachLoader();
        BaseEntity entity = (BaseEntity) result;
        handleEntityMessage(entity);
        // A blocking message ends processing here, so neither the dialog nor the list changes. The
        // loader has already been detached and the message handled.
        if (AbstractView.hasBlockingMessage(entity)) {
            return;
        }
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity rankingPlayersDialogEntity = (RankingPlayersDialogEntity) result;
            RankingHost rankingHost = AppUtils.createDialogController(RankingPlayerDialog.class);
            rankingHost.callback = (ViewController.Callback) getActivity();
            BaseLoadingDialog dialog = AppUtils.createModelFragment(RankingPlayerDialog.class, rankingPlayersDialogEntity, rankingHost, aidBundle, null);
            // DialogDismissListener re-enables the root view once the dialog closes, and
            // InviteResultListener turns the dialog's button 2 into an invite.
            DialogDismissListener dl = new DialogDismissListener(this);
            dialog.dismissListeners.add(dl);
            dialog.listener = new InviteResultListener(this);
            dialog.show(getFragmentManager(), "playerDialog");
        }
        if (result instanceof TribuneAnnouncementsEntity) {
            TribuneAnnouncementsEntity announcementsEntity = (TribuneAnnouncementsEntity) result;
            // When the result carries a type-one message and no items, the local list is emptied
            // and page 1 is requested again; this result is not merged.
            if (AbstractView.hasTypeOneMessage(announcementsEntity)) {
                if (announcementsEntity.getItems() == null || announcementsEntity.getItems().length == 0) {
                    items3.clear();
                    ((TribuneActions) controller).reload(1);
                    return;
                }
            }
            TribuneAnnouncementsEntity.ItemsItem[] reports = announcementsEntity.getItems();
            if (reports != null && reports.length > 0) {
                // prepend the loaded messages, keeping their order
                for (int i = reports.length - 1; i >= 0; i--) {
                    // Example: for reports [a, b] on top of [c], inserting b and then a at index 0
                    // gives [a, b, c].
                    items3.add(0, reports[i]);
                }
            }
            ((TribuneAnnouncementsEntity) model).setLast(announcementsEntity.isLast());
            // The model's last flag now comes from this page, so isAllLoaded reports the end once
            // the final page has arrived; reloadItems redraws the rows from items3.
            reloadItems();
        }
    }

    @Override
    public void onUrlClicked(URLSpan urlSpan) {
        String currentUrl = urlSpan.getURL();
        // Link targets are read as report ids. A non-numeric URL fails parsing and leaves 0, as
        // does a literal "0", and both only re-enable the views. A URL of "42" calls
        // loadRalleNex(42).
        int currentIndex = 0;
        try {
            currentIndex = Integer.parseInt(currentUrl);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (currentIndex != 0) {
            loadRalleNex(currentIndex);
        } else {
            enableRootView();
            enableLayout();
        }
    }

    @Override
    public void initUi(View rootView) {
        super.initUi(rootView);
        controller.setUpdateListener(this);
        listView.setDivider(null);
        // items3 is created here, so onResult and refreshContent depend on initUi having run. Each
        // call starts again with an empty list.
        items3 = new ArrayList<>();
        messageInput = (EditText) rootView.findViewById(R.id.tribune_announcements_write_message);
        sendButton = (Button) rootView.findViewById(R.id.tribune_announcements_send_button);
        sendButton.setOnClickListener(new MessageSendListener(this));
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        itemsEnabled = false;
    }

    @Override
    public void refreshContent() {
        // Replaces items3 with exactly the model's items, which drops anything onResult prepended
        // earlier.
        items3.clear();
        if (((TribuneAnnouncementsEntity) model).getItems() != null) {
            for (TribuneAnnouncementsEntity.ItemsItem itemsItem : ((TribuneAnnouncementsEntity) model).getItems()) {
                items3.add(itemsItem);
            }
        }
        super.refreshContent();
        // Scrolls to the model's last index: a model with 10 items scrolls to position 9.
        if (!items3.isEmpty() && ((TribuneAnnouncementsEntity) model).getItems() != null) {
            scrollToPositionDelayed(((TribuneAnnouncementsEntity) model).getItems().length - 1);
        }
        // The footer is shown only while the model allows posting.
        if (((TribuneAnnouncementsEntity) model).canPost())
            showFooter();
        else
            hideFooter();
    }

    @Override
    public Object[] loadItems() {
        Object[] result;
        // A typed empty array stands in for a null or empty list, so the list never receives null.
        if (items3 == null || items3.size() == 0)
            result = new TribuneAnnouncementsEntity.ItemsItem[0];
        else
            result = items3.toArray(new TribuneAnnouncementsEntity.ItemsItem[items3.size()]);
        return result;
    }

    @Override
    public void bindItemView(View v, int position, Object item) {
        TribuneAnnouncementsEntity.ItemsItem message = (TribuneAnnouncementsEntity.ItemsItem) item;
        ((TextView) v.findViewById(R.id.message_time)).setText(message.getTime());
        TextView playerName = (TextView) v.findViewById(R.id.message_player_name);
        String name = message.getPlayer();
        if (name != null) {
            playerName.setVisibility(View.VISIBLE);
            playerName.setText(name);
            final int id = message.getUserId();
            boolean isOwn = message.isMine();
            // Only another player's name with a nonzero id becomes a link. Own messages and id 0
            // get plain white text with the listener and paint flags cleared, so a reused row does
            // not keep an earlier link.
            if (!isOwn && id != 0) {
                ViewUtils.makeClickableLink(getActivity(), playerName, new PlayerClickListener(this, id), true);
            } else {
                playerName.setOnClickListener(null);
                playerName.setPaintFlags(0);
                playerName.setTextColor(getResources().getColor(R.color.TextColorWhite));
            }
        } else {
            // Rows without a player name hide the name view.
            playerName.setVisibility(View.GONE);
        }
        TextView textView = (TextView) v.findViewById(R.id.message_text);
        // Link movement lets taps on spans reach onUrlClicked, because this fragment is passed as
        // the span listener.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String messageText = message.getText();
        if (messageText != null) {
            ViewUtils.setLinkText(textView, ViewUtils.parseCustomHtml(messageText), this);
        } else {
            // Null text is cleared so that a reused row does not show earlier text.
            textView.setText("");
        }
        FrameLayout letter = (FrameLayout) v.findViewById(R.id.letter);
        // Unread messages show the letter marker with white text; read ones hide it and use the
        // default-background text color.
        if (message.isRead()) {
            letter.setVisibility(View.GONE);
            textView.setTextColor(getResources().getColor(R.color.TextColorInDefaultBackground));
        } else {
            letter.setVisibility(View.VISIBLE);
            textView.setTextColor(getResources().getColor(R.color.TextColorWhite));
        }
    }

    @Override
    public boolean isAllLoaded() {
        // Reads the last flag that onResult copies from each loaded page.
        return ((TribuneAnnouncementsEntity) model).isLast();
    }

    @Override
    public void loadPage(int requestedPage) {
        ((TribuneActions) controller).reload(requestedPage);
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutHeaderCount() {
        return R.layout.footer_tribune_announcements;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_messages_private_conversation;
    }

    @Override
    public int getCurrentPage() {
        // Always page 1, with 10 items per page; further pages are requested through loadPage.
        return 1;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    /**
     * Loads the report for a numeric link id. onUrlClicked calls it only with a nonzero id.
     */
    public abstract void loadRalleNex(int reportId);
}
