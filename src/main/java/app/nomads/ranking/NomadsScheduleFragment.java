/*
 * Shows the Nomads war income and wave schedule as a tab. When income exists it shows wood, iron
 * and a live countdown, using the parent NomadsInvasionFragment's CountdownManager. Otherwise it
 * shows an info text. The claim button sends a claim request, and tapping the income area opens a
 * dialog with the income rules. detachTracker removes the countdown entry, keyed by the income
 * time view's id, when the tab is prepared and when its view is destroyed, so the shared tracker
 * never updates a stale view.
 */
package app.nomads.ranking;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsScheduleEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.nomads.NomadsAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import app.util.BundleFactory;
import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.ui.controller.ViewController;
import ui.nomads.NomadsBaseController;
import ui.nomads.NomadsResultCallback;
import tabs.BaseTabFragment;
import tabs.TabContent;
import app.ui.helpers.TimeFormatter;

/**
 * Fragment for displaying Nomads invasion war income and {@code wave} schedule.
 */
public class NomadsScheduleFragment extends BaseTabFragment<NomadsScheduleEntity, NomadsBaseController> implements View.OnClickListener {

    /**
     * Position of the first wave row, which gets the highlighted background.
     */
    public static final int ZERO_INDEX;

    public View warIncomeGroup;
    public TextView expireText;
    public TextView woodCount;
    public TextView ironCount;
    public TextView incomeTime;
    public IOButton claimButton;
    public View warIncomeView;
    public TextView incomeText;
    public RecyclerView waveList;
    public WaveAdapter waveAdapter;

    static {
        ZERO_INDEX = 0;
    }

    @Override
    public void onClick(View view) {
        disableRootView();
        disableLayout();
        // Input is blocked first; the claim case leaves it blocked while its request runs.
        switch (view.getId()) {
            case R.id.claim_btn:
                NomadsBaseController controller = this.controller;
                // The claim goes through NomadsResultCallback with this tab's controller and its
                // callback.
                AsyncServiceFactory.createAsyncService(NomadsAsyncService.class, new NomadsResultCallback(controller, controller.callback)).claimWarIncome();
                break;
            case R.id.war_income:
                // Without a model no dialog is shown, but input is still released below.
                if (model != null) {
                    String title = getString(R.string.dialog_title_default);
                    String msg = model.getWarIncomeRules();
                    DismissDialogListener listener = DismissDialogListener.INSTANCE;
                    Bundle bundle = new Bundle();
                    if (title != null && title.length() != 0) {
                        bundle.putString("title_txt", title);
                    }
                    // The info dialog gets the default title, the rules text from the model and
                    // one neutral OK button, and is shown under the tag "Info".
                    bundle.putString("title_txt", title);
                    bundle.putString("msg_txt", msg);
                    bundle.putInt("neutral_btn_txt_id", R.string.ok);
                    bundle.putInt("btn_background_res", R.drawable.button_default_selector);
                    AppUtils.putDialogDefaults(7, bundle);
                    AppUtils.createDialog(bundle, listener).show(getFragmentManager(), "Info");
                }
                // Input is released right away, since showing the dialog starts no request.
                enableRootView();
                enableLayout();
                break;
            default:
                enableRootView();
                enableLayout();
                break;
        }
    }

    @Override
    public void initUi(View root) {
        warIncomeGroup = root.findViewById(R.id.war_income_group);
        expireText = root.findViewById(R.id.expire_text);
        woodCount = root.findViewById(R.id.wood_count);
        ironCount = root.findViewById(R.id.iron_count);
        incomeTime = root.findViewById(R.id.icome_time);
        claimButton = root.findViewById(R.id.claim_btn);
        claimButton.setOnClickListener(this);
        warIncomeView = root.findViewById(R.id.war_income);
        warIncomeView.setOnClickListener(this);
        incomeText = root.findViewById(R.id.income_text);
        waveList = root.findViewById(R.id.recycler);
        // With nested scrolling off, the wave list does not scroll on its own and moves with its
        // parent container.
        waveList.setNestedScrollingEnabled(false);
        waveList.setLayoutManager(new WrapContentLinearLayoutManager(root.getContext(), 1, false));
        waveAdapter = new WaveAdapter();
        waveList.setAdapter(waveAdapter);
    }

    @Override
    public void refreshContent() {
        // Assumes a loaded model; a null model would fail on this first call.
        final NomadsScheduleEntity.WarIncome warIncome = model.getWarIncome();
        if (warIncome != null) {
            warIncomeGroup.setVisibility(View.VISIBLE);
            incomeText.setVisibility(View.GONE);
            expireText.setText(getString(R.string.expire_in));
            woodCount.setText(NumberUtils.formatObject(Long.valueOf(warIncome.getWood())));
            ironCount.setText(NumberUtils.formatObject(Long.valueOf(warIncome.getIron())));
            // The time left is scaled by 1000 before use, e.g. 90 becomes 90000, and the same
            // value feeds both the text and the countdown entry.
            final long timeLeft = warIncome.getTimeLeft() * 1000L;
            incomeTime.setText(TimeFormatter.formatDuration(timeLeft, true));

            Fragment fragment = getParentFragment();
            CountdownManager tracker = null;
            // Only a NomadsInvasionFragment parent provides a tracker; under any other parent the
            // time text is set once and never counts down.
            if (fragment instanceof NomadsInvasionFragment) {
                tracker = ((NomadsInvasionFragment) fragment).tracker;
            }

            if (tracker != null) {
                // The old entry for this view id is removed first, so repeated refreshes keep a
                // single countdown for the view.
                tracker.removeEntry(incomeTime.getId());
                tracker.addEntry(new CountdownManager.Entry2(timeLeft, incomeTime.getId(), incomeTime));
            }
        } else {
            // No income: the resource group is hidden and the model's info text is shown in its
            // place.
            warIncomeGroup.setVisibility(View.GONE);
            incomeText.setText(model.getWarIncomeInfo());
            incomeText.setVisibility(View.VISIBLE);
        }
        // The whole array is replaced on each refresh; a null array shows an empty list.
        waveAdapter.waves = model.getWaves();
        waveAdapter.notifyDataSetChanged();
    }

    /**
     * Removes only the entry keyed by incomeTime's id; initUi must have run, since incomeTime is
     * read here.
     */
    public final void detachTracker() {
        Fragment fragment = getParentFragment();
        CountdownManager tracker = null;
        if (fragment instanceof NomadsInvasionFragment) {
            tracker = ((NomadsInvasionFragment) fragment).tracker;
        }
        if (tracker != null) {
            tracker.removeEntry(incomeTime.getId());
        }
    }

    @Override
    public void onPrepareTab(Bundle previousState, TabContent<? extends Serializable, ? extends ViewController> tabContent) {
        // Runs when the tab is prepared, so a countdown set up by an earlier refresh stops before
        // new content is bound.
        detachTracker();
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nomads_schedule_layout;
    }

    @Override
    public void onDestroyView() {
        // Detaches before super tears down the view, so the tracker holds no entry for a destroyed
        // TextView.
        detachTracker();
        super.onDestroyView();
    }

    public static class WaveViewHolder extends RecyclerView.ViewHolder {

        public TextView numberText;
        public TextView dateText;
        public TextView timeText;

        public WaveViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.number);
            dateText = itemView.findViewById(R.id.date);
            timeText = itemView.findViewById(net.drasato.pocketkingdom.R.id.time);
        }
    }

    public static class WaveAdapter extends RecyclerView.Adapter {

        /**
         * Set directly by refreshContent, which then calls notifyDataSetChanged; null means no
         * rows.
         */
        public NomadsScheduleEntity.Wave[] waves;

        @Override
        public int getItemCount() {
            return waves == null ? 0 : waves.length;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = BundleFactory.inflate(parent, R.layout.nomads_wave_item, parent, false);
            return new WaveViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WaveViewHolder expViewHolder = (WaveViewHolder) holder;
            // Row 0 is always highlighted; the rest alternate by parity, e.g. rows 1, 2, 3 get
            // light, dark, light.
            if (position == ZERO_INDEX) {
                BundleFactory.setBackgroundColorRes(expViewHolder.itemView, R.color.RankingCurrentUserBackground);
            } else if (position % 2 == 0) {
                BundleFactory.setBackgroundColorRes(expViewHolder.itemView, R.color.RankingDarkBackground);
            } else {
                BundleFactory.setBackgroundColorRes(expViewHolder.itemView, R.color.RankingLigthBackground);
            }
            NomadsScheduleEntity.Wave wave = waves[position];
            expViewHolder.numberText.setText(String.valueOf(wave.getNumber()));
            expViewHolder.dateText.setText(wave.getDate());
            expViewHolder.timeText.setText(wave.getTime());
        }
    }
}
