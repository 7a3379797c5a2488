/*
 * Base list tab for festivals: each row is a province from FestivalsEntity, under a header with a
 * title, rules button, total price and start-all button. refreshContent totals the prices of rows
 * whose timer has run out and decides whether start-all is enabled. bindItemView lays out each row
 * and stores the id, price and currency as tags on the start button for FestivalClickListener.
 * Subclasses set currencyIcon and instantMode in initUi and supply reloadData and startSingle.
 * pauseView and onViewVisible defer a reload until the tab is shown again.
 */
package app.festivals;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;

import app.animation.flash.AppUtils;
import app.ui.dialog.ButtonDialog;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.TimeFormatter;
import app.ui.helpers.ViewHolders;
import l.a.a.a.r.a.festivals.FestivalsController;
import app.ui.list.AbstractView;
import app.premium.diamonds.NotEnoughDiamondsDialog;
import tabs.AdapterTabFragment;
import app.ui.adapter.CountdownAdapter;
import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.festivals.FestivalsEntity;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class FestivalFragment extends AdapterTabFragment {
	/**
	 * pauseView sets this when it stops an existing adapter, and onViewVisible clears it.
	 */
	public boolean pendingReload;
	public boolean rightToLeft;
	public int totalCost;
	public String title;
	public int currencyIcon;
	/**
	 * This is boxed, so subclasses must assign it before refreshContent or binding unbox it; a
	 * null would throw.
	 */
	public Boolean instantMode;
	/**
	 * Set in refreshContent and read by FestivalClickListener to decide whether start-all checks
	 * the diamond balance.
	 */
	public Boolean canStartAll;
	public ImageView headerInfoButton;
	public TextView totalPriceView;
	public int redTextColor;
	public int greenTextColor;
	public int defaultTextColor;
	public TextView priceView;
	public Button startAllButton;

	/**
	 * One instance is created per fragment and shared by the header buttons and every row's start
	 * button.
	 */
	public AbstractView<FestivalsEntity, FestivalsController>.ViewClickListener clickListener;

	public FestivalFragment() {
		this.clickListener = new FestivalClickListener(this);
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		this.rightToLeft = LocaleHelper.isRtl;
		this.title = "";
		this.redTextColor = getResources().getColor(R.color.TextColorRed);
		this.defaultTextColor = getResources().getColor(R.color.TextColorInDefaultBackground);
		this.greenTextColor = getResources().getColor(R.color.TextColorGreen);
		this.itemsEnabled = false;
	}

	@Override
	public void pauseView() {
		super.pauseView();
		CountdownAdapter adapter = (CountdownAdapter) this.adapter;
		if (adapter != null) {
			// The countdown is stopped while paused, and the flag makes the next onViewVisible
			// rebuild and reload.
			adapter.running = false;
			this.pendingReload = true;
		}
	}

	@Override
	public void refreshContent() {
		super.refreshContent();
		FestivalsEntity.ProvincesItem[] provincesItems = ((FestivalsEntity) this.model).getProvinces();
		// With no provinces the header views keep their previous state.
		if (provincesItems == null) {
			return;
		}
		int provincesCost = 0;
		int availableFestivalsCount = 0;
		for (FestivalsEntity.ProvincesItem provinceItem : provincesItems) {
			int price = provinceItem.getPrice();
			// A row is available once its timer is zero or negative.
			boolean festivalAvailable = provinceItem.getTimeLeft() <= 0;
			if (festivalAvailable) {
				provincesCost += price;
				availableFestivalsCount++;
			}
			int currentHappiness = provinceItem.getCurrentHappiness();
			int maxHappiness = provinceItem.getMaxHappiness();
			boolean isMaxHappiness = currentHappiness == maxHappiness;
			// In instant mode, a province at max happiness whose timer has run out is taken back
			// out.
			boolean canStartGradualInstantlyMode = this.instantMode && isMaxHappiness && provinceItem.getTimeLeft() <= 0;
			// One row can be added and subtracted in the same pass, so its net effect is zero.
			if (canStartGradualInstantlyMode) {
				provincesCost -= price;
				availableFestivalsCount--;
			}
		}
		if (this.rightToLeft) {
			this.totalPriceView.setCompoundDrawablesWithIntrinsicBounds(this.currencyIcon, 0, 0, 0);
		} else {
			this.totalPriceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.currencyIcon, 0);
		}
		// Example: available rows priced 10 and 20 give a provincesCost of 30 and a totalCost of
		// 15; a sum of 31 also gives 15.
		this.totalCost = provincesCost / 2;
		// Clamped so the header never shows a negative total.
		if (totalCost < 0) {
			totalCost = 0;
		}
		BundleFactory.setNumberText(totalCost, this.totalPriceView);
		boolean hasEnoughCurrency;
		if (this.currencyIcon == R.drawable.img_res_gold) {
			// A balance equal to the total counts as enough.
			hasEnoughCurrency = ((FestivalsEntity) this.model).getGold() >= totalCost;
		} else {
			hasEnoughCurrency = ((FestivalsEntity) this.model).getDiamonds() >= totalCost;
		}
		int textColor = hasEnoughCurrency ? this.defaultTextColor : this.redTextColor;
		boolean hasMultipleAvailableFestivals = availableFestivalsCount > 1;
		// Start-all needs the currency check and at least two available rows.
		boolean canStartAllFestivals = hasEnoughCurrency && hasMultipleAvailableFestivals;
		this.totalPriceView.setTextColor(textColor);
		this.startAllButton.setEnabled(canStartAllFestivals);
		this.canStartAll = hasMultipleAvailableFestivals && currencyIcon == R.drawable.img_res_diamonds;
		// On diamond tabs, two or more available rows enable the button even when the balance is
		// short. The click handler then shows the shortfall dialog instead.
		if (canStartAll) {
			this.startAllButton.setEnabled(true);
		}
		// The header total and start-all button are hidden when there are zero or one provinces.
		if (provincesItems.length <= 1) {
			this.totalPriceView.setVisibility(View.GONE);
			this.startAllButton.setVisibility(View.GONE);
		} else {
			this.totalPriceView.setVisibility(View.VISIBLE);
			this.startAllButton.setVisibility(View.VISIBLE);
		}
		this.listView.setSelector(R.drawable.listitem_non_selectable);
		if (this.currencyIcon == R.drawable.img_res_diamonds) {
			this.startAllButton.setBackgroundResource(R.drawable.button_diamonds_selector);
		}
	}

	@Override
	public Object[] loadItems() {
		return ((FestivalsEntity) this.model).getProvinces();
	}

	@Override
	public String getTitle() {
		return getStringRes(R.string.festivals);
	}

	@Override
	public void bindItemView(View v, int position, Object item) {
		FestivalsEntity.ProvincesItem province = (FestivalsEntity.ProvincesItem) item;
		bindItemView(v, position, province);
	}

	@Override
	public void onViewVisible() {
		super.onViewVisible();
		if (this.pendingReload) {
			this.pendingReload = false;
			if (isAdded() && isVisible()) {
				// The views are disabled before the adapter and data are reloaded.
				disableRootView();
				disableLayout();
				reloadAdapter();
				reloadData();
			}
		}
	}

	@Override
	public void onListViewReady(View headerView) {
		this.startAllButton = (Button) headerView.findViewById(R.id.start_everywhere);
		this.startAllButton.setOnClickListener(this.clickListener);
		this.totalPriceView = (TextView) headerView.findViewById(R.id.total_price);
	}

	@Override
	public void onHeaderReady(View headerView) {
		((TextView) headerView.findViewById(net.drasato.pocketkingdom.R.id.title)).setText(this.title);
		this.headerInfoButton = (ImageView) headerView.findViewById(R.id.festivals_header_info);
		this.headerInfoButton.setOnClickListener(this.clickListener);
	}

	@Override
	public boolean isItemEnabled(Serializable s) {
		// A row is enabled only while its timer is still running.
		return ((FestivalsEntity.ProvincesItem) s).getTimeLeft() > 0;
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public int getLayoutHeaderCount() {
		return R.layout.view_festival_footer;
	}

	@Override
	public int getHeaderLayoutId() {
		return R.layout.view_festival_header;
	}

	@Override
	public long getItemId(Serializable item) {
		// The row's remaining seconds serve as its id, and setRemainingTime writes that value back as
		// timeLeft.
		return (long) ((FestivalsEntity.ProvincesItem) item).getTimeLeft();
	}

	@Override
	public void setRemainingTime(Serializable s, long itemId) {
		((FestivalsEntity.ProvincesItem) s).setTimeLeft((int) itemId);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.view_festival_item;
	}

	public void bindItemView(View view, int position, FestivalsEntity.ProvincesItem item) {
		int currencyIconId;
		int price;
		// The start button comes from the row's view-holder cache, so recycled rows reuse it.
		Button button = (Button) ViewHolders.getCachedChildView(view, R.id.startt);
		button.setVisibility(View.VISIBLE);
		button.setTag(R.id.np__increment, item.getId());
		button.setOnClickListener(this.clickListener);
		((TextView) view.findViewById(R.id.province_name)).setText(item.getName());
		TextView bonusHappiness = (TextView) view.findViewById(R.id.bonus_from_festival);
		if (this.rightToLeft) {
			bonusHappiness.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_res_happiness_1, 0, 0, 0);
		} else {
			bonusHappiness.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.img_res_happiness_1, 0);
		}
		bonusHappiness.setText(LocaleHelper.format("+%d", item.getBonusHappiness()));
		this.priceView = (TextView) view.findViewById(R.id.festival_price);
		this.priceView.setVisibility(item.getTimeLeft() <= 0 ? View.VISIBLE : View.GONE);
		// Item payment applies when the first imperial item has a count above zero, on every row
		// and in every tab.
		boolean priceMatchesItem = ((FestivalsEntity) this.model).getImperialItems() != null &&
										   ((FestivalsEntity) this.model).getImperialItems().length > 0 &&
										   ((FestivalsEntity) this.model).getImperialItems()[0].getItemCount() > 0;
		if (priceMatchesItem) {
			// 131 marks a festival paid with one item instead of gold or diamonds
			currencyIconId = 131;
			String itemImage = ((FestivalsEntity) this.model).getImperialItems()[0].getImage();
			int drawablePosition = this.rightToLeft ? 1 : 3;
			app.ui.helpers.AppUtils.loadImageIntoTextView(getActivity(), this.priceView, itemImage,
				drawablePosition, R.dimen.tv_drawable_width_items, R.dimen.tv_drawable_height_items);
			button.setBackgroundResource(R.drawable.button_items_selector);
			this.priceView.setTextColor(this.defaultTextColor);
			button.setEnabled(true);
			// Item rows show and tag a price of 1.
			price = 1;
		} else {
			currencyIconId = this.currencyIcon;
			price = item.getPrice();
			if (this.rightToLeft) {
				this.priceView.setCompoundDrawablesWithIntrinsicBounds(this.currencyIcon, 0, 0, 0);
			} else {
				this.priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, this.currencyIcon, 0);
			}
			if (this.currencyIcon == R.drawable.img_res_gold) {
				button.setBackgroundResource(R.drawable.button_default_selector);
				// Gold rows without enough gold are turned red and disabled.
				if (((FestivalsEntity) this.model).getGold() < price) {
					this.priceView.setTextColor(this.redTextColor);
					button.setEnabled(false);
				} else {
					this.priceView.setTextColor(this.defaultTextColor);
					button.setEnabled(true);
				}
			} else {
				button.setBackgroundResource(R.drawable.button_diamonds_selector);
				// Diamond rows stay enabled even when short, so the click can open the shortfall
				// dialog.
				if (((FestivalsEntity) this.model).getDiamonds() < price) {
					this.priceView.setTextColor(this.redTextColor);
					button.setEnabled(true);
				} else {
					this.priceView.setTextColor(this.defaultTextColor);
					button.setEnabled(true);
				}
			}
		}
		this.priceView.setText(NumberUtils.formatObject(price));
		// FestivalClickListener reads these tags back: np__decrement holds the price and
		// btn_tag_festival_currency holds the currency drawable or 131.
		button.setTag(R.id.np__decrement, price);
		button.setTag(R.id.btn_tag_festival_currency, currencyIconId);
		TextView currentHappiness = (TextView) view.findViewById(R.id.current_happiness);
		int happiness = item.getCurrentHappiness();
		int maxHappiness = item.getMaxHappiness();
		int happinessIconId = IconMapper.getHappinessIcon(item.getIconType());
		// In right-to-left layout the icon moves to the left and the numbers are written as max
		// before current.
		if (this.rightToLeft) {
			currentHappiness.setCompoundDrawablesWithIntrinsicBounds(happinessIconId, 0, 0, 0);
			currentHappiness.setText(LocaleHelper.format("%d/%d", maxHappiness, happiness));
		} else {
			currentHappiness.setCompoundDrawablesWithIntrinsicBounds(0, 0, happinessIconId, 0);
			currentHappiness.setText(LocaleHelper.format("%d/%d", happiness, maxHappiness));
		}
		// The count turns green only when happiness is full.
		if (item.getCurrentHappiness() == item.getMaxHappiness()) {
			currentHappiness.setTextColor(this.greenTextColor);
		} else {
			currentHappiness.setTextColor(this.redTextColor);
		}

		TextView timer = (TextView) view.findViewById(R.id.timer);
		happiness = item.getCurrentHappiness();
		maxHappiness = item.getMaxHappiness();

		// There are three outcomes. While the timer runs, the timer shows and the button is
		// hidden. When the timer has ended and happiness is full, instant mode shows a message.
		// Otherwise the start button shows.
		if (item.getTimeLeft() <= 0) {
			if (happiness == maxHappiness) {
				if (this.instantMode) {
					button.setVisibility(View.GONE);
					timer.setVisibility(View.VISIBLE);
					timer.setTextColor(this.greenTextColor);
					timer.setText(getStringRes(R.string.festivals_maxhappiness));
					this.priceView.setVisibility(View.GONE);
				} else {
					button.setVisibility(View.VISIBLE);
					timer.setVisibility(View.GONE);
					timer.setTextColor(this.defaultTextColor);
					this.priceView.setVisibility(View.VISIBLE);
				}
			} else {
				button.setVisibility(View.VISIBLE);
				timer.setVisibility(View.GONE);
			}
		} else {
			button.setVisibility(View.GONE);
			timer.setVisibility(View.VISIBLE);
			// Seconds are converted to milliseconds for the formatter.
			timer.setText(TimeFormatter.formatDuration((long) (item
				.getTimeLeft() * 1000), true));
		}
	}

	public void reloadAdapter() {
		// The old adapter's running flag is cleared before the adapter is replaced.
		if (this.adapter != null) {
			((CountdownAdapter) this.adapter).running = false;
		}
		this.adapter = createAdapter();
		this.listView.setAdapter(this.adapter);
		this.listView.setSelector(R.drawable.listitem_non_selectable);
	}

	public abstract void reloadData();

	/**
	 * The default only rebuilds the adapter; subclasses override it to also send the start-all
	 * request.
	 */
	public void startAll() {
		reloadAdapter();
	}

	public abstract void startSingle(int i, int i2);

	/**
	 * Confirming the dialog loads the diamond purchase flow, and dismissing it calls the
	 * fragment's onDialogDismissed.
	 */
	public static void showNotEnoughDiamondsDialog(FestivalFragment fragment, int diamondsBalance, int cost) {
		Bundle arguments = NotEnoughDiamondsDialog.newArguments(diamondsBalance, cost);
		NotEnoughDiamondsConfirmListener confirmListener = new NotEnoughDiamondsConfirmListener(fragment);
		ButtonDialog dialog = AppUtils.createDialogFragmentWithListener(NotEnoughDiamondsDialog.class, arguments,
			confirmListener);
		NotEnoughDiamondsDismissListener dismissListener = new NotEnoughDiamondsDismissListener(fragment);
		dialog.dismissListeners.add(dismissListener);
		dialog.show(fragment.getFragmentManager(), "not_enough_diamonds");
	}
}
