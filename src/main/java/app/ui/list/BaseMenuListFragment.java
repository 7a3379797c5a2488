/*
 * Base fragment for menu lists whose rows each show a title, an icon, an optional badge and a lock
 * state. Each ListItem carries a reward index. When a LockedItemsHelper exists, binding looks up
 * that reward's numeric code in the helper's locked-feature map, then greys out and marks the row
 * if it is locked. refreshContent copies the application-wide locked map into the helper before
 * rows are rebound. onCreate creates the helper and the quest-arrow helper that highlightItem
 * uses. Selecting a row clears itemsEnabled until applyParams sets it again.
 */
package app.ui.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

import app.wellevia.WelleViaBase;
import app.wellevia.LockStateListener;
import app.tutorial.QuestArrows;
import app.ui.controller.ViewController;
import app.ui.helpers.ViewHolders;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.util.LevelsReward;

public abstract class BaseMenuListFragment<E extends Serializable, C extends ViewController> 
extends BaseListFragment<E, C, BaseMenuListFragment.ListItem> {

	/**
	 * Row data: title and iconRes are resource ids passed to setText and setImageResource, and a
	 * badgeCount of 0 hides the badge.
	 */
	public static class ListItem {
		public int title;
		public  int iconRes;
		public int badgeCount;
		public int rewardIndex;

		public ListItem(int titleRes, int iconRes, int rewardIndex) {
			this.title = titleRes;
			this.iconRes = iconRes;
			this.badgeCount = 0;
			this.rewardIndex = rewardIndex;
		}
		
		public ListItem(int titleRes, int iconRes, int badgeNumber, int rewardIndex) {
			this.title = titleRes;
			this.iconRes = iconRes;
			this.badgeCount = badgeNumber;
			this.rewardIndex = rewardIndex;
		}
	}

	/**
	 * Lock helper whose createRewards returns null, so subclasses resolve rewards one at a time
	 * through getReward; applyLockedFeatures or refreshContent replaces the whole locked map it
	 * holds.
	 */
	public abstract class LockedItemsHelper extends WelleViaBase {
		public Map<String, GlobalData.LockedFeatureInfo> lockedFeatures;
		@Override
		public LevelsReward[] createRewards() {
			return null;
		}

		public abstract LevelsReward getReward(int index);

		@Override
		public void applyLockedFeatures(
				Map<String, GlobalData.LockedFeatureInfo> lockedFeatures) {
			this.lockedFeatures = lockedFeatures;
		}

		@Override
		public void onFeatureLocked(LevelsReward reward,
				GlobalData.LockedFeatureInfo data, boolean newAppearance) {
			
		}

		@Override
		public void bindLockView(View lockView) {
		}
	}
	
	public LockedItemsHelper lockedHelper;
	/**
	 * Positions of the rows bound as locked; created on the first locked row.
	 */
	public Set<Integer> lockedPositions;

	/**
	 * The lock-state listener comes from the same factory method that onCreate uses for
	 * lockedHelper.
	 */
	@Override
	public LockStateListener createWelleViaManager() {
		return createLockedHelper();
	}

	@Override
	public void initUi(View view) {
		super.initUi(view);
		showEmptyDivider();
	}
	@Override
	public void refreshContent() {
		if(lockedHelper != null){
			lockedHelper.lockedFeatures = PelriRelV6App.lockedFeatures;
		}
		super.refreshContent();
	}

	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public void applyParams(Bundle params) {
		// Rows are re-enabled before the superclass applies the params, undoing the change made in
		// onItemSelected.
		itemsEnabled = true;
		super.applyParams(params);
	}

	@Override
	public void setupEmptyView(View view) {
		super.setupEmptyView(view);
		updateEmptyText();
	}

	@Override
	public String getEmptyText() {
		return "";
	}

	@Override
	public int getItemLayoutId(int item) {
		return R.layout.list_item_home_screen;
	}

	@Override
	public void bindItemView(View view, int position, ListItem data) {
		TextView label = ((TextView) ViewHolders.getCachedChildView(view,
				R.id.list_item_text));
		label.setText(data.title);
		ImageView image = ((ImageView) ViewHolders.getCachedChildView(view,
				R.id.list_item_img));
		image.setImageResource(data.iconRes);
		TextView badge = ((TextView) ViewHolders.getCachedChildView(view,
				R.id.list_item_badge));
		// Positive counts are shown as numbers, and zero or any unmatched value hides the badge.
		if (data.badgeCount > 0) {
			badge.setText(String.valueOf(data.badgeCount));
			badge.setVisibility(View.VISIBLE);
		} else if (data.badgeCount == -1431421) {
			// special badge value shown as an exclamation mark
			badge.setText("!");
			badge.setVisibility(View.VISIBLE);
		} else {
			badge.setVisibility(View.GONE);
		}
		// Without a helper, no lock styling is applied and lockedPositions is left as it is.
		if(lockedHelper != null){
			LevelsReward levelsReward = lockedHelper.getReward(data.rewardIndex);
			if (view != null) {
				String featureKey = LevelsReward.getNumericCode(levelsReward);
				Map<String, GlobalData.LockedFeatureInfo> lockedFeatures = lockedHelper.lockedFeatures;
				GlobalData.LockedFeatureInfo info;
				// A null map means nothing is known to be locked, so the row binds as unlocked.
				if (lockedFeatures == null) {
					info = null;
				} else {
					info = lockedFeatures.get(featureKey);
				}
				// A row is locked exactly when the map has an entry for its reward code; this one
				// flag drives the padlock, the greyed text and the grayscale images.
				boolean locked = info != null;
				lockedHelper.setViewVisible(ViewHolders.getCachedChildView(view, R.id.padlock_circle), locked);
				lockedHelper.setTextLocked((TextView) ViewHolders.getCachedChildView(view, R.id.list_item_text), locked);
				lockedHelper.setImageGrayscale((ImageView) ViewHolders.getCachedChildView(view, R.id.list_item_img), locked);
				lockedHelper.setTextLocked((TextView) ViewHolders.getCachedChildView(view, R.id.list_item_badge), locked);
				lockedHelper.setImageGrayscale((ImageView) ViewHolders.getCachedChildView(view, R.id.list_item_arrow), locked);
				View placeholder = ViewHolders.getCachedChildView(view, R.id.list_item_home_placeholder);
				// Rows are rebound as they scroll, so the set is updated in both directions and
				// reflects the last binding of each position.
				if (locked) {
					if (lockedPositions == null) {
						lockedPositions = new HashSet<>();
					}
					lockedPositions.add(position);
					lockedHelper.showWelleViaDialog(levelsReward, info, getFragmentManager(), placeholder);
					placeholder.setVisibility(View.VISIBLE);
				} else {
					if (lockedPositions != null) {
						lockedPositions.remove(position);
					}
					placeholder.setVisibility(View.GONE);
				}
			}
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lockedHelper = createLockedHelper();
		// highlightItem calls navHelper, so it must not run before onCreate.
		navHelper = new QuestArrows();
	}

	public LockedItemsHelper createLockedHelper() {
		return null;
	}

	/**
	 * Plays the sound and clears itemsEnabled; applyParams later sets it back to true.
	 */
	@Override
	public void onItemSelected(View view, int position, final ListItem item) {
		playSoundFx();
		itemsEnabled = false;
	}

	/**
	 * The row may not be laid out yet, so the listener checks after each global layout pass. It
	 * stays registered until the row at that position is visible, then removes itself and points
	 * an arrow at the row's text.
	 */
	public void highlightItem(final int position){
		final ViewTreeObserver observer = listView.getViewTreeObserver();

		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				RelativeLayout row = (RelativeLayout) getVisibleChildView(position);

				if (row != null) {
					TextView text = (TextView) row.findViewById(R.id.list_item_text);

					observer.removeOnGlobalLayoutListener(this);
					navHelper.showArrow(text, 1, 2, getCallbackFragmentManager(), false, true);
				}
			}
		});
	}
}
