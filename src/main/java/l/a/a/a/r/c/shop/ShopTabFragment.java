/*
 * Base screen for a shop tab: a row of subtab buttons above a RecyclerView of shop items, which
 * subclasses fill through adapter.setItems. ShopItemAdapter picks one of two row layouts,
 * single-price or multi-option, from the first item's price list. Its buy buttons get listeners
 * that call back into the fragment's onShopItemSelected, since the fragment is the adapter's
 * ShopItemListener. Multi-option rows nest a DiscountAdapter listing price options, and the
 * adapter's selectedIndices holds which option each row shows; every setItems resets it. initUi
 * must run before any subtab button is added, since it creates the inflater, holder and adapter.
 */
package l.a.a.a.r.c.shop;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.io.Serializable;
import java.lang.ref.WeakReference;

import app.ui.helpers.LocaleHelper;
import app.ui.controller.ViewController;
import app.shop.imperialitems.ImperialItemsPresenter;
import l.a.a.a.r.a.mapCallbacks.HoldingsController;
import tabs.BaseTabFragment;
import app.tutorial.ui.TutorialUtils;

import app.util.BundleFactory;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.image.URLImageView;
import org.pelrirel.android.v6.custom.view.IOButton;
import org.pelrirel.android.v6.custom.view.StrikeThroughRedTextView;
import org.pelrirel.android.v6.mvc.entity.shop.ShopItem;
import org.pelrirel.android.v6.util.NumberUtils;

public abstract class ShopTabFragment<E extends Serializable> extends BaseTabFragment<E, ImperialItemsPresenter>
		implements HoldingsController.HoldingListener, ShopItemListener {

    /**
     * Binds the current ShopItem array to rows and, as a side effect of getItemCount, shows or
     * hides the empty view.
     */
    public static class ShopItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public LayoutInflater inflater;
        public int imageSize;
        public Context context;
        /**
         * Held weakly; every use checks get() for null and skips the view if it is gone.
         */
        public WeakReference<View> emptyViewRef;
        public ShopItem[] items = null;
        /**
         * Maps a row position to its chosen price-option index in data order; a missing entry
         * means option 0.
         */
        public SparseArray<Integer> selectedIndices;
        public ShopItemListener listener;

        /**
         * items starts null, so the list shows the empty view until setItems supplies an array.
         */
        public ShopItemAdapter(Context context, View emptyView, ShopItem[] _items, LayoutInflater inflater,
                               ShopItemListener l) {
            this.inflater = inflater;
            Resources res = context.getResources();
            // The dp70 size in pixels, used as both width and height when loading row images.
            imageSize = res.getDimensionPixelSize(R.dimen.dp70);
            this.context = context;
            selectedIndices = new SparseArray<>();
            listener = l;
            emptyViewRef = new WeakReference<>(emptyView);
        }

        /**
         * Replacing the list also discards every row's chosen option, so each row of the new list
         * starts at option 0; a full rebind follows.
         */
        public void setItems(ShopItem[] items) {
            this.items = items;
            selectedIndices = new SparseArray<>();
            notifyDataSetChanged();
        }

        /**
         * A null list counts 0 and shows the empty view. Any non-null list hides it, so an empty
         * array returns 0 with the empty view hidden.
         */
        @Override
        public int getItemCount() {
            int count = 0;
            if (items == null) {
                if (emptyViewRef != null && emptyViewRef.get() != null) {
                    emptyViewRef.get().setVisibility(View.VISIBLE);
                }
            } else {
                count = items.length;
                if (emptyViewRef != null && emptyViewRef.get() != null) {
                    if (emptyViewRef.get().getVisibility() == View.VISIBLE) {
                        emptyViewRef.get().setVisibility(View.GONE);
                    }
                }
            }
            return count;
        }

        /**
         * The type comes from items[0] alone, so every row uses one layout: -1 for a null or empty
         * list, 1 when the first item has more than one price, else 0. Example: a first item with
         * 3 prices makes every row multi-option, even a row with a single price.
         */
        @Override
        public int getItemViewType(int position) {
            int type;
            final ShopItem shopItem = items != null && items.length > 0 ? items[0] : null;
            if (shopItem == null) {
                type = -1;
            } else if (shopItem.getPriceList().length > 1) {
                type = 1;
            } else {
                type = 0;
            }
            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;

            // Any type other than 0 inflates the multi-option layout.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.shop_item, parent, false);
                viewHolder = new SingleItemViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.shop_item_multiple_discount, parent, false);
                viewHolder = new MultipleDiscountViewHolder(view);
            }

            return viewHolder;
        }

		@Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // price ends as the amount the buy button will send: the plain price, or the discount
            // price when a discount is set.
            int price = 0;
            int viewType = getItemViewType(position);
            final ShopItem item = items != null && position >= 0 && position < items.length ? items[position] : null;

            if (viewType == 0) {
                SingleItemViewHolder h = (SingleItemViewHolder) holder;
                if (item.getItemCount() > 0) {
                    h.itemCount.setVisibility(View.VISIBLE);
                    h.itemCount.setText(String.valueOf(item.getItemCount()));
                } else {
                    h.itemCount.setVisibility(View.INVISIBLE);
                }

                h.description.setText(item.getDescription());

                // The single-price layout uses only the first price entry.
                ShopItem.PriceItem priceObject = item.getPriceList()[0];

                // Example: price 100, discount 20 and discount price 80 show the flag -20%, with
                // 100 struck through beside 80, and 80 is what the buy button carries.
                if (priceObject.getDiscount() == 0) {
                    h.discountFlag.setVisibility(View.GONE);
                    h.strikedPrice.setVisibility(View.GONE);

                    price = priceObject.getPrice();
                    BundleFactory.setPrice(price, h.price);

                } else {
                    h.discountFlag.setVisibility(View.VISIBLE);
                    h.discountFlag.setText(LocaleHelper.format("-%d%%", priceObject.getDiscount()));

                    h.strikedPrice.setVisibility(View.VISIBLE);
                    h.strikedPrice.setText(String.valueOf(priceObject.getPrice()));
                    h.price.setText(NumberUtils.formatObject(Integer.valueOf(priceObject.getDiscountPrice())));

                    price = priceObject.getDiscountPrice();
                }

                // The quantity text shows only when it is non-null and non-empty; INVISIBLE keeps
                // its space so the row layout does not shift.
                if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
                    h.quantity.setVisibility(View.VISIBLE);
                    h.quantity.setText(item.getQuantityVisual());
                } else {
                    h.quantity.setVisibility(View.INVISIBLE);
                }

                // Reset to the placeholder first because holders are reused; otherwise a row
                // without an image URL would keep another item's picture.
                h.image.setImageResourceId(R.drawable.dummy);
                h.image.setFailedImage(R.drawable.dummy);
                if (item.getImage() != null) {
                    h.image.loadUrl(item.getImage(), imageSize, imageSize);
                }

                // The last row hides its divider; calling getItemCount here also reruns the
                // empty-view toggle.
                if (position != getItemCount() - 1) {
                    h.divider.setVisibility(View.VISIBLE);
                } else {
                    h.divider.setVisibility(View.INVISIBLE);
                }

                // Single-price rows send a sub-index of -1 through this listener.
                h.buyButton.setOnClickListener(new DiscountBuyClickListener(this, item, price));

            } else {
                MultipleDiscountViewHolder h = (MultipleDiscountViewHolder) holder;
                if (item.getItemCount() > 0) {
                    h.itemCount.setVisibility(View.VISIBLE);
                    h.itemCount.setText(String.valueOf(item.getItemCount()));
                } else {
                    h.itemCount.setVisibility(View.INVISIBLE);
                }
                h.description.setText(item.getDescription());
                if (item.getQuantityVisual() != null && !item.getQuantityVisual().equals("")) {
                    h.quantity.setVisibility(View.VISIBLE);
                    h.quantity.setText(item.getQuantityVisual());
                } else {
                    h.quantity.setVisibility(View.INVISIBLE);
                }

                h.image.setImageResourceId(R.drawable.dummy);
                h.image.setFailedImage(R.drawable.dummy);
                if (item.getImage() != null) {
                    h.image.loadUrl(item.getImage(), imageSize, imageSize);
                }

                // Chosen option for this row, defaulting to the first.
                int selected = selectedIndices.get(position, 0);
                SubtabListener adapterListener = new AdapterItemListener(this);
                // A new holder gets a new DiscountAdapter. A reused holder keeps its adapter,
                // which is refilled here with the same RTL mirroring the constructor does and then
                // rebound.
                if (h.discountRecycler.getAdapter() == null) {
                    DiscountAdapter a = new DiscountAdapter(item.getPriceList(), position, selected, inflater, adapterListener);
                    h.discountRecycler.setAdapter(a);
                } else {
                    DiscountAdapter a = (DiscountAdapter) h.discountRecycler.getAdapter();
                    ShopItem.PriceItem[] priceList = item.getPriceList();
                    // Right-to-left layouts show the price options in reverse order
                    if (LocaleHelper.isRtl) {
                        // Reversal works on a clone, so the item's own price list stays in data
                        // order. Example: with 3 options and option 0 chosen, the display index is
                        // 2.
                        a.items = TutorialUtils.reverseArray(priceList.clone());
                        a.selectedIndex = priceList.length - 1 - selected;
                    } else {
                        a.items = priceList;
                        a.selectedIndex = selected;
                    }
                    a.ownerPosition = position;
                    a.listener = adapterListener;
                    a.notifyDataSetChanged();
                }

                // Price and multiplier are read from the unreversed list by the data-order index,
                // so only the option strip is mirrored.
                ShopItem.PriceItem priceItem = item.getPriceList()[selected];
                int multi = priceItem.getMultiplier();
                if (priceItem.getDiscount() == 0) {
                    h.strikedPrice.setVisibility(View.GONE);

                    price = priceItem.getPrice();
                    BundleFactory.setPrice(price, h.price);

                } else {
                    h.strikedPrice.setVisibility(View.VISIBLE);
                    h.strikedPrice.setText(String.valueOf(priceItem.getPrice()));
                    h.strikedPrice.setIsDiagonal(true);

                    price = priceItem.getDiscountPrice();
                    BundleFactory.setPrice(price, h.price);
                }

                if (position != getItemCount() - 1) {
                    h.divider.setVisibility(View.VISIBLE);
                } else {
                    h.divider.setVisibility(View.INVISIBLE);
                }

                // The chosen option's multiplier is sent as the sub-index; choosing the option
                // shown as x5 sends 5.
                h.buyButton.setOnClickListener(new BuyItemClickListener(this, item, multi, price));
            }

        }
    }

    /**
     * Looks up the single-price row's views once per holder; its buy button id differs from the
     * one in the multi-option layout.
     */
    public static class SingleItemViewHolder extends RecyclerView.ViewHolder {
        public URLImageView image;
        public TextView itemCount;
        public TextView description;
        public TextView discountFlag;
        public TextView strikedPrice;
        public TextView quantity;
        public TextView price;
        public IOButton buyButton;
        public View divider;

        public SingleItemViewHolder(View itemView) {
            super(itemView);
            image = (URLImageView) itemView.findViewById(R.id.item_img);
            itemCount = (TextView) itemView.findViewById(R.id.item_count);
            quantity = (TextView) itemView.findViewById(R.id.quantity_visual);
            description = (TextView) itemView.findViewById(R.id.description);
            discountFlag = (TextView) itemView.findViewById(R.id.discount_flag);
            buyButton = (IOButton) itemView.findViewById(R.id.buy_button_item);
            price = (TextView) itemView.findViewById(R.id.price);
            strikedPrice = (TextView) itemView.findViewById(R.id.striked_price);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Looks up the multi-option row's views, including the nested option list.
     */
    public static class MultipleDiscountViewHolder extends RecyclerView.ViewHolder {
        public URLImageView image;
        public TextView itemCount;
        public TextView description;
        public TextView quantity;
        public View divider;
        public RecyclerView discountRecycler;
        public IOButton buyButton;
        public StrikeThroughRedTextView strikedPrice;
        public TextView price;

        public MultipleDiscountViewHolder(View itemView) {
            super(itemView);
            image = (URLImageView) itemView.findViewById(R.id.item_img);
            itemCount = (TextView) itemView.findViewById(R.id.item_count);
            quantity = (TextView) itemView.findViewById(R.id.quantity_visual);
            description = (TextView) itemView.findViewById(R.id.description);
            buyButton = (IOButton) itemView.findViewById(R.id.buy_button);
            price = (TextView) itemView.findViewById(R.id.price);
            strikedPrice = (StrikeThroughRedTextView) itemView.findViewById(R.id.striked_price);
            discountRecycler = (RecyclerView) itemView.findViewById(R.id.discount_recycler);
            ((SimpleItemAnimator) discountRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Empty type; AdapterItemListener implements it to carry a ShopItemAdapter into
     * DiscountAdapter.listener.
     */
    public interface SubtabListener {
    }

    /**
     * Lists one shop row's price options and highlights selectedIndex. In right-to-left layouts
     * the items are stored reversed and selectedIndex is mirrored to match; ownerPosition records
     * the shop row.
     */
    public static class DiscountAdapter extends RecyclerView.Adapter {
		public LayoutInflater inflater;

		public ShopItem.PriceItem[] items;

		public int ownerPosition;

		public int selectedIndex;

		public SubtabListener listener;

		public DiscountAdapter(ShopItem.PriceItem[] _items, int position, int selectedIndex, LayoutInflater inflater,
                               SubtabListener l) {
            this.inflater = inflater;
            if (LocaleHelper.isRtl) {
                items = TutorialUtils.reverseArray(_items.clone());
                // Example: with 4 options and option 1 chosen, the display index is 4 - 1 - 1 = 2.
                this.selectedIndex = _items.length - 1 - selectedIndex;
            } else {
                items = _items;
                this.selectedIndex = selectedIndex;
            }
            ownerPosition = position;
            listener = l;
        }

		@Override
        public int getItemCount() {
            // A null list shows no options.
            return items == null ? 0 : items.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DiscountViewHolder h = (DiscountViewHolder) holder;
            if (position == selectedIndex) {
                h.itemView.setBackgroundResource(R.drawable.choose_level_clicked);
            } else {
                h.itemView.setBackgroundResource(R.drawable.dummy);
            }
            // A new SelectionClickListener is attached on every bind with this option's display
            // position, which is reversed in right-to-left layouts.
            h.itemView.setOnClickListener(new SelectionClickListener(this, position));

            ShopItem.PriceItem priceObject = items[position];
            if (priceObject.getDiscount() == 0) {
                h.discount.setVisibility(View.GONE);
            } else {
                h.discount.setVisibility(View.VISIBLE);
                h.discount.setText(LocaleHelper.format("-%d%%", priceObject.getDiscount()));
            }

            // The option label is its multiplier, e.g. x5.
            h.count.setText(LocaleHelper.format("x%d", priceObject.getMultiplier()));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.shop_discount_item, parent, false);
            return new DiscountViewHolder(view);
        }

    }

    /**
     * Right-to-left layouts swap in a mirrored discount flag background.
     */
    public static class DiscountViewHolder extends RecyclerView.ViewHolder {
        public TextView discount;
        public TextView count;

        public DiscountViewHolder(View itemView) {
            super(itemView);
            this.discount = (TextView) itemView.findViewById(R.id.discount);
            if (LocaleHelper.isRtl) {
                this.discount.setBackgroundResource(R.drawable.discount_flag_rtl);
            }
            this.count = (TextView) itemView.findViewById(R.id.count);
        }
    }


	public RecyclerView recycler;
	public ShopItemAdapter adapter;
	public TextView emptyView;

	/**
	 * Subclasses check its child count so subtab buttons are added only once.
	 */
	public LinearLayout subtabHolder;
	public LayoutInflater inflater;

	@Override
	public int getLayoutId() {
		return R.layout.shop_layout;
	}

	/**
	 * Must run before addSubtabButton, since it sets the holder and inflater, so subclasses call
	 * it first. Each call creates a fresh adapter whose listener is this fragment.
	 */
	@Override
	public void initUi(View rootView) {
		subtabHolder = (LinearLayout) rootView.findViewById(R.id.subtab_holder);
		recycler = (RecyclerView) rootView.findViewById(R.id.shop_recycler);
		// LinearLayoutManager defaults to a vertical list.
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		emptyView = (TextView) rootView.findViewById(R.id.empty_view);
		inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter = new ShopItemAdapter(getActivity(), emptyView, null, inflater, this);
		recycler.setAdapter(adapter);
		((SimpleItemAnimator)recycler.getItemAnimator()).setSupportsChangeAnimations(false);
		controller.updateListener = this;
	}

	/**
	 * Each button starts unhighlighted and carries its tag for the click handler. In right-to-left
	 * layouts every new button is inserted first, so buttons added as hot then popular read
	 * popular, hot from left to right.
	 */
	public View addSubtabButton(String tag, @DrawableRes int drawable, View.OnClickListener listener) {
		View subtab = inflater.inflate(R.layout.shop_subtab_button, subtabHolder, false);
		subtab.setTag(tag);
		((ImageView) subtab.findViewById(R.id.image_view)).setImageResource(drawable);
		subtab.setBackgroundResource(R.drawable.dummy);
		subtab.setOnClickListener(listener);
		if (LocaleHelper.isRtl) {
			subtabHolder.addView(subtab, 0);
		} else {
			subtabHolder.addView(subtab);
		}
		return subtab;
	}

	/**
	 * Does nothing by default; subclasses that load results override it.
	 */
	@Override
	public <E extends Serializable, C extends ViewController> void onResult(Object result, Bundle params) {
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
