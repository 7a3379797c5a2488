/*
 * Shows the bonus effects a player can roll for the current government: a title with a countdown,
 * then a positive and a negative section, each with its effect lines and a generate action.
 * refreshContent flattens the model into ListItem objects, and EffectsAdapter maps each item class
 * to a view type and holder. Header info, the set button, section headers and the action buttons
 * all route to onClick. onClick shows loading and disables the layout, then opens a dialog or
 * starts a GovernmentsAsyncService call through the controller. The view dismisses itself when
 * time runs out or bonuses are already active. The CountdownManager is shared with the adapter and
 * released in onDestroyView.
 */
package app.ui.governments;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.animation.flash.AppUtils;
import app.governments.GovernmentBonusEffectsCallback;
import app.governments.GovernmentBonusEffectsFallbackCallback;
import app.governments.GovernmentsDetailScreen;
import app.countdown.CountdownManager;
import app.ui.list.AbstractView;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.WrapContentLinearLayoutManager;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsBonusEffectsEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.governments.GovernmentsAsyncService;

public class GovernmentsBonusEffectsFragment extends AbstractView<GovernmentsBonusEffectsEntity, GovernmentsDetailScreen> implements View.OnClickListener, CountdownManager.CountdownListener {

	public ImageView headerImage;
	/**
	 * Government id read from the bundle; it stays 0 when there are no params or the key is
	 * absent, and only picks the header image here.
	 */
	public int currentGovernment;
	public String currentGovernmentName;
	/**
	 * Text shown when the header info icon is tapped; it stays null if there were no params.
	 */
	public String governmentInfo;
	public EffectsAdapter adapter;
    /**
     * Created in initUi with this fragment as its listener, handed to the adapter for the title
     * timer, and reset and cleared in onDestroyView.
     */
    public CountdownManager countdownManager;
	public View headerInfo;

    @Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.goverment_effects_view;
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup parent) {
		// The footer layout is chosen before super.setupFooter runs.
		baseFooterLayout = R.layout.goverment_effects_footer;
		super.setupFooter(inflater, parent);
	}

	@Override
	public void setupHeader(LayoutInflater inflater, ViewGroup parent) {
		// The header layout is chosen before super.setupHeader runs.
		baseHeaderLayout = R.layout.governments_header;
		super.setupHeader(inflater, parent);
	}

	@Override
	public void initUi(View parentView) {
		headerImage = parentView.findViewById(R.id.governments_header_image);
		headerInfo = parentView.findViewById(R.id.governments_header_info);
		headerInfo.setOnClickListener(this);
		RecyclerView recycler = parentView.findViewById(R.id.recycler);
		recycler.setLayoutManager(new WrapContentLinearLayoutManager(parentView.getContext(), RecyclerView.VERTICAL, false));
		// The manager must exist before the adapter, which keeps a reference to it for binding the
		// timer row.
		countdownManager = new CountdownManager(this);
		recycler.setAdapter(adapter = new EffectsAdapter(countdownManager, this));

		// Without params, the name and info stay null and the government stays 0.
		if (params != null) {
			governmentInfo = params.getString("government_info", "");
			// These keys, including the spelling "currentGovermentName", must match the ones
			// GovernmentsTabHostFragment puts in the bundle.
			currentGovernmentName = params.getString("currentGovermentName", "");
			currentGovernment = params.getInt("currentGovernment", 0);
		}
		headerImage.setImageResource(IconMapper.getGovernmentHeader(currentGovernment));

		IOButton setBtn = parentView.findViewById(R.id.set_btn);
		setBtn.setOnClickListener(this);
	}

	@Override
	public void refreshContent() {
		ArrayList<ListItem> items = new ArrayList<>();

		// With no model, the empty list still replaces the adapter's items, which clears the
		// screen.
		if (model != null) {
			long leftTime = model.getLeftTime();
			// Nothing is left to choose once the timer is at or below zero or bonuses are already
			// active, so the view closes without touching the adapter.
			if (leftTime <= 0 || model.getHasActiveBonuses()){
				dismissView();
				return;
			}
			// Items are added in this fixed order: timer, positive section, positive effects,
			// positive action, negative section, negative effects, negative action; two positive
			// and one negative bonus give 8 rows.
			String title = getString(R.string.set_bonus_effects_title, currentGovernmentName);
			items.add(new TimerItem(title, leftTime));
			// The BooleanItem flag marks the section as positive or negative, and its text becomes
			// the section's tap-to-read info.
			items.add(new BooleanItem(model.getPositiveInfo(), true));
			addBonusItems(items, model.getPositiveBonuses(), true);
			// The checked flag on each ActionItem records its side; onClick reads it back from the
			// button tag.
			items.add(new ActionItem(model.getPricePositive(), true));
			items.add(new BooleanItem(model.getNegativeInfo(), false));
			addBonusItems(items, model.getNegativeBonuses(), false);
			items.add(new ActionItem(model.getPriceNegative(), false));
		}
		adapter.items = items;
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCountdownFinished(int id) {
		dismissView();
	}

	public final void addBonusItems(@NonNull ArrayList<ListItem> items, String[] bonuses, boolean checked) {
		// A null array adds nothing; each string becomes a CheckItem whose flag picks a check or
		// cancel icon.
		if (bonuses != null)
			for (String item : bonuses)
				items.add(new CheckItem(item, checked));
	}

	public final void generateBonusses(boolean isPositive) {
        GovernmentsAsyncService service = AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentBonusEffectsCallback(controller, controller.callback));
        // The side is sent as 1 for positive and 0 for negative; the result goes to
        // GovernmentBonusEffectsCallback.
        service.generateAdditinalBonusses(isPositive ? 1 : 0);
	}

	@Override
	public String getTitle() {
		return getString(R.string.bonus_effects);
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Returning before showLoading leaves the layout untouched when there is no data.
		if (model == null) {
			return;
		}
		// Each branch that only shows a dialog or matches nothing must undo this loading state, as
		// showInfoDialog and the default branch do.
		showLoading();
		disableLayout();
		switch (v.getId()) {
			// A section header tap: its tag holds the info text bound in onBindViewHolder.
			case net.drasato.pocketkingdom.R.id.text: {
				String text = (String)v.getTag();
				showInfoDialog(LocaleHelper.format("%s:\n\n%s", getString(R.string.bonus_effects_all_title), text));
			} break;
			case R.id.generate_payed_btn: {
				// The tag is the ActionItem's checked flag, true for the positive side.
				boolean isPositive = (boolean) v.getTag();
				int cost = isPositive ? model.getPricePositive() : model.getPriceNegative();

				// With a price of 50, 50 diamonds are enough, while 40 open the shortage dialog
				// instead.
				if (cost <= model.getAvailableDiamonds()) {
					generateBonusses(isPositive);
				} else {
					showNotEnoughDiamondsDialog(model.getAvailableDiamonds(), cost);
				}
			} break;
			// The free button skips the diamond check; it is only shown when the price is 0 or
			// below.
			case R.id.generate_btn:
				generateBonusses((boolean) v.getTag());
				break;
			case R.id.governments_header_info:
				showInfoDialog(governmentInfo);
				break;
			case R.id.set_btn: {
                // Applying the bonuses goes through the fallback callback rather than the generate
                // callback.
                GovernmentsAsyncService service = AsyncServiceFactory.createAsyncService(GovernmentsAsyncService.class, new GovernmentBonusEffectsFallbackCallback(controller, controller.callback));
                service.setAdditinalBonusses();
			} break;
			default:
				hideLoading();
				enableLayout();
				break;
		}
	}

	/**
	 * After the dialog is shown, loading is hidden and the layout is re-enabled, undoing the state
	 * that onClick set.
	 */
	public final void showInfoDialog(String info) {
		AppUtils.newIconDialog(8, getString(R.string.dialog_title_default),
				info, R.drawable.img_system_messages_neutral, null).show(getCallbackFragmentManager(), "Info");
		hideLoading();
		enableLayout();
	}

	public static abstract class ListItem {
		public String text;

		public ListItem(String text) {
			this.text = text;
		}
	}

	/**
	 * The checked flag drives the icon for effect lines and marks the side for sections and
	 * actions.
	 */
	public static class CheckItem extends ListItem {
		public boolean checked;

		public CheckItem(String text, boolean checked) {
			super(text);
			this.checked = checked;
		}
	}

	/**
	 * This subclass is tested before CheckItem in getItemViewType, so it renders as a section
	 * header.
	 */
	public static class BooleanItem extends CheckItem {
		public BooleanItem(String text, boolean checked) {
			super(text, checked);
		}
	}

	/**
	 * It carries no text; the price decides between the paid and free button.
	 */
	public static class ActionItem extends CheckItem {
		public int price;

		public ActionItem(int price, boolean payed) {
			super(null, payed);
			this.price = price;
		}
	}

	public static class TimerItem extends ListItem {

		/**
		 * Kept in seconds; binding converts it to milliseconds.
		 */
		public long remainingSeconds;

		public TimerItem(String text, long seconds) {
			super(text);
			remainingSeconds = seconds;
		}
	}

	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView text;

		public ItemViewHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(net.drasato.pocketkingdom.R.id.text);
		}
	}

	public static class TitleViewHolder extends RecyclerView.ViewHolder {
		public TextView title;
		public TextView timer;

		public TitleViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(net.drasato.pocketkingdom.R.id.text);
			timer = itemView.findViewById(R.id.timer);
		}
	}


	public static class SectionViewHolder extends RecyclerView.ViewHolder {
		public TextView text;

		public SectionViewHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(net.drasato.pocketkingdom.R.id.text);
		}
	}

	public static class ActionViewHolder extends RecyclerView.ViewHolder {
		public IOButton generateButton;
		public IOButton generatePayedButton;
		public TextView priceView;

		public ActionViewHolder(View itemView) {
			super(itemView);
			generateButton = itemView.findViewById(R.id.generate_btn);
			generatePayedButton = itemView.findViewById(R.id.generate_payed_btn);
			priceView = itemView.findViewById(R.id.price);
		}
	}



	public static class EffectsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		/**
		 * Null until the first refreshContent, when getItemCount reports 0.
		 */
		public ArrayList<ListItem> items;
		public View.OnClickListener clickListener;
		/**
		 * Set to null in onDestroyView.
		 */
		public CountdownManager callback;

		public EffectsAdapter(CountdownManager callback, View.OnClickListener clickListener) {
			this.clickListener = clickListener;
			this.callback = callback;
		}

		@Override
		public int getItemCount() {
			return items == null ? 0 : items.size();
		}

		// 1 = title with timer, 2 = section header, 3 = effect line, 4 = generate buttons
		@Override
		public int getItemViewType(int position) {
			ListItem item = items.get(position);
			// BooleanItem and ActionItem must be tested before CheckItem because both extend it; a
			// TimerItem matches none and gets 1.
			return item instanceof BooleanItem ? 2 : item instanceof ActionItem ? 4 :
					item instanceof CheckItem ? 3 : 1;

		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
			ListItem item = items.get(position);
			if (holder instanceof TitleViewHolder) {
				TitleViewHolder vh = (TitleViewHolder)holder;
				TimerItem ti = (TimerItem)item;
				vh.title.setText(ti.text);
                // 90 seconds become 90000 ms for the formatter and the countdown entry.
                long leftTimeMls = ti.remainingSeconds * 1000;

                if (leftTimeMls <= 0) {
                	callback.notifyListener();
                }
				// Removal runs on every bind, so the entry for this id is only added back when
				// time is left.
				callback.removeEntry(R.id.timer);
                if (leftTimeMls > 0) {
                	vh.timer.setText(TimeFormatter.formatDuration(leftTimeMls, true));
					vh.timer.setVisibility(View.VISIBLE);
					callback.addEntry(new CountdownManager.Entry2(leftTimeMls, R.id.timer, vh.timer));
				} else {
					vh.timer.setVisibility(View.GONE);
				}
			} else if (holder instanceof SectionViewHolder) {
				SectionViewHolder vh = (SectionViewHolder)holder;
				BooleanItem bi = (BooleanItem)item;
				if (bi.checked) {
					vh.text.setText(R.string.positive);
				} else {
					vh.text.setText(R.string.negative);
				}

				// The hidden info text rides on the tag for onClick's text branch.
				vh.text.setTag(bi.text);
				vh.text.setOnClickListener(clickListener);
			} else if (holder instanceof ItemViewHolder) {
				ItemViewHolder vh = (ItemViewHolder)holder;
				CheckItem ci = (CheckItem)item;
				int resId = ci.checked ? R.drawable.daily_quests_icon_checked : R.drawable.img_cancel_icon;
				// In right-to-left locales the icon moves to the right side and the text aligns
				// right.
				if (LocaleHelper.isRtl) {
					vh.text.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
					vh.text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
				} else {
					vh.text.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
					vh.text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				}
				vh.text.setText(ci.text);
			} else if (holder instanceof ActionViewHolder) {
				ActionViewHolder vh = (ActionViewHolder)holder;
				ActionItem ai = (ActionItem)item;
				// Only one button is visible, and the hidden one has its listener cleared so it
				// can't fire.
				if (ai.price > 0) {
					vh.generatePayedButton.setVisibility(View.VISIBLE);
					vh.generatePayedButton.setOnClickListener(clickListener);
					vh.generateButton.setVisibility(View.GONE);
					vh.generateButton.setOnClickListener(null);
					BundleFactory.setNumberText(ai.price, vh.priceView);
					vh.priceView.setVisibility(View.VISIBLE);
				} else {
					vh.generatePayedButton.setVisibility(View.GONE);
					vh.generatePayedButton.setOnClickListener(null);
					vh.generateButton.setVisibility(View.VISIBLE);
					vh.generateButton.setOnClickListener(clickListener);
					vh.priceView.setVisibility(View.GONE);
				}
				// Both buttons carry the side flag, whichever is shown.
				vh.generatePayedButton.setTag(ai.checked);
				vh.generateButton.setTag(ai.checked);
			}
		}

		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			switch (viewType) {
				case 2:
					return new SectionViewHolder(inflater.inflate(R.layout.goverment_effects_section, parent, false));
				case 3:
					return new ItemViewHolder(inflater.inflate(R.layout.goverment_effects_item, parent, false));
				case 4:
					return new ActionViewHolder(inflater.inflate(R.layout.goverment_effects_action, parent, false));
				// Type 1 and any unknown type get the title row.
				default:
					return new TitleViewHolder(inflater.inflate(R.layout.goverment_effects_title, parent, false));
			}
		}
	}

    @Override
    public void onDestroyView() {
		// The adapter's manager reference is dropped and the manager is reset before the base
		// teardown, so countdowns stop referring to this view.
		if (adapter != null) {
			adapter.callback = null;
		}
		if (countdownManager != null) {
			countdownManager.reset();
			countdownManager = null;
		}
		super.onDestroyView();
	}
}
