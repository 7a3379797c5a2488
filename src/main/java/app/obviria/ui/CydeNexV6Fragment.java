/*
 * Shows a four-chest online gift track. The current step and claim state of a CydeNexV6Entity
 * choose the chest images, the timer title and text, and whether the single-button claim footer is
 * visible. While nothing can be claimed, a CountdownManager shows the time left in timerText; when
 * it finishes, the fragment requests fresh data with openCydeNexV6, and the footer button sends
 * claimCydeNexV6. Rewards go into a six-span RecyclerView. Its span lookup and
 * RewardSpacingDecoration together lay the rewards out three per row, with a shorter last row
 * split in halves or centred.
 */
package app.obviria.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.countdown.CountdownManager;
import app.cydenex.CydeNexAltCallback;
import app.cydenex.CydeNexBase;
import app.cydenex.CydeNexCallback;
import l.a.a.a.r.c.shop.ItemDetailDialog;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewHolders;
import app.ui.list.AbstractView;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexV6Entity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.obviRia.ObviRiaAsyncService;
import org.pelrirel.android.v6.mvc.view.inventory.ItemsAdapter;
import org.pelrirel.android.v6.mvc.view.obviRia.CydeNexV6Adapter;

public class CydeNexV6Fragment extends AbstractView<CydeNexV6Entity, CydeNexBase> implements
        ItemsAdapter.ItemsAdapterListener, CountdownManager.CountdownListener, View.OnClickListener {

    /**
     * Created once the recycler's width is known and then added as its decoration; until then the
     * span lookup returns 0 for every item.
     */
    public RewardSpacingDecoration spacingDecoration;

    public ColonTextView timerTitle;
    public TextView timerText;

    public ImageView chest1;
    public ImageView chest2;
    public ImageView chest3;
    public ImageView chest4;

    public RecyclerView recycler;
    public CydeNexV6Adapter rewardAdapter;

    public IOButton claimButton;

    /**
     * Built lazily, with this fragment as listener, while the model cannot be claimed; it is reset
     * and set to null when a claim becomes possible or the view is destroyed.
     */
    public CountdownManager countdown;

    @Override
    public int getLayoutId() {
        return R.layout.online_reward_layout;
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup layout) {
        // Set before super.setupFooter so the base class uses the single-button footer; the footer
        // stays hidden until refreshContent finds a claimable model.
        baseFooterLayout = R.layout.single_button_footer;
        super.setupFooter(inflater, layout);
        hideFooter();
    }

    @Override
    public void initUi(View root) {
        timerTitle = (ColonTextView) root.findViewById(R.id.timer_title);
        timerText = (TextView) root.findViewById(R.id.timer);

        chest1 = (ImageView) root.findViewById(R.id.chest_1);
        chest2 = (ImageView) root.findViewById(R.id.chest_2);
        chest3 = (ImageView) root.findViewById(R.id.chest_3);
        chest4 = (ImageView) root.findViewById(R.id.chest_4);

        recycler = (RecyclerView) root.findViewById(R.id.recycler);
        // Six spans let a row hold three items of span 2, two of span 3, or one of span 6.
        GridLayoutManager layoutManager = new GridLayoutManager(root.getContext(), 6);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (spacingDecoration == null) {
                    return 0;
                }
                int itemCount = rewardAdapter.getItemCount();

                // The last item fills a whole row; items of an incomplete row share it
                if (position == itemCount - 1) {
                    return 6;
                }
                // row counts the items before the last one, and its remainder by 3 gives how many
                // are left over after full rows of three. With 6 items, row is 5 and modulo is 2:
                // positions 0 to 2 take span 2, positions 3 and 4 take span 3 as a half row, and
                // position 5 fills a row. With 5 items the leftover position 3 gets span 6.
                int row = itemCount - 1;
                int modulo = row % 3;
                if (modulo == 0 || position <= row - (modulo + 1)) {
                    return 2;
                }
                if (modulo == 1) {
                    return 6;
                }
                return 3;
            }
        });
        recycler.setLayoutManager(layoutManager);
        rewardAdapter = new CydeNexV6Adapter(false, this);
        recycler.setAdapter(rewardAdapter);
        ViewHolders.whenSizeKnown(recycler, new ViewHolders.SizeCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                if (spacingDecoration == null) {
                    // A third of the recycler width, which the decoration uses as its inset unit;
                    // the null check keeps a second size callback from adding another decoration.
                    spacingDecoration = new RewardSpacingDecoration(width / 3);
                    recycler.addItemDecoration(spacingDecoration);
                }
            }
        });

        claimButton = (IOButton) root.findViewById(R.id.footer_button);
        // The footer button serves as the claim button and routes its clicks to onClick.
        claimButton.setText(R.string.claim);
        claimButton.setOnClickListener(this);
    }

    @Override
    public void refreshContent() {
        // The footer, and with it the claim button, is visible only while the model can be
        // claimed.
        if (model.getCanClaim()) {
            showFooter();
        } else {
            hideFooter();
        }

        boolean canClaim = model.getCanClaim();
        int currentStep = model.getCurrentStep();
        // When the model is claimable, the countdown is reset and dropped, so a later unclaimable
        // model builds a new one; the title shows the claim text without a colon.
        if (canClaim) {
            if (countdown != null) {
                countdown.reset();
                countdown = null;
            }
            timerText.setVisibility(View.GONE);
            timerTitle.setDisableColon(true);
            timerTitle.setText(R.string.claim_gift);
        } else {
            timerTitle.setDisableColon(false);
            // Step 4, one past the last chest index 3, picks the reset title; earlier steps pick
            // the next-gift title.
            if (currentStep == 4) {
                timerTitle.setText(R.string.reset_gifts_in);
            } else {
                timerTitle.setText(R.string.next_gifts_in);
            }
            // Seconds from the model become milliseconds; for example, 45 becomes 45000.
            long timeLeft = model.getTimeLeft() * 1000;
            String formattedTimeLeft = TimeFormatter.formatDuration(timeLeft, true);
            timerText.setText(formattedTimeLeft);
            timerText.setVisibility(View.VISIBLE);
            if (countdown == null) {
                countdown = new CountdownManager(this);
            }
            // The timer entry is keyed by timerText's view id, so an existing entry is restarted
            // with the new time instead of a duplicate being added.
            int id = timerText.getId();
            CountdownManager.Entry2 entry = countdown.entries.get(id, null);
            if (entry != null) {
                entry.restart(timeLeft);
            } else {
                countdown.addEntry(new CountdownManager.Entry2(timeLeft, id, timerText));
            }
        }

        // Both branches refresh the chest images and the reward list.
        chest1.setImageResource(chestImageFor(0));
        chest2.setImageResource(chestImageFor(1));
        chest3.setImageResource(chestImageFor(2));
        chest4.setImageResource(chestImageFor(3));

        rewardAdapter.updateRewards(model);
    }

    /**
     * Picks a chest image from the chest's index relative to the current step. Chests before the
     * step are open and empty, and chests after it are closed. The current chest is open when
     * claimable, closed while time remains, and open and empty otherwise; index 3 uses the epic
     * set. For example, step 2, unclaimable and with time left gives open_common_empty for chests
     * 0 and 1, close_common for chest 2 and close_epic for chest 3. At step 4 all four are open
     * and empty.
     */
    public final int chestImageFor(int chestIndex) {
        int currentStep = model.getCurrentStep();
        boolean canClaim = model.getCanClaim();
        boolean hasTimeLeft = model.getTimeLeft() > 0;

        if (currentStep == chestIndex) {
            if (chestIndex == 3) {
                if (canClaim) {
                    return R.drawable.open_epic;
                } else if (hasTimeLeft) {
                    return R.drawable.close_epic;
                } else {
                    return R.drawable.open_epic_empty;
                }
            } else {
                if (canClaim) {
                    return R.drawable.open_common;
                } else if (hasTimeLeft) {
                    return R.drawable.close_common;
                } else {
                    return R.drawable.open_common_empty;
                }
            }
        } else if (currentStep > chestIndex) {
            if (chestIndex == 3) {
                return R.drawable.open_epic_empty;
            }
            return R.drawable.open_common_empty;
        } else {
            if (chestIndex == 3) {
                return R.drawable.close_epic;
            } else {
                return R.drawable.close_common;
            }
        }
    }

    @Override
    public void onTimersFinished() {
        // Makes the same service request as onCountdownFinished, but without disabling the views
        // first.
        AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class, new CydeNexCallback(
                controller, controller.callback)).openCydeNexV6();
    }

    @Override
    public String getTitle() {
        return getString(R.string.online_reward_title);
    }

    @Override
    public void onItemClicked(ImperialItem item) {
        // Local image
        if (item instanceof ItemsAdapter.ImperialItemLocalImage) {
            return;
        }

        // Input is disabled only around the show call of the read-only detail dialog and is
        // re-enabled as soon as show returns.
        disableLayout();
        disableRootView();

        ItemDetailDialog dialog = ItemDetailDialog.newInstance(item, 0);
        dialog.readOnly = true;
        dialog.show(getChildFragmentManager(), "items_dialog");

        enableLayout();
        enableRootView();
    }

    @Override
    public void onCountdownFinished(int entryId) {
        // Input is disabled before fresh data is requested; nothing in this method enables it
        // again.
        disableRootView();
        disableLayout();

        AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class, new CydeNexCallback(
                controller, controller.callback)).openCydeNexV6();
    }

    @Override
    public void onClick(View v) {
        // Disables input first, then sends claimCydeNexV6 when the click came from the footer
        // button.
        disableRootView();
        disableLayout();

        switch (v.getId()) {
            case R.id.footer_button:
                AsyncServiceFactory.createAsyncService(ObviRiaAsyncService.class, new CydeNexAltCallback(
                        controller, controller.callback)).claimCydeNexV6();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Resets and drops the countdown before the view goes away; a later refreshContent builds
        // a new one.
        if (countdown != null) {
            countdown.reset();
            countdown = null;
        }
        super.onDestroyView();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }
}
