/*
 * Shows the alliance diamond log as a paged, scrolling list of donations and withdrawals. The
 * first page comes from the model in refreshContent. Scrolling calls loadPage, and each reply
 * reaches onResult, which appends its rows to entries until a page comes back null or empty and
 * sets logEnded, which isAllLoaded reports. Tapping a player name asks for that player's ranking
 * data, and onResult turns the reply into a player dialog.
 */
package alliance.treasury.quotas;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.TreasuryCallback;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.list.AbstractView;
import app.ui.list.BaseScrollListFragment;
import app.ranking.RankingPlayerDialog;
import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryDiamondLogEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.alliance.treasury.diamonds.AllianceDiamondsTreasuryActionsService;
import org.pelrirel.android.v6.util.NumberUtils;

public class DiamondLogFragment extends BaseScrollListFragment implements HoldingsController.HoldingListener {
    /**
     * Rows shown by the list, in load order. loadItems copies them into a new array each time the
     * list is rebuilt.
     */
    public List<AllianceDiamondTreasuryDiamondLogEntity.MembersItem> entries = new LinkedList<>();
    /**
     * Set to true when a log page arrives with no rows. isAllLoaded returns this value.
     */
    public boolean logEnded;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object resultObject, Bundle originBundle) {
        // The loader is detached first, on every result, including results that match neither
        // branch.
        detachLoader();
        if (resultObject instanceof RankingPlayersDialogEntity) {
            final RankingPlayersDialogEntity result = (RankingPlayersDialogEntity) resultObject;
            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            controller.callback = (ViewController.Callback) getActivity();
            // The dialog gets its own controller whose callback is the hosting activity, so the
            // activity must implement ViewController.Callback.
            AppUtils.createModelFragment(RankingPlayerDialog.class, result, controller, originBundle, null)
                    .show(getFragmentManager(), "playerDialog");
        } else if (resultObject instanceof AllianceDiamondTreasuryDiamondLogEntity) {

            AllianceDiamondTreasuryDiamondLogEntity result = (AllianceDiamondTreasuryDiamondLogEntity) resultObject;
            handleEntityMessage(result);
            // A blocking message ends handling here and leaves entries and logEnded unchanged.
            if (AbstractView.hasBlockingMessage(result)) {
                return;
            }
            AllianceDiamondTreasuryDiamondLogEntity.MembersItem[] members = result.getMembers();
            // A null or empty page marks the log as finished, so isAllLoaded starts returning
            // true, while entries and the list stay as they were.
            if (members == null) {
                logEnded = true;
                return;
            }
            int len = members.length;
            if (len == 0) {
                logEnded = true;
                return;
            }

            // Each page is appended after the earlier rows in its array order. For
            // example, members [a, b, c] are added as a, b, c, as in refreshContent.
            for (int i = 0; i < len; i++) {
                entries.add(members[i]);
            }
            // After every appended page, the list is rebuilt from entries through loadItems.
            reloadItems();
        }
    }

    @Override
    public void initUi(View ui) {
        super.initUi(ui);
        // Scroll paging is enabled here, and further pages are requested through loadPage.
        scrollLoadEnabled = true;
        ((DiamondTreasuryController) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        // Clearing first keeps a refresh from doubling rows: entries is rebuilt only from the
        // model's members, and any pages that onResult appended are dropped. A null member array
        // leaves entries empty.
        entries.clear();
        AllianceDiamondTreasuryDiamondLogEntity model = (AllianceDiamondTreasuryDiamondLogEntity) this.model;
        AllianceDiamondTreasuryDiamondLogEntity.MembersItem[] members = model.getMembers();
        if (members != null) {
            for (AllianceDiamondTreasuryDiamondLogEntity.MembersItem e : members) {
                entries.add(e);
            }
        }
        super.refreshContent();
    }

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.diamond_log_empty_text);
    }

    @Override
    public Object[] loadItems() {
        // Copies entries into a new array sized to the current count; with no rows it returns an
        // empty array.
        return entries.toArray(new AllianceDiamondTreasuryDiamondLogEntity.MembersItem[entries.size()]);
    }

    @Override
    public String getTitle() {
        return getString(R.string.alliance_dimonds_treasury_diamond_log_title);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_alliance_diamond_treasury_diamond_log;
    }

    @Override
    public void bindItemView(View convertView, int position, Object itemObject) {
        AllianceDiamondTreasuryDiamondLogEntity.MembersItem item = (AllianceDiamondTreasuryDiamondLogEntity.MembersItem) itemObject;

        TextView playerNameTxtView = convertView.findViewById(R.id.diamond_log_player_name);
        playerNameTxtView.setText(item.getName());
        // Only names with a user id above zero are underlined, colored as clickable and given a
        // click listener. An id of 0 or below leaves the text as set.
        if (item.getUserId() > 0) {
            playerNameTxtView.setPaintFlags(playerNameTxtView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            playerNameTxtView.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
            playerNameTxtView.setOnClickListener(new DiamondLogClickListener(this, item));
        }

        TextView actionTxtView = convertView.findViewById(R.id.diamond_log_lbl);
        int id;
        String s;
        // action 2 is a donation, anything else a withdrawal
        if (item.getAction() == 2) {
            s = getString(R.string.alliance_dimonds_treasury_diamond_log_donated);
            id = R.color.TextColorGreen;
        } else {
            s = getString(R.string.alliance_dimonds_treasury_diamond_log_drawn);
            id = R.color.TextColorRed;
        }

        // The same color goes on both the action label and the amount. With action 2 both show
        // green; with, say, action 1 both show red.
        int color = getResources().getColor(id);
        actionTxtView.setTextColor(color);
        actionTxtView.setText(s);

        TextView amountTextView = convertView.findViewById(R.id.diamond_log_count);
        amountTextView.setTextColor(color);
        // The amount is formatted through NumberUtils.formatObject, while the date is shown
        // exactly as the item gives it.
        amountTextView.setText(NumberUtils.formatObject(item.getAmount()));

        TextView dateTxtView = convertView.findViewById(R.id.diamond_log_time);
        dateTxtView.setText(item.getDate());
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean isAllLoaded() {
        return logEnded;
    }

    @Override
    public int getCurrentPage() {
        // The page number reported here is a fixed 1, and the page size is a fixed 20.
        return 1;
    }

    @Override
    public int getPageSize() {
        return 20;
    }

    @Override
    public void loadPage(int page) {
        // Requests the given page. The reply is handled by TreasuryCallback.
        AsyncServiceFactory.createAsyncService(AllianceDiamondsTreasuryActionsService.class,
                new TreasuryCallback((DiamondTreasuryController) controller,
                        ((DiamondTreasuryController) controller).callback)).loadDiamondsLog(page);
    }
}
