/*
 * Builds the throne hall menu and, when an entry is picked, starts the matching asynchronous load.
 * loadItems adds the economy, army, battles and evolution entries every time, and adds the
 * conquered special resources entry only when the model reports a holding on a special resource.
 * Each entry gets a fixed number from 0 to 4, and onItemSelected picks the service by the item's
 * rewardIndex. Every callback is built from the controller and controller.callback, so each loaded
 * result flows back through the controller.
 */
package app.ui.pelvetor;

import android.view.View;

import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import app.throne.hall.PelveTorArmyCallback;
import app.throne.hall.PelveTorBaseController;
import app.throne.hall.PelveTorBattlesCallback;
import app.throne.hall.PelveTorEconomyResultCallback;
import app.throne.hall.PelveTorEvolutionCallback;
import app.throne.hall.PelveTorSpecialResourcesCallback;
import app.ui.list.BaseMenuListFragment;

import org.pelrirel.android.v6.mvc.entity.pelvetor.PelveTorEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.pelvetor.army.PelveTorArmyAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.battles.PelveTorBattlesAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.economy.PelveTorEconomyCurrentHoldingAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.evolution.PelveTorEvolutionAsyncService;
import org.pelrirel.android.v6.mvc.service.pelvetor.specialresources.PelveTorSpecialResourcesAsyncService;

public class PelveTorFragment extends BaseMenuListFragment<PelveTorEntity, PelveTorBaseController> {
    @Override
    public ListItem[] loadItems() {
        ArrayList<ListItem> result = new ArrayList<>();
        result.add(new ListItem(R.string.economy, R.drawable.img_home_economy_statistics, 0));
        result.add(new ListItem(R.string.army, R.drawable.img_home_army, 1));
        result.add(new ListItem(R.string.battles, R.drawable.img_home_battles, 2));
        // The special resources entry is optional, so number 3 can be missing while number 4
        // stays. Evolution then sits at list position 3 but keeps number 4, which is why selection
        // goes by the item's number and ignores position.
        boolean isSpecialResourcesItemVisible = model.getHasHoldingOnSpecialResource();
        if (isSpecialResourcesItemVisible) {
            result.add(new ListItem(R.string.conquered_special_resources,
                    R.drawable.img_home_conquered_special_resources, 3));
        }
        result.add(new ListItem(R.string.evolution, R.drawable.img_home_evolution, 4));
        return result.toArray(new ListItem[result.size()]);
    }

    @Override
    public String getTitle() {
        return getStringRes(R.string.throne_hall);
    }

    @Override
    public void onItemSelected(View v, int position, ListItem item) {
        playSoundFx();
        // Turns off further selections while the load runs, so a second tap cannot start a second
        // request; nothing in this fragment turns it back on.
        itemsEnabled = false;
        // A number outside 0 to 4 matches no case, so no service starts.
        switch (item.rewardIndex) {
            case 0: {
                AsyncServiceFactory.createAsyncService(PelveTorEconomyCurrentHoldingAsyncService.class,
                        new PelveTorEconomyResultCallback(controller,
                                controller.callback))
                        .load();
                break;
            }
            case 1: {
                AsyncServiceFactory.createAsyncService(PelveTorArmyAsyncService.class,
                        new PelveTorArmyCallback(controller,
                                controller.callback))
                        .load();
                break;
            }
            case 2: {
                AsyncServiceFactory.createAsyncService(PelveTorBattlesAsyncService.class,
                        new PelveTorBattlesCallback(controller,
                                controller.callback))
                        .load(1);
                break;
            }
            case 3: {
                AsyncServiceFactory.createAsyncService(PelveTorSpecialResourcesAsyncService.class,
                        new PelveTorSpecialResourcesCallback(controller,
                                controller.callback))
                        .loadResources();
                break;
            }
            case 4: {
                AsyncServiceFactory.createAsyncService(PelveTorEvolutionAsyncService.class,
                        new PelveTorEvolutionCallback(controller,
                                controller.callback))
                        .load("economic");
                break;
            }
        }
    }
}
