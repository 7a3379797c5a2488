/*
 * Shows one sanctuary tab: its title, four selectable bonuses, a favor progress bar, an activate
 * button with a countdown for the active bonus, and a list of relics to donate. initUi looks up
 * the views once; refreshContent then pushes the current model into them and into RelicAdapter.
 * Image and donate taps in the rows are routed back to the fragment's onClick. Per-row donation
 * quantities live in the adapter's map keyed by position; the row listeners fill it and a donation
 * reads it. Loads and actions go through async services, and a finished countdown or a return
 * after a pause triggers a reload.
 */
package app.sanctuary.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.animation.flash.AppUtils;
import app.countdown.CountdownManager;
import app.crafting.relic.RelicInfoDialog;
import app.sanctuary.SanctuaryLoadCallback;
import app.sanctuary.SanctuaryRefreshCallback;
import app.sanctuary.SanctuaryResultCallback;
import app.sanctuary.SanctuaryViewBase;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import ui.text.IntRangeTextWatcher;

import app.util.BundleFactory;

import java.util.ArrayList;
import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.IOEditText;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvcfork.entity.sanctuaries.SanctuaryEntity;
import org.pelrirel.android.v6.mvcfork.service.sanctuaries.SanctuaryAsyncService;
import org.pelrirel.android.v6.util.NumberUtils;

import tabs.BaseTabFragment;

public class SanctuaryFragment extends BaseTabFragment<SanctuaryEntity, SanctuaryViewBase> implements View.OnClickListener, CountdownManager.CountdownListener {

    public View emptyView;

    public TextView titleText;
    public View bonusView1;
    public View bonusView2;
    public View bonusView3;
    public View bonusView4;
    public TextView bonusDescription;

    public ProgressBar progressBar;
    public TextView progressText;

    public IOButton activateButton;
    public View timerGroup;
    public TextView timerText;

    /**
     * Sanctuary identifier sent with the load, activate and donate requests.
     */
    public int sanctuaryId;

    public RelicAdapter relicAdapter;

    /**
     * Created only while a bonus is active; reset and dropped on pause and when the view is
     * destroyed.
     */
    public CountdownManager countdownTimer;

    /**
     * Zero-saturation filter put on the images of bonuses that are not selected.
     */
    public ColorMatrixColorFilter grayscaleFilter;

    /**
     * Index 0 to 3 of the bonus the user picked locally, or -1 when none has been picked.
     */
    public int selectedBonus;
    /**
     * Set on pause so that the next onViewVisible reloads the data once.
     */
    public boolean needsReload;

    @Override 
    public void initUi(View view) {
        // Both flags start cleared each time the views are built.
        selectedBonus = -1;
        needsReload = false;

        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off, so the frequent notifyItemChanged calls from quantity
        // edits rebind rows in place without a cross-fade.
        if (animator instanceof SimpleItemAnimator) {
            animator.setChangeDuration(0);
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        relicAdapter = new RelicAdapter(view.getContext(), this);
        recyclerView.setAdapter(relicAdapter);

        emptyView = view.findViewById(R.id.empty);

        titleText = view.findViewById(R.id.sanctuary_title);

        bonusView1 = view.findViewById(R.id.bonus_1);
        bonusView2 = view.findViewById(R.id.bonus_2);
        bonusView3 = view.findViewById(R.id.bonus_3);
        bonusView4 = view.findViewById(R.id.bonus_4);
        bonusDescription = view.findViewById(R.id.bonus_description);

        view.findViewById(R.id.header_info).setOnClickListener(this);

        progressBar = view.findViewById(R.id.progress_bar);
        progressText = view.findViewById(R.id.progress);

        activateButton = view.findViewById(R.id.activate);
        activateButton.setOnClickListener(this);

        timerGroup = view.findViewById(R.id.timer_group);
        timerText = view.findViewById(R.id.timer);
        
        // Saturation 0 makes the matrix a grayscale conversion. It is built once and shared by all
        // bonus images.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        grayscaleFilter = new ColorMatrixColorFilter(matrix);
    }

    @Override 
    public void refreshContent() {
        if (model == null) {
            return;
        }

        titleText.setText(model.getTitle());
        // Clears the description first; bindBonus fills it again when a bonus is selected or
        // active.
        setBonusDescription(null, null);

        SanctuaryEntity.Bonus[] bonuses = model.getBonuses();
        // Bonuses are bound only when at least four exist, one for each fixed bonus view.
        if (bonuses != null && bonuses.length >= 4) {
            bindBonus(0, bonusView1);
            bindBonus(1, bonusView2);
            bindBonus(2, bonusView3);
            bindBonus(3, bonusView4);
        }

        long maxFavor = model.getMaxFavor();
        long currFavor = model.getCurrentFavor();

        // Progress runs on a 0 to 100000 scale, and an active bonus keeps the full value.
        int progress = 100000;
        progressBar.setMax(100000);
        if (isActivated()) {
            // an active bonus shows the favor as full
            currFavor = maxFavor;
        } else {
            // Any positive favor shows at least 7.5%. For 10 of 1000 the ratio 0.01 is raised to
            // 0.075, giving 7500, and 250 of 1000 gives 25000. Zero favor or a zero maximum gives
            // 0.
            progress = (maxFavor > 0 && currFavor > 0)
                    ? ((int) (Math.max(0.075f, ((float) currFavor) / maxFavor) * 100000))
                    : (0);
        }
        progressBar.setProgress(progress);

        // In right-to-left locales the maximum is written first and the current favor second.
        // Otherwise current 250 and maximum 1000 appear as 250, then 1000.
        progressText.setText(LocaleHelper.isRtl
                ? (LocaleHelper.format("%s / %s", NumberUtils.formatCompact(maxFavor), NumberUtils.formatCompact(currFavor)))
                : (LocaleHelper.format("%s / %s", NumberUtils.formatCompact(currFavor), NumberUtils.formatCompact(maxFavor))));

        // The button has three states. It is yellow when the user has rights and a ritual can
        // start, and visible but inactive-looking with rights and no active bonus. It is hidden
        // without rights, or when a bonus is active and no ritual can start.
        if (model.hasRights() && model.canStartRitual()) {
            activateButton.setVisibility(View.VISIBLE);
            activateButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
        } else if (model.hasRights() && ! isActivated()) {
            activateButton.setVisibility(View.VISIBLE);
            activateButton.setBackgroundResource(R.drawable.img_button_inactive_small);
        } else {
            activateButton.setVisibility(View.GONE);
        }

        // The old timer entry is removed before a new one is added, so repeated refreshes never
        // leave two entries updating the same text view.
        if (countdownTimer != null) {
            countdownTimer.removeEntry(timerText.getId());
        }
        if (isActivated()) {
            timerGroup.setVisibility(View.VISIBLE);
            // Time left arrives in seconds and is turned into milliseconds; 90 becomes 90000.
            long left = model.getActiveBonusTimeLeft() * 1000L;
            timerText.setText(TimeFormatter.formatDuration(left, true));

            if (countdownTimer == null) {
                countdownTimer = new CountdownManager(this);
            }
            // The entry is keyed by the text view's id, the same key removed above.
            countdownTimer.addEntry(new CountdownManager.Entry2(left, timerText.getId(), timerText));
        } else {
            if (countdownTimer != null) {
                countdownTimer.reset();
            }
            timerGroup.setVisibility(View.GONE);
        }

        Relic[] relics = model.getRelics();
        SparseArray<RelicInfo> relicInfos = model.getRelicsInfo();
        boolean donationEnabled = model.canDonate();

        RelicAdapter adapter = relicAdapter;
        adapter.relicInfos = relicInfos;
        // Relics are copied into a fresh list. A missing or empty array leaves the list null,
        // which getItemCount counts as zero rows.
        if (relics == null || relics.length <= 0) {
            adapter.relics = null;
        } else {
            adapter.relics = new ArrayList<>();
            adapter.relics.addAll(Arrays.asList(relics));
        }
        // Quantities are keyed by position, so they are cleared with every new relic list;
        // otherwise an old amount could land on a different relic.
        adapter.quantities.clear();
        adapter.donationEnabled = donationEnabled;
        adapter.notifyDataSetChanged();

        if (relicAdapter.getItemCount() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A bonus counts as selected when it is the model's active one or the one picked locally. The
     * bonuses array must be non-null and longer than index.
     */
    public final boolean isBonusSelected(int index) {
        return (model.getBonuses()[index].getId() == model.getActiveBonusId()) || (index == selectedBonus);
    }

    public final boolean isActivated() {
        // A non-zero active bonus id means a bonus is running; a missing model counts as not
        // activated.
        return model != null && model.getActiveBonusId() != 0;
    }

    /**
     * Called from onClick after input was disabled. With rights and no active bonus, a click
     * records the local choice, shows its description and repaints all four selection marks;
     * otherwise it opens an info dialog for that bonus. Either way input is re-enabled at the end.
     */
    public final void onBonusClick(int clickedBonus) {
        SanctuaryEntity.Bonus bonus = model.getBonuses()[clickedBonus];
        if (model.hasRights() && model.getActiveBonusId() == 0) {
            selectedBonus = clickedBonus;
            setBonusDescription(bonus.getDescription(), bonus.getBonus());

            setBonusSelected(bonusView1, isBonusSelected(0));
            setBonusSelected(bonusView2, isBonusSelected(1));
            setBonusSelected(bonusView3, isBonusSelected(2));
            setBonusSelected(bonusView4, isBonusSelected(3));
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("title_txt_id", R.string.dialog_title_default);
            bundle.putInt("layout_r_id", R.layout.bonus_info_dialog);
            SanctuaryBonusDialog sanctuaryBonusDialog = AppUtils.createDialogFragment(SanctuaryBonusDialog.class, bundle);
            // The bonus object is handed to the dialog after it is created and before it is shown.
            sanctuaryBonusDialog.bonus = bonus;
            sanctuaryBonusDialog.show(getChildFragmentManager(), "BonusInfoDialog");
        }
        enableRootView(); enableLayout();
    }

    public final void setBonusDescription(String description, String bonus) {
        // A null or empty description blanks the text; otherwise the description and the bonus
        // value are joined by a colon.
        if (description != null && !description.equals("")) {
            bonusDescription.setText(LocaleHelper.format("%s: %s", description, bonus));
        } else {
            bonusDescription.setText("");
        }
    }

    /**
     * Loads the bonus image, routes its click to onClick and sets its selected look. A selected
     * bonus also fills the shared description view, so when several are selected the last one
     * bound wins.
     */
    public final void bindBonus(int index, View bonusView) {
        SanctuaryEntity.Bonus bonus = model.getBonuses()[index];
        ImageView bonusImg = bonusView.findViewById(R.id.bonus_img);
        RequestCreator request = Picasso.get().load(bonus.getImage());
        // ALPHA_8 keeps only the alpha channel of the decoded image.
        request.config(Bitmap.Config.ALPHA_8);
        request.into(bonusImg, null);
        bonusView.setOnClickListener(this);
        boolean selected = isBonusSelected(index);
        setBonusSelected(bonusView, selected);
        if (selected) {
            setBonusDescription(bonus.getDescription(), bonus.getBonus());
        }
    }

    public final void setBonusSelected(View bonusView, boolean selected) {
        ImageView bonusImg = bonusView.findViewById(R.id.bonus_img);
        View mark = bonusView.findViewById(R.id.mark_selection);

        // There are three looks. With no local choice and no active bonus, every image is in color
        // without a mark. Otherwise the selected one shows its mark in color and the rest are
        // grayed.
        if (selectedBonus == -1 && ! isActivated()) {
            mark.setVisibility(View.GONE);
            bonusImg.setColorFilter(null);
        } else if (selected) {
            mark.setVisibility(View.VISIBLE);
            bonusImg.setColorFilter(null);
        } else {
            mark.setVisibility(View.GONE);
            bonusImg.setColorFilter(grayscaleFilter);
        }
    }

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.sanctuary_layout;
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        // The flag is cleared before loading, so a second visibility event does not start another
        // load.
        if (needsReload) {
            needsReload = false;
            loadData();
        }
    }

    @Override
    public void pauseView() {
        // The timer is stopped and dropped so it cannot update views while paused; refreshContent
        // creates a new one when needed.
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }
        returnToDispatcher();
        super.pauseView();
        // Marks the data stale so onViewVisible reloads it.
        needsReload = true;
    }

    /**
     * Requests the sanctuary again through the async service, and the refresh callback receives
     * the result. Without a controller nothing is sent.
     */
    public final void loadData() {
        if (controller != null) {
            SanctuaryViewBase vb = controller;
            AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class, new SanctuaryRefreshCallback(vb, vb.callback)).load(sanctuaryId);
        }
    }

    @Override 
    public void onCountdownFinished(int id) {
        // A finished countdown triggers a fresh load of the sanctuary.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the views go away, so no entry keeps updating a detached text
        // view.
        if (countdownTimer != null) {
            countdownTimer.reset();
            countdownTimer = null;
        }
        super.onDestroyView();
    }

    // ================================= USER ACTIONS =====================

    @Override
    public void onClick(View origin) {
        // Input is blocked before any branch runs. Branches that only show a dialog or toast
        // re-enable it at once; those that send a request do not.
        disableLayout();
        disableRootView();
        switch (origin.getId()) {
            case R.id.bonus_1: {
                onBonusClick(0);
            } break;
            case R.id.bonus_2: {
                onBonusClick(1);
            } break;
            case R.id.bonus_3: {
                onBonusClick(2);
            } break;
            case R.id.bonus_4: {
                onBonusClick(3);
            } break;
            case R.id.header_info: {
                // The info dialog shows the sanctuary description text taken from the model.
                AppUtils.newIconDialog(8
                        , getString(R.string.dialog_title_default)
                        , model.getSanctuaryInfo()
                        , R.drawable.img_system_messages_neutral
                        , null
                ).show(getFragmentManager(), "Info");
                enableRootView();
                enableLayout();
            } break;
            case R.id.activate: {
                // Picks the bonus at the local selection index, or null when nothing is selected
                // or the index is outside the array.
                SanctuaryEntity.Bonus bonus = (selectedBonus > -1 && model != null && model.getBonuses() != null && model.getBonuses().length > selectedBonus)
                        ? (model.getBonuses()[selectedBonus])
                        : (null);
                // With rights and a ritual available, having no selection shows a toast, while a
                // selection sends the activate request. With rights but no ritual available, a
                // not-enough-favor toast is shown.
                if (model.hasRights() && model.canStartRitual() && bonus == null) {
                    showInfoToast(getString(R.string.sanctuary_select_bonus), R.drawable.img_system_messages_negative, 0);
                    enableRootView(); enableLayout();
                } else if (model.hasRights() && model.canStartRitual()) {
                    int sanctuaryId = this.sanctuaryId;
                    int bonusId = bonus.getId();
                    SanctuaryViewBase vb = controller;
                    AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class, new SanctuaryLoadCallback(vb, vb.callback)).activate(sanctuaryId, bonusId);
                } else if (model.hasRights()) {
                    showInfoToast(getString(R.string.sanctuary_not_enough_favor), R.drawable.img_system_messages_negative, 0);
                    enableRootView(); enableLayout();
                }
            } break;
            case R.id.donate_button: {
                if (model.canDonate()) {
                    // The tag holds the row position set in onBindViewHolder.
                    int position = (int) origin.getTag();
                    // A row with no stored quantity donates one relic.
                    int quantity = relicAdapter.quantities.get(position, 1);
                    Relic relic = relicAdapter.relics.get(position);
                    int sanctuaryId = this.sanctuaryId;
                    int type = relic.getType();
                    int level = relic.getLevel();
                    SanctuaryViewBase vb = controller;
                    SanctuaryAsyncService service = AsyncServiceFactory.createAsyncService(SanctuaryAsyncService.class, new SanctuaryResultCallback(vb, vb.callback));
                    // The donation names the relic by type and level plus a count, such as 3
                    // relics of type 5 at level 2.
                    SanctuaryAsyncService.DonateRelic donateRelic = new SanctuaryAsyncService.DonateRelic();
                    donateRelic.setType(type);
                    donateRelic.setLevel(level);
                    donateRelic.setCount(quantity);
                    service.donate(sanctuaryId, donateRelic);
                } else {
                    showInfoToast(getString(R.string.sanctuary_donation_not_allowed), R.drawable.img_system_messages_negative, 0);
                    enableRootView(); enableLayout();
                }
            } break;
            case R.id.relic_img: {
                int position = (int) origin.getTag();
                Relic relic = relicAdapter.relics.get(position);
                // Relic info is looked up by relic type in the map that refreshContent hands to
                // the adapter.
                RelicInfoDialog.newInstance(relicAdapter.relicInfos.get(relic.getType())).show(getCallbackFragmentManager(), "RelicInfoDialog");
                enableRootView(); enableLayout();
            } break;
            default:{
                enableRootView();
                enableLayout();
            }
        }
    }

    // ================================ RecyclerView adapter ==============

    public static class RelicViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public URLImageView relicImage;
        public TextView countText;
        public IOEditText quantityEdit;
        public TextView hollyText;
        public IOButton donateButton;
        public View availableView;

        /**
         * Looks up every row view once for each inflated row.
         */
        public RelicViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.title);
            relicImage = itemView.findViewById(R.id.relic_img);
            countText = itemView.findViewById(R.id.available_count);
            quantityEdit = itemView.findViewById(R.id.donate_et);
            hollyText = itemView.findViewById(R.id.holly_amount);
            donateButton = itemView.findViewById(R.id.donate_button);
            availableView = itemView.findViewById(R.id.available);
        }
    }

    /**
     * Binds relics to rows. refreshContent replaces relics, relicInfos and donationEnabled.
     * quantities maps a row position to the amount chosen for donation, and 1 is assumed when
     * there is no entry.
     */
    public static class RelicAdapter extends RecyclerView.Adapter {

        public ArrayList<Relic> relics;
        public SparseIntArray quantities;
        public SparseArray<RelicInfo> relicInfos;
        public boolean donationEnabled;
        public int iconSize;

        public View.OnClickListener clickListener;

        public RelicAdapter(Context ctx, View.OnClickListener clickListener) {
            Resources res = ctx.getResources();
            this.clickListener = clickListener;
            // One dimension resource sets both the width and the height of relic icons.
            iconSize = res.getDimensionPixelSize(R.dimen.dp60);
            quantities = new SparseIntArray();
        }

        // an empty quantity field falls back to one relic
        public static void applyDefaultQuantity(RelicAdapter adapter, RelicViewHolder holder, int position) {
            // Only an empty field resets the quantity; a field with text keeps whatever the
            // watcher already stored.
            Editable quantityText = holder.quantityEdit.getEditableText();
            if (quantityText == null || quantityText.length() == 0) {
                adapter.quantities.put(position, 1);
                adapter.notifyItemChanged(position);
            }
        }

        @Override
        public int getItemCount() {
            return relics == null ? 0 : relics.size();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = BundleFactory.inflate(parent, R.layout.sanctuary_relic_item, parent, false);
            return new RelicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RelicViewHolder relicViewHolder = (RelicViewHolder) holder;

            Relic relic = relics.get(position);
            // relicInfos must hold an entry for every listed relic type, since info is used
            // directly.
            RelicInfo info = relicInfos.get(relic.getType());

            String name = LocaleHelper.format(holder.itemView.getContext().getString(R.string.relics_level), info.getName(), relic.getLevel());
            relicViewHolder.nameText.setText(name);

            // Underlines the count to mark it as tappable. Tapping it or the available area sets
            // the quantity to the full count.
            relicViewHolder.countText.setPaintFlags(relicViewHolder.countText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            relicViewHolder.countText.setText(NumberUtils.formatObject(relic.getCount()));
            RelicClickListener relicClickListener = new RelicClickListener(this, position, relic);
            relicViewHolder.countText.setOnClickListener(relicClickListener);
            relicViewHolder.availableView.setOnClickListener(relicClickListener);
            
            // The favor shown is the per-relic favor times the chosen amount; 40 favor times 3
            // gives 120.
            final int amount = quantities.get(position, 1);
            BundleFactory.setFormattedNumber(relic.getFavor() * amount, relicViewHolder.hollyText);

            relicViewHolder.relicImage.loadUrl(info.getUrl(), iconSize, iconSize);

            // Position tags let the fragment's onClick find the relic behind image and donate
            // taps.
            relicViewHolder.relicImage.setTag(position);
            relicViewHolder.relicImage.setOnClickListener(clickListener);

            relicViewHolder.donateButton.setTag(position);
            relicViewHolder.donateButton.setOnClickListener(clickListener);

            if (donationEnabled) {
                relicViewHolder.donateButton.setBackgroundResource(R.drawable.button_yellow_small_selector);
            } else {
                relicViewHolder.donateButton.setBackgroundResource(R.drawable.img_button_inactive_small);
            }

            // New listeners are created on each bind because each one captures this row's
            // position.
            relicViewHolder.quantityEdit.setOnEditorActionListener(new DonateEditorActionListener(this, relicViewHolder, position));
            relicViewHolder.quantityEdit.setEditTextonKeyPreImeListener(new DonateKeyPreImeListener(this, relicViewHolder, position));

            // The watcher is kept in the field's tag so it is added as a text listener only once
            // per view. Adding one per bind would stack watchers on recycled rows.
            DonateQuantityWatcher dqw = (DonateQuantityWatcher) relicViewHolder.quantityEdit.getTag();
            if (dqw == null) {
                dqw = new DonateQuantityWatcher();
                relicViewHolder.quantityEdit.addTextChangedListener(dqw);
                relicViewHolder.quantityEdit.setTag(dqw);
            }
            // The listener is detached while setText runs, so refilling the field on bind reports
            // no quantity and triggers no further notifyItemChanged. It is attached again
            // afterwards for user edits.
            dqw.listener = null;
            // The watcher's range fields are set to 0 through this relic's count before the text
            // is replaced.
            dqw.min = 0;
            dqw.max = relic.getCount();
            relicViewHolder.quantityEdit.setText(LocaleHelper.format("%s", amount));
            dqw.listener = new DonateQuantityListener(this, position);
        }
    }

    /**
     * Text watcher on a quantity field. After the inherited handling it parses the typed integer
     * and reports it to the attached listener.
     */
    public static class DonateQuantityWatcher extends IntRangeTextWatcher {

        public interface QuantityListener {
            public void onNewQuantity(int quantity);
        }

        public QuantityListener listener;

        public DonateQuantityWatcher() {
            // Starts with a 0 to 0 range; onBindViewHolder sets the real bounds for each row.
            super(0, 0);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            // Empty or non-numeric text, or a number beyond int range, parses to 0.
            int quantity = 0;
            if (s != null) {
                try {
                    quantity = Integer.parseInt(s.toString());
                } catch (NumberFormatException ex) {
                    quantity = 0;
                }
            }

            // Only quantities of one or more are reported, so clearing the field keeps the amount
            // stored before.
            if (listener != null && quantity >= 1) {
                listener.onNewQuantity(quantity);
            }
        }
    }

}
