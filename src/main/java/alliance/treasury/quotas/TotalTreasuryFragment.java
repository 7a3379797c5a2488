/*
 * Lists each member's total diamonds donated to and drawn from the alliance treasury, one row per
 * member under a header. refreshContent takes the member array from the model and hides the header
 * when the array is null or empty. It also clears the array when every amount is zero. Tapping a
 * member name goes through PlayerClickListener, and the ranking reply reaches onResult, which
 * opens the player dialog.
 */
package alliance.treasury.quotas;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;

import app.ui.controller.BaseController;
import app.ui.controller.ViewController;
import app.core.game.client.mvc.controller.alliance.allianceTreasury.diamonds.DiamondTreasuryController;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import l.a.a.a.r.a.callbacks.RankingHost;
import app.ui.list.BaseListFragment;
import app.ranking.RankingPlayerDialog;
import app.animation.flash.AppUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.treasury.diamonds.AllianceDiamondTreasuryTotalEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersDialogEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public class TotalTreasuryFragment extends BaseListFragment implements HoldingsController.HoldingListener {
    /**
     * The array that loadItems returns as is. It is set to null when every member has zero totals.
     */
    public AllianceDiamondTreasuryTotalEntity.MembersItem[] members;

    @Override
    public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle originBundle) {
        detachLoader();
        // Every result is cast to BaseEntity and passed to handleEntityMessage before its type is
        // checked.
        handleEntityMessage((BaseEntity) result);
        if (result instanceof RankingPlayersDialogEntity) {
            RankingPlayersDialogEntity entity = (RankingPlayersDialogEntity) result;
            RankingHost controller = AppUtils.createDialogController(RankingPlayerDialog.class);
            // The player dialog's callback is the hosting activity, which must implement
            // ViewController.Callback.
            controller.callback = (ViewController.Callback) getActivity();
            AppUtils.createModelFragment(RankingPlayerDialog.class, entity, controller, originBundle, null)
                    .show(getFragmentManager(), "playerDialog");
        }
    }

    @Override
    public void initUi(View ui) {
        super.initUi(ui);
        hideDividerForRefresh();
        ((DiamondTreasuryController) controller).updateListener = this;
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        AllianceDiamondTreasuryTotalEntity model = (AllianceDiamondTreasuryTotalEntity) this.model;
        members = model.getMembers();
        // A null or empty array only hides the header; reloadItems is called only in the other
        // branch.
        if (members == null || members.length == 0) {
            hideHeader();
        } else {
            // a list where nobody donated or drew anything is shown as empty
            boolean allZeroes = true;
            // The scan stops at the first member with a nonzero donated or drawn amount. Example:
            // members (0 donated, 0 drawn) and (0, 5) stop the scan at the second, so the list is
            // kept. Members (0, 0) and (0, 0) leave allZeroes true, and members becomes null.
            for (int i = 0; i < members.length; i++) {
                if (members[i].getAmountDonated() != 0 || members[i].getAmountDrawn() != 0) {
                    allZeroes = false;
                    break;
                }
            }
            if (allZeroes) {
                hideHeader();
                members = null;
            }
            reloadItems();
        }
    }

    @Override
    public String getEmptyText() {
        return getStringRes(R.string.diamond_log_empty_text);
    }

    @Override
    public Object[] loadItems() {
        return members;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.list_item_alliance_diamonds_treasury_total_header;
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.alliance_dimonds_treasury_total_title);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.list_item_alliance_diamonds_treasury_total;
    }

    @Override
    public void bindItemView(View convertView, int position, Object item) {
        AllianceDiamondTreasuryTotalEntity.MembersItem member = (AllianceDiamondTreasuryTotalEntity.MembersItem) item;

        TextView playerNameTxtView = convertView.findViewById(R.id.player);
        playerNameTxtView.setText(member.getName());
        int pId = member.getUserId();
        // As in the diamond log, only user ids above zero make the name clickable. The listener
        // receives the id itself, not the member.
        if (pId > 0) {
            playerNameTxtView.setPaintFlags(playerNameTxtView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            playerNameTxtView.setTextColor(getResources().getColor(R.color.ClickablePlayerColor));
            playerNameTxtView.setOnClickListener(new PlayerClickListener(this, pId));
        }

        TextView donatedTxtView = convertView.findViewById(R.id.donated);
        donatedTxtView.setText(NumberUtils.formatObject(member.getAmountDonated()));

        TextView drawnTxtView = convertView.findViewById(R.id.drawn);
        drawnTxtView.setText(NumberUtils.formatObject(member.getAmountDrawn()));
    }

    @Override
    public boolean canGoBack() {
        return false;
    }
}
