/*
 * Shows one government's details as a four-section list (slogan, bonus effects, positive effects,
 * negative effects) with a footer button and an optional countdown. initUi builds the adapter and
 * views. refreshContent then looks up the government with the id in governmentId in the loaded
 * model, writes its arrays into the adapter's public fields and calls notifyDataSetChanged, so
 * governmentId must be set and initUi must have run first. The footer depends on the model: it is
 * hidden under anarchy, replaced by a bonus footer for the current government, and otherwise shows
 * an activate button. A click on that button shows a warning dialog, sends an activation request,
 * or shows an info dialog.
 */
package app.ui.governments;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.countdown.CountdownTextTimer;
import app.governments.GovernmentsCallback;
import app.governments.GovernmentsScreen;
import app.ui.adapter.SectionedGridAdapter;
import app.ui.helpers.LocaleHelper;
import tabs.BaseTabFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;

public class GovernmentsFragment extends BaseTabFragment<GovernmentsEntity, GovernmentsScreen> implements View.OnClickListener {

    public RecyclerView recyclerView;
    public GovernmentsAdapter adapter;
    /**
     * Key into model.getGovernments() as a decimal string. It is also compared with the model's
     * current government, and the value 10 turns the countdown on.
     */
    public int governmentId;
    public RelativeLayout timerContainer;
    public TextView timerTextView;
    /**
     * Kept in a field so it can be cancelled before a new one starts and when the fragment is
     * destroyed.
     */
    public CountdownTextTimer countDownTimer;

    @Override
    public boolean shouldUseDefaultTransition() {
        return false;
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.government_normal_tab_layout;
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Selects the single-button footer layout; setupFooter looks up footer_single_button in
        // it.
        baseFooterLayout = R.layout.item_button_footer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks writing to the timer text after the fragment is gone, and
        // the null marks that no timer is running.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void setupFooter(LayoutInflater inflater, ViewGroup container) {
        super.setupFooter(inflater, container);
        Button btn = (Button) container.findViewById(R.id.footer_single_button);
        btn.setText(getString(R.string.premium_activate));
        // Clicks on the footer button go to this fragment's onClick.
        btn.setOnClickListener(this);
    }

    @Override
    public void initUi(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // The adapter is created before any model arrives, so its effect arrays stay null until
        // refreshContent fills them.
        adapter = new GovernmentsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        timerContainer = (RelativeLayout) v.findViewById(R.id.timer_container);
        timerTextView = (TextView) v.findViewById(R.id.timer_text_view);
    }

    @Override
    public void refreshContent() {
        // Does nothing until a model with a governments map has loaded.
        if (model == null || model.getGovernments() == null) {
            return;
        }

        // The map is keyed by string, so governmentId 3 reads the entry under "3".
        GovernmentsEntity.Government government =
                model.getGovernments().get(String.valueOf(governmentId));

        String[] positiveEffects = government.getPositives();
        String[] negativeEffects = government.getNegatives();
        String title = government.getSlogan();

        // These fields feed sections 0, 2 and 3, and the item counts of sections 2 and 3 are the
        // lengths of these arrays.
        adapter.positiveEffects = positiveEffects;
        adapter.negativeEffects = negativeEffects;
        adapter.title = title;

        // Chooses one of three footer states: anarchy data present, this government is the current
        // one, or any other government.
        if (model.getAnarchyData() != null) {
            //anarchy
            hideFooter();
        } else if (governmentId == model.getCurrentGovernment()) {
            //current government
            //add simple footer

            setChildLayout(R.layout.simple_footer);

            // Show footer
            showFooter();

            // Reads the text view from the footer after setChildLayout has put simple_footer in
            // place.
            TextView messageText = baseViewFooter.findViewById(R.id.tv_footer);
            messageText.setText(R.string.wonder_active_text);

            GovernmentsEntity.AdditionalBonusses additionalBonusses =
                    model.getAdditionalBonusses();
            if (additionalBonusses != null) {
                // Days until the bonuses expire, clamped at zero. With 7 days per generation and 5
                // days since the last one this gives 2; with 9 days since, it gives -2, clamped to
                // 0, and the header then shows the 24-hour text.
                int daysLeft =
                        Math.max(0, additionalBonusses.getDaysPerGeneration() - additionalBonusses.getDaysFromLastGeneration());
                ArrayList<GovernmentsAdapter.BonusEntry> entries = new ArrayList<>();
                // Positive effects are added before negative ones, so section 1 lists them in that
                // order, each flagged for its icon.
                adapter.addBonusEntries(entries, additionalBonusses.getPositiveEffects(), true);
                adapter.addBonusEntries(entries, additionalBonusses.getNegativeEffects(), false);
                adapter.bonusEntries = entries;
                adapter.expireDays = daysLeft;
            } else {
                ArrayList<GovernmentsAdapter.BonusEntry> entries = new ArrayList<>();
                // A null list adds nothing, so section 1 ends up empty and its header shows the
                // 24-hour text.
                adapter.addBonusEntries(entries, null, true);
                adapter.addBonusEntries(entries, null, false);
                adapter.bonusEntries = entries;
                adapter.expireDays = 0;
            }
        } else {
            //not current government
            showFooter();
        }

        // Rebinds every section, including the bonus header, which reads expireDays at bind time.
        adapter.notifyDataSetChanged();

        //setup timer
        if (governmentId == 10) {
            // Only governmentId 10 shows the timer container; every other id hides it.
            timerContainer.setVisibility(View.VISIBLE);

            // The parent fragment must be a GovernmentsTabHostFragment, or this cast throws.
            // nextUpdateTime must be on the SystemClock.elapsedRealtime() time base for this
            // subtraction to give remaining milliseconds.
            long nextUpdateTime = ((GovernmentsTabHostFragment) getParentFragment()).nextUpdateTime;
            // With nextUpdateTime 125000 and an elapsed time of 120000 this gives 5000 ms left.
            long millisLeft = nextUpdateTime - SystemClock.elapsedRealtime();

            // Without this, each refresh would start another timer writing to the same text view.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // When no time is left, no timer starts and the text view keeps its previous text.
            if (millisLeft > 0) {
                countDownTimer = new CountdownTextTimer(millisLeft, new DismissListener(this));
                // The weak reference does not keep the text view alive, so the timer can outlive
                // the view without holding it.
                countDownTimer.textRef = new WeakReference<>(timerTextView);
                countDownTimer.start();
            }

        } else {
            timerContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // The sound plays on every click, before any branch is chosen.
        playSoundFx();
        // getCanUse decides between the activation path and the info dialog that explains why
        // activation is not possible.
        if (model.getCanUse()) {
            // When the model carries a change warning, no request is sent here; the confirmation
            // dialog receives an ActivateGovernmentListener for this fragment.
            if (model.getChangeWarning() != null) {

                String title = model.getChangeWarning().getMessage();
                String[] warningStrin = model.getChangeWarning().getNegatives();
                ActivateGovernmentListener listener = new ActivateGovernmentListener(this);
                GovernmentsDialog dialog = new GovernmentsDialog();
                dialog.title = title;
                dialog.governmentNames = warningStrin;
                dialog.listener = listener;

                // The dialog reads these keys by name, so their spelling must match exactly what
                // it looks up, including the "bnt" forms.
                Bundle args = new Bundle();
                args.putInt("title_txt_id", R.string.dialog_title_confirmation);
                args.putInt("icon_r_id", R.drawable.img_system_messages_question);
                args.putInt("layout_r_id_scrollable", R.layout.dialog_governments_warning);
                args.putInt("negative_btn_txt_id", R.string.no);
                args.putBoolean("negative_bnt", true);
                args.putInt("positive_bnt_txt_id", R.string.yes);
                args.putBoolean("positive_bnt", true);
                dialog.setArguments(args);
                dialog.show(getCallbackFragmentManager(), "government_warning_dialog");

            } else {
                // With no warning, the activation request is sent at once for this governmentId,
                // with a callback built from the controller and its own callback.
                GovernmentsScreen governmentsController = this.controller;
                int id = this.governmentId;
                AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class,
                        new GovernmentsCallback(governmentsController, governmentsController.callback))
                        .activateGovernment(id);
            }
        } else { //The player can not activate a government.
            // The info dialog shows the model's explanation and gets a
            // NavigateCentralizationListener for this fragment as its button listener.
            String info = model.getCantActivateInfo();
            NavigateCentralizationListener listener = new NavigateCentralizationListener(this);
            GovernmentsInfoDialog infoDialog = new GovernmentsInfoDialog();
            infoDialog.infoText = info;
            infoDialog.listener = listener;

            Bundle args = new Bundle();
            args.putInt("title_txt_id", R.string.dialog_title_default);
            args.putInt("layout_r_id", R.layout.dialog_governments_navigation);
            args.putInt("negative_btn_txt_id", R.string.close);
            args.putBoolean("negative_bnt", true);
            args.putInt("positive_bnt_txt_id", R.string.go_there);
            args.putBoolean("positive_bnt", true);
            infoDialog.setArguments(args);
            infoDialog.show(getCallbackFragmentManager(), "government_navigation_dialog");
        }
    }

    /**
     * Always has four sections: 0 is the slogan, 1 the bonus entries, 2 the positive effects and 3
     * the negative effects. The view types -2, -1, 42 and 666 link getHeaderViewType and
     * getItemTypeInSection to onCreateViewHolder and to the casts in the bind methods, so change
     * them together.
     */
    public static class GovernmentsAdapter extends SectionedGridAdapter<RecyclerView.ViewHolder> {

        public String[] positiveEffects;
        public String[] negativeEffects;
        public String title;

        public ArrayList<BonusEntry> bonusEntries;
        public int expireDays;

        /**
         * Appends to entries without clearing it; a null list adds nothing.
         */
        public final void addBonusEntries(ArrayList<BonusEntry> entries, ArrayList<String> list, boolean positive) {
            if (list != null) {
                for (String effect : list) {
                    entries.add(new BonusEntry(effect, positive));
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the four view types returned by getHeaderViewType and getItemTypeInSection are
            // handled here.
            RecyclerView.ViewHolder viewHolder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case -2:
                    View headerView =
                            inflater.inflate(R.layout.item_government_header, parent, false);
                    viewHolder = new HeaderViewHolder(headerView);
                    break;
                case -1:
                    View infoView = inflater.inflate(R.layout.item_government_info, parent, false);
                    viewHolder = new InfoViewHolder(infoView);
                    break;
                case 42:
                    View bonusHeaderView =
                            inflater.inflate(R.layout.item_government_bonus_header, parent, false);
                    viewHolder = new BonusHeaderViewHolder(bonusHeaderView, null);
                    break;
                case 666:
                    View infoHeaderView =
                            inflater.inflate(R.layout.item_government_info_header, parent, false);
                    viewHolder = new InfoHeaderViewHolder(infoHeaderView);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void bindHeader(RecyclerView.ViewHolder viewHolder, int section) {
            // Header holders of type -2 are shared by sections 0, 2 and 3. A holder collapsed for
            // section 0 can be recycled into section 2 or 3, which is why those cases restore
            // WRAP_CONTENT height and VISIBLE.
            switch (section) {
                case 0:
                    // The first section shows no header
                    viewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, 0));
                    // Zero height plus GONE lets the slogan open the list with no header above it.
                    viewHolder.itemView.setVisibility(View.GONE);
                    break;
                case 1:
                    BonusHeaderViewHolder bonusHeaderViewHolder = (BonusHeaderViewHolder) viewHolder;
                    bonusHeaderViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    bonusHeaderViewHolder.itemView.setVisibility(View.VISIBLE);
                    Context context = viewHolder.itemView.getContext();
                    String bonusDuration;
                    // expireDays of 0 falls through to a fixed 24-hour text.
                    if (expireDays > 0) {
                        bonusDuration =
                                LocaleHelper.format(context.getString(R.string.bonus_effects_expire_days), expireDays);
                    } else {
                        bonusDuration =
                                LocaleHelper.format(context.getString(R.string.bonus_effects_expire_hours), 24);
                    }
                    String expireInText = context.getString(R.string.bonus_effects_expire);
                    String expireInString = LocaleHelper.format("%s: %s", expireInText, bonusDuration);
                    SpannableStringBuilder expireInSpannable =
                            new SpannableStringBuilder(expireInString);
                    ForegroundColorSpan expireInSpan =
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.TextColorGold));
                    // The "+2" covers the ": " that the format places after the label. For a
                    // 7-letter label and "Expires: 3 days", gold spans indices 0 to 9 ("Expires:
                    // ") and white spans 9 to the end.
                    expireInSpannable.setSpan(expireInSpan, 0, expireInText.length()+2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.TextColorWhite));
                    expireInSpannable.setSpan(whiteSpan, expireInText.length()+2, expireInString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    bonusHeaderViewHolder.expireText.setText(expireInSpannable);
                    break;
                case 2:
                    HeaderViewHolder positiveHeaderViewHolder = (HeaderViewHolder) viewHolder;
                    positiveHeaderViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    positiveHeaderViewHolder.itemView.setVisibility(View.VISIBLE);
                    positiveHeaderViewHolder.headerText.setText(R.string.positive);
                    break;
                case 3:
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                    headerViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    headerViewHolder.itemView.setVisibility(View.VISIBLE);
                    headerViewHolder.headerText.setText(R.string.negative);
                    break;
            }
        }

        @Override
        public void bindItemInSection(RecyclerView.ViewHolder holder, int section, int position, int absolutePosition) {
            // position is relative to the section, while absolutePosition counts across the whole
            // list.
            switch (section) {
                case 0: {
                    ((InfoHeaderViewHolder) holder).infoText.setText(title);
                    break;
                }
                case 1: {
                    // Indexes the list built in refreshContent, so positive entries come before
                    // negative ones.
                    BonusEntry bonusEntry = bonusEntries.get(position);
                    String text = bonusEntry.text;
                    int icon = 0;
                    if (bonusEntry.positive) {
                        icon = R.drawable.daily_quests_icon_checked;
                    } else {
                        icon = R.drawable.img_cancel_icon;
                    }

                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    infoViewHolder.text.setText(text);
                    infoViewHolder.stateIcon.setImageResource(icon);
                    break;
                }
                case 2: {
                    // Section 2 uses the checked icon and section 3 the cancel icon, matching the
                    // icons given to bonus entries.
                    String text = positiveEffects[position];
                    int icon = R.drawable.daily_quests_icon_checked;
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    infoViewHolder.text.setText(text);
                    infoViewHolder.stateIcon.setImageResource(icon);
                    break;
                }
                case 3: {
                    String text = negativeEffects[position];
                    int icon = R.drawable.img_cancel_icon;
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    infoViewHolder.text.setText(text);
                    infoViewHolder.stateIcon.setImageResource(icon);
                    break;
                }
                default: {
                    // Clears both the text and the icon so a recycled holder shows nothing stale.
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    infoViewHolder.text.setText("");
                    infoViewHolder.stateIcon.setImageResource(0);
                }
            }
        }

        @Override
        public int getSectionCount() {
            // Fixed at four, even when a section has no items; its header is still bound.
            return 4;
        }

        @Override
        public int getItemCountInSection(int section) {
            switch (section) {
                case 0:
                    return 1;
                case 1:
                    // bonusEntries stays null until the current-government branch of
                    // refreshContent sets it, so the section counts as empty until then.
                    return bonusEntries != null ? bonusEntries.size() : 0;
                case 2:
                    // Assumes refreshContent has already set the arrays before the list asks for
                    // counts.
                    return positiveEffects.length;
                case 3:
                    return negativeEffects.length;
                default:
                    return 0;
            }
        }

        @Override
        public int getItemTypeInSection(int section, int relativePosition, int absolutePosition) {
            // Section 0 items use type 666 (InfoHeaderViewHolder) and all others use -1
            // (InfoViewHolder), matching the casts in bindItemInSection.
            switch (section) {
                case 0:
                    return 666;
                default:
                    return -1;
            }
        }

        @Override
        public int getHeaderViewType(int section) {
            // Section 1's header uses type 42 (BonusHeaderViewHolder) and every other header uses
            // -2 (HeaderViewHolder), matching the casts in bindHeader.
            switch (section) {
                case 1:
                    return 42;
                default:
                    return -2;
            }
        }

        /**
         * One bonus line: positive picks the checked icon and negative picks the cancel icon.
         */
        public static class BonusEntry {

            public String text;
            public boolean positive;

            public BonusEntry(String text, boolean positive) {
                this.text = text;
                this.positive = positive;
            }
        }
    }

    public static class InfoViewHolder extends RecyclerView.ViewHolder {

        public TextView text;

        public ImageView stateIcon;

        public InfoViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.item_government_info_tv);
            stateIcon = (ImageView) itemView
                    .findViewById(R.id.item_government_info_state_icon);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView
                    .findViewById(R.id.government_header_text_view);
            // The cast requires the header text's parent in item_government_header to be a
            // LinearLayout. For right-to-left locales the text is pushed to the right edge.
            if (LocaleHelper.isRtl) {
                LinearLayout.LayoutParams params =
                        (LinearLayout.LayoutParams) headerText.getLayoutParams();
                params.gravity = Gravity.RIGHT;
                headerText.setLayoutParams(params);
            }
        }
    }

    public static class BonusHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView expireText;

        /**
         * Only the expire text view is read from the view; the listener argument is not kept.
         */
        public BonusHeaderViewHolder(View view, ActivateGovernmentListener activateGovernmentListener) {
            super(view);
            expireText = (TextView) view.findViewById(R.id.expire_in);
        }
    }

    public static class InfoHeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView infoText;

        public InfoHeaderViewHolder(View view) {
            super(view);
            infoText = (TextView) view.findViewById(R.id.governments_info_text_view);
            // Right-aligns the slogan text for right-to-left locales.
            if (LocaleHelper.isRtl) {
                infoText.setGravity(Gravity.RIGHT);
            }
        }
    }
}
