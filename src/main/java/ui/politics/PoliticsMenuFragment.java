/*
 * Builds the politics menu and turns a tapped entry into a server request. loadItems returns the
 * entries, three of which appear only when AppUtils.flagThree is false, and initUi reloads them
 * once the base view is set up. Selecting an entry plays a sound, turns item input off and starts
 * an async service. The service's callback is given the PoliticsBase controller and that
 * controller's callback, so the response is handled there and not in this fragment.
 */
package ui.politics;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.animation.flash.AppUtils;
import app.politics.BattlesOfTheDayCallback;
import app.politics.PoliticsActiveWarsCallback;
import app.politics.PoliticsBase;
import app.politics.PoliticsEndedWarsCallback;
import app.politics.PoliticsInfluenceRangeCallback;
import app.politics.WarriorOfTheDayCallback;
import app.ui.list.BaseMenuListFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.politics.battlesoftheday.PoliticsBattlesOfTheDayAsyncService;
import org.pelrirel.android.v6.mvc.service.politics.influencerange.PoliticsInfluenceRangeAsyncService;
import org.pelrirel.android.v6.mvc.service.politics.wars.PoliticsWarsAsyncService;

public class PoliticsMenuFragment extends BaseMenuListFragment {

    @Override
    public String getTitle() {
        return getStringRes(R.string.politics);
    }

    @Override
    public Object[] loadItems() {
        // Each ListItem's third argument is the number that onItemSelected later switches on
        // through rewardIndex, so a new entry needs a matching case there.
        List<ListItem> items = new ArrayList<>();
        if (!AppUtils.flagThree) {
            items.add(new ListItem(R.string.politics_active_wars, R.drawable.img_home_active_wars, 0));
            items.add(new ListItem(R.string.politics_influence_range, R.drawable.img_home_influence_range, 1));
            items.add(new ListItem(R.string.politics_ended_wars, R.drawable.img_home_ended_wars, 2));
        }
        // This entry is added whatever the flag is, so with flagThree set the menu holds only this
        // one item.
        items.add(new ListItem(R.string.politics_warrior_of_the_day, R.drawable.img_home_battles_of_the_day, 4));
        return items.toArray(new ListItem[items.size()]);
    }

    @Override
    public void initUi(View fragmentView) {
        super.initUi(fragmentView);
        reloadItems();
    }

    @Override
    public void onItemSelected(View view, int position, Object item) {
        // Narrows the generic item to ListItem and hands it to the typed overload below.
        onItemSelected(view, position, (ListItem) item);
    }

    @Override
    public void onItemSelected(View view, int position, ListItem model) {
        playSoundFx();
        // Item input stays off after this method returns, because nothing in this fragment turns
        // it back on.
        itemsEnabled = false;
        switch (model.rewardIndex) {
            case 0:
                AsyncServiceFactory.createAsyncService(PoliticsWarsAsyncService.class, new PoliticsActiveWarsCallback((PoliticsBase) controller, ((PoliticsBase) controller).callback)).loadActiveWars();
                break;
            case 1:
                AsyncServiceFactory.createAsyncService(PoliticsInfluenceRangeAsyncService.class, new PoliticsInfluenceRangeCallback((PoliticsBase) controller, ((PoliticsBase) controller).callback)).loadInfuluenceRange();
                break;
            case 2:
                AsyncServiceFactory.createAsyncService(PoliticsWarsAsyncService.class, new PoliticsEndedWarsCallback((PoliticsBase) controller, ((PoliticsBase) controller).callback)).loadEndedWars();
                break;
            case 3:
                AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class, new BattlesOfTheDayCallback((PoliticsBase) controller, ((PoliticsBase) controller).callback)).showBattlesOfTheDay(0);
                break;
            case 4:
                // The warrior-of-the-day request is sent with a null date, whereas
                // WarriorDayPickerListener later asks for an explicit date.
                AsyncServiceFactory.createAsyncService(PoliticsBattlesOfTheDayAsyncService.class, new WarriorOfTheDayCallback((PoliticsBase) controller, ((PoliticsBase) controller).callback)).showWarriorOfTheDay(null);
                break;
        }
    }
}
