/*
 * Handles the price button (id 113) of a building dialog. It works out the first level of the item
 * that is neither built nor queued, and writes the dialog's effects text and flags into the
 * fragment's params. It then asks BuildScreenAsyncService to load prices starting from that level.
 * The keys it writes (is_science, has_capacity, is_alliance) are the ones BuildPricesDialog reads.
 * Other button ids do nothing.
 */
package app.build.screen;

import android.os.Bundle;

import java.util.List;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.queue.BuildQueueItem;
import org.pelrirel.android.v6.mvc.controller.build.BuildScreenController;
import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.build.BuildScreenAsyncService;

import alliance.home.ui.AllianceResearchFragment;
import app.build.callbacks.BuildScreenControllerCallback;
import app.ui.dialog.ButtonDialog;

public class BuildPriceDialogListener implements ButtonDialog.ButtonListener {

        public final BuildScreen fragment;
		public final BuildScreenEntity.ItemsItem item;

        public BuildPriceDialogListener(BuildScreen fragment, BuildScreenEntity.ItemsItem item) {
            this.fragment = fragment;
			this.item = item;
        }

        @Override
        public void onButtonClick(ButtonDialog dialog, Bundle args, int id) {
            switch(id) {
                case 113:
                    int typeId = item.getTypeId();
                    int availableForQueue = item.getLevel();
                    // The queue view may return null or an empty list; in both cases only the
                    // built level counts.
                    List<BuildQueueItem> items = fragment.queueView.getItems();
                    // Levels of this building already queued are skipped
                    if (items != null && items.size() > 0) {
                        int buildingInQueueCount = 0;
						// Inside this loop, item is the queue entry, not the field, so each
						// entry's type is compared with the clicked building's typeId.
						for (BuildQueueItem item : items) {
                            if (typeId == item.getTypeId()) {
                                buildingInQueueCount++;
                            }
                        }
                        // Example: item level 5 with 2 queued entries of the same type requests
                        // level 8. An empty queue requests level 6.
                        availableForQueue += buildingInQueueCount;
                    }
                    // One level above everything built or queued is the first level whose price is
                    // still unknown to the player.
                    int levelToRequest = availableForQueue + 1;
                    // Params are created lazily, and any keys already in them are kept; the keys
                    // below are overwritten on each click.
                    if (fragment.params == null) {
                        fragment.params = new Bundle();
                    }
                    String testString = fragment.getStringRes(R.string.build_screen_dialog_price_affected_architecture);
					// The effects text defaults to the architecture wording. Tier and research
					// screens switch to the university wording, and military university or
					// military research screens use their own string instead.
					if (fragment instanceof BaseTierFragment || (fragment instanceof ResearchBaseFragment)) {
						if (fragment instanceof MilitaryUniversityFragment || fragment instanceof MilitaryResearchesFragment) {
							testString = fragment.getStringRes(R.string.build_screen_price_affected_military_university);
						} else {
							testString = fragment.getStringRes(R.string.build_screen_dialog_price_affected_university);
						}
					}
                    fragment.params.putString("is_science", testString);
                    fragment.params.putBoolean("has_capacity", item.hasEffects());
					final int entityType = PelriRelV6App.currentEntityType;
                    // The alliance flag is set for AllianceResearchFragment or when the current
                    // entity type is 21 or 22; BuildPricesDialog then hides the effects text.
                    boolean isAlliance = fragment instanceof AllianceResearchFragment || entityType == 22 || entityType == 21;
                    fragment.params.putBoolean("is_alliance", isAlliance);
					BuildScreenController ctrl = fragment.controller;
					boolean baseTier = fragment instanceof BaseTierFragment;
					AsyncServiceFactory.createAsyncService(BuildScreenAsyncService.class,
                            new BuildScreenControllerCallback(ctrl, ctrl.callback, fragment.params)).loadPricesDialog(levelToRequest, typeId, baseTier);
                    break;
            }
        }
    }
