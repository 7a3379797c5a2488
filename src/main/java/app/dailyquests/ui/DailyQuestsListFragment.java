/*
 * Fills one daily-quest tab from the shared model. questCategory selects both the header picture
 * and the item array. loadItems and initUi must read the same value, so it has to be set before
 * either runs. Each row shows a state icon, the quest text and the quest's points.
 */
package app.dailyquests.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;

public class DailyQuestsListFragment extends DailyQuestsBaseFragment<app.ui.controller.ViewController, java.io.Serializable> {

   // 2 selects the military quests, anything else the economic ones
   public int questCategory;

    @Override
    public void initUi(View v) {
        super.initUi(v);
        ImageView headerImg = (ImageView) v.findViewById(R.id.list_header_daily_quests);
        int headerImgRes = questCategory == 2 ? R.drawable.avatar_daily_quests_military : R.drawable.avatar_daily_quests_economy;
        headerImg.setImageResource(headerImgRes);
    }

    @Override
    public java.io.Serializable[] loadItems() {
        return questCategory == 2 ? model.getMilitary() : model.getEconomic();
    }

    @Override
    public void bindItemView(View view, int pos, java.io.Serializable curItem) {
        // Rows are cast to QuestItem, so the arrays from getMilitary and getEconomic must hold
        // only QuestItem objects.
        DailyQuestsEntity.QuestItem item = (DailyQuestsEntity.QuestItem) curItem;
        final TextView title = (TextView) ViewHolders.getCachedChildView(view, R.id.item_daily_quests_tv);
        final String text = item.getText();
        ImageView icon = (ImageView) ViewHolders.getCachedChildView(view, R.id.item_daily_quests_state_icon);
        // Finished is tested before locked, so a quest that is both shows the checked icon. Only
        // open quests get a progress suffix, for example "Win battles [40%]".
        if (item.isFinished()) {
            icon.setImageResource(R.drawable.daily_quests_icon_checked);
            title.setText(text);
        } else if (item.isLocked()) {
            icon.setImageResource(R.drawable.daily_quests_icon_locked);
            title.setText(text);
        } else {
            icon.setImageResource(R.drawable.daily_quests_icon_unlocked);
            title.setText(text + " [" + item.getProgressPercent() + "%]");
        }
        // Clearing the background on each bind keeps a recycled row from keeping a background set
        // elsewhere.
        view.setBackground(null);
        TextView points = (TextView) ViewHolders.getCachedChildView(view, R.id.item_daily_quests_points);
        // The item layout may lack a points view, and then the points are simply not shown.
        if (points != null) {
            points.setText(LocaleHelper.format("%s", item.getPoints()));
        }
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.list_header_daily_quests;
    }

    @Override
    public int getItemLayoutId(int index) {
        return R.layout.item_daily_quests;
    }

}
