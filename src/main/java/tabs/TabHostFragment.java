/*
 * Hosts several tab screens in one fragment, swapping tab fragments into a child container and
 * drawing a row of tab buttons. onCreate, or onCreateView after onDestroyView dropped the adapter,
 * builds the TabAdapter and registers the host as a global-layout listener on every tab;
 * onCreateView then wires each tab's listeners and picks the starting tab from "arg_selected_tab".
 * A single-tab adapter is special-cased throughout: that tab's layout and fragment are used
 * directly and no buttons are made. Button clicks go to controller.updateView, selections arriving
 * in onItemSelected run selectTab and replaceTabContent, and transactionInProgress, set during a
 * replace and cleared by onGlobalLayout, blocks new selections meanwhile.
 */
package tabs;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import app.wellevia.WelleViaBase;
import app.wellevia.LockStateListener;
import app.ui.controller.ScreenController;
import app.ui.controller.ViewController;
import app.ui.helpers.LocaleHelper;
import app.ui.helpers.ViewUtils;
import app.ui.list.AbstractView;
import app.ui.list.ListContract;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.GlobalData;
import org.pelrirel.android.v6.util.LevelsReward;

/**
 * Container/base fragment for tabbed screens.
 */
public abstract class TabHostFragment extends
		AbstractView<Serializable, ScreenController<? extends TabHostFragment>>
		implements ScreenController.ItemSelectionListener, ListContract.Listener,
		BaseTabFragment.TabCallback, ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Tab shown in view_tab_content; null before the first successful selectTab and after
	 * onDestroyView. Prefer getCurrentTab, which returns the only tab in single-tab mode.
	 */
	public TabContent<? extends Serializable, ? extends ViewController> currentTab;

	/**
	 * Index into tabAdapter.tabs, not into tabBar children; -1 means nothing selected yet, so the
	 * first onItemSelected always differs from it.
	 */
	public int selectedTab = -1;

	public TabAdapter tabAdapter;
	
	/**
	 * Copied from LocaleHelper.isRtl in every onCreateView; when true, buttons are laid out last
	 * tab first.
	 */
	public boolean reversed;

	/**
	 * Container for the tab buttons.
	 */
	public LinearLayout tabBar;
	public LinearLayout tabBarHeader;
	public TextView topInfoMessage;

	/**
	 * Set when a model could not be pushed to the tab yet; onCreated applies it and clears the
	 * flag.
	 */
	public boolean modelPending;
	/**
	 * Keeps inflateTabBarHeader from inflating the bar into tabBarContainer twice; reset whenever
	 * the adapter is rebuilt.
	 */
	public boolean headerInflated;

	@Override
	public View inflateChildLayout(LayoutInflater inflater) {
		// With one tab, that tab fragment itself fills view_container and no host layout is
		// inflated, matching getLayoutId returning the tab's layout.
		if (tabAdapter != null && tabAdapter.getTabCount() == 1) {
			replaceTabContent(R.id.view_container, tabAdapter.getTab(0));
			return null;
		}
		return super.inflateChildLayout(inflater);
	}
	
	@Override
	public void clearFooterPadding() {
		super.clearFooterPadding();
	}

	@Override
	public void onNextPageSwiped() {
		// Swipes reach the tab only when it is a BaseTabFragment, because of this cast.
		if (currentTab != null) {
			((BaseTabFragment)currentTab).onNextPageSwiped();
		}
	}

	@Override
	public void onPreviousPageSwiped() {
		if (currentTab != null) {
			((BaseTabFragment)currentTab).onPreviousPageSwiped();
		}
	}
	
	@Override
	public LockStateListener createWelleViaManager() {
		// createLockListener returns null by default, so only hosts that override it get a lock
		// manager.
		return createLockListener();
	}

	@Override
	public void disableRootView() {
		super.disableRootView();
	}

	@Override
	public void setupFooter(LayoutInflater inflater, ViewGroup content) {
		super.setupFooter(inflater, content);
		clearFooterPadding();
	}

	@Override
	public void onItemSelected(int position, Serializable model) {
		// The loader is detached on every call. Reselecting the shown tab (selectedTab 1, position
		// 1) or selecting while a replace is still waiting for layout does nothing else. Otherwise
		// the model is stored and marked pending so onCreated delivers it after the new tab is
		// laid out.
		detachLoader();
		if (this.selectedTab != position) {
			if (!transactionInProgress) {
				selectTab(position, true);
				this.model = model;
				modelPending = true;
			}
		}
	}

	@Override
	public void dismissView() {
		// Ignored while animating or when the host is not added or not visible; otherwise the
		// current tab dismisses itself, and the host only dismisses when there is no tab.
		if (isAnimating) {
			return;
		}
		if (!isAdded() || !isVisible()) {
			return;
		}
		ListContract currentTab = getCurrentTab();
		if (currentTab != null) {
			currentTab.dismissView();
		} else {
			super.dismissView();
		}
	}

	@Override
	public void setupHeader(LayoutInflater inflater, ViewGroup content) {
		super.setupHeader(inflater, content);
		// The inherited tab bar is hidden; tab buttons go into the sys_tab_bar layout found by
		// inflateTabBarHeader.
		hideTabBar();
	}

	@Override
	public void setupPreloader(ViewGroup content) {
		super.setupPreloader(content);
		// The host's own preloader stays hidden.
		preloader.setVisibility(View.GONE);
	}

	@Override
	public void updateLoadingState() {

		// tabBar is null in single-tab mode, where only footer visibility is updated; otherwise
		// every button is disabled while loading so no tab switch starts mid-load.
		if (tabBar != null) {
			if (loading) {
				ViewUtils.disableChildren(tabBar);
			} else {
				ViewUtils.enableChildren(tabBar);
			}
		}
		updateFooterVisibility();
	}

	@Override
	public void enableRootView() {
		super.enableRootView();
	}

	@Override
	public void initUi(View view) {
		ImageView backgroundImage = (ImageView) view
				.findViewById(R.id.base_background_image);
		if (backgroundImage != null) {
			backgroundImage.setVisibility(View.GONE);
		}
		// Builds the tab buttons; the current tab's view is attached only when no zoom animation
		// is running, and the tab receives the host's loading state either way.
		populateTabs();

		if (currentTab != null) {
			if (!hasZoomAnimation) {
				currentTab.attachView(view);
			}
			currentTab.setLoading(loading);
		}
	}

	@Override
	public void refreshContent() {
		// Without "arg_change_tab" the model is delivered to the current tab; with it, the tab is
		// switched instead.
		if (params == null || !params.containsKey("arg_change_tab")) {
			TabContent<? extends Serializable, ? extends ViewController> currentTab = getCurrentTab();
			// The model is only pushed into a tab fragment that is added and laid out (before its
			// first layout a view drops a model); any other tab gets it through onCreated once its
			// view is laid out.
			if (currentTab != null && ((Fragment)currentTab).isAdded()
					&& (!(currentTab instanceof AbstractView) || ((AbstractView) currentTab).isInitUIInvoked)) {
				currentTab.setModel(model, params);
			} else {
				modelPending = true;
			}
		} else {
			// For 3 tabs, 2 is accepted while 3 throws. The key is removed before updateView, so
			// the next refreshContent delivers the model rather than switching again.
			int changeTabId = params.getInt("arg_change_tab");
			if (changeTabId > (tabAdapter.getTabCount() - 1)) {
				throw new IllegalArgumentException("Invalid param");
			}
			else {
				params.remove("arg_change_tab");
				controller.updateView(changeTabId);
			}
		}
	}

	/**
	 * Adds a new tab button to the top of the screen.
	 * 
	 * @param index
	 *            The index of the tab.
	 * @param newTab
	 *            The new tab to add.
	 * @return The index+1.
	 */
	public final int addTabView(int index,
			TabContent<? extends Serializable, ? extends ViewController> newTab) {
		// The tag stores the adapter index read back by tabClickListener. The ripple foreground is
		// set only from Android M on, where View.setForeground exists.
		View tabView = tabAdapter.createTabView(newTab);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			tabView.setForeground(ContextCompat.getDrawable(requireContext(), R.drawable.ripple_effect_rect));
		}
		tabView.setTag(index);
		tabView.setOnClickListener(tabClickListener);
		tabView.setLayoutParams(createTabLayoutParams());
		tabBar.addView(tabView);
		// Returning index+1 lets the forward loop in populateTabs chain calls; the reversed loop
		// ignores the result.
		index++;
		return index;
	}

	/**
	 * Called from onCreate and again from onCreateView once onDestroyView has dropped the adapter;
	 * a null result is tolerated by every use of tabAdapter.
	 */
	public abstract TabAdapter createTabAdapter();

	/**
	 * Creates a new button.
	 * 
	 * @param text
	 *            The text to display on the button.
	 * @return The new button.
	 */
	public Button createTabButton(String text) {
		// Returns null when the fragment has no activity.
		if (getActivity() == null) {
			return null;
		}
		Button newButton = new Button(getActivity());
		int height = (int) getResources().getDimension(
				R.dimen.tab_button_maximum_height);
		newButton.setMaxHeight(height);
		newButton.setText(text);
		newButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		return newButton;
	}

	@Override
	public boolean canGoBack() {
		final TabContent<? extends Serializable, ? extends ViewController> currentTab = getCurrentTab();
		return currentTab != null ? currentTab.canGoBack() : false;
	}

	public Button createIconTabButton(String text, int icon) {
		Button tab = createTabButton(text);
		// An icon of -1 means none. With null or empty text the icon is drawn below the button
		// area; with text it sits to the right.
		if (icon != -1) {
			if (text == null || text.isEmpty()) {
				tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, icon);
			} else {
				tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
			}
		}
		return tab;
	}

	public ImageButton createImageButton(int image) {
		ImageButton newButton = new ImageButton(getActivity());
		newButton.setBackgroundResource(R.drawable.button_default_selector);
		newButton.setImageResource(image);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.dp2);
		newButton.setLayoutParams(params);
		return newButton;
	}

	/**
	 * @return The TabContent that is currently selected.
	 */
	public final TabContent<? extends Serializable, ? extends ViewController> getCurrentTab() {
		// In single-tab mode the only tab is returned even when currentTab is null.
		if (tabAdapter != null && tabAdapter.getTabCount() == 1) {
			return tabAdapter.getTab(0);
		}
		return currentTab;
	}

	@Override
	public void showReconnectDialog() {
		if(currentTab != null) {
			currentTab.showReconnectDialog();
		}
	}

	public LinearLayout.LayoutParams createTabLayoutParams() {
		// Width 0 with weight 1 splits the bar evenly, so each of 4 tabs gets a quarter.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
		params.gravity = Gravity.BOTTOM;
		return params;
	}

	public TabLockListener createLockListener() {
		return null;
	}

	/**
	 * Registers this fragment and its listeners on every tab.
	 */
	public final void attachTabListeners() {
		// Makes the host receive each tab's view-created (onCreated) and refresh callbacks and
		// shares the host's closed and loader listeners with every tab.
		if (tabAdapter != null) {
			for (TabContent<? extends Serializable, ? extends ViewController> tab : tabAdapter.tabs) {
				tab.setViewCreatedListener(this);
				tab.setTabCallback(this);
				tab.setViewClosedListener(onViewClosedListener);
				tab.setLoaderListener(onLoaderListener);
			}
		}
	}

	/**
	 * Creates the tab buttons that allow navigating between the sub screens.
	 * Nothing is created when there is only one tab.
	 */
	public final void populateTabs() {
		// Example: 3 tabs in RTL add tabs 2, 1, 0, so child 0 carries tag 2. Tags always equal the
		// adapter index, so clicks resolve to the right tab in both directions.
		if (tabAdapter != null) {
			int tabCounter = 0;
			int tabCount = tabAdapter.getTabCount();
			if (tabCount == 1) {
				return;
			}
			inflateTabBarHeader();

			if (isReversed()) {
				for (int i = tabCount - 1; i >= 0; i--) {
					addTabView(i, tabAdapter.getTab(i));
				}
			} else {
				for (TabContent<? extends Serializable, ? extends ViewController> tab : tabAdapter.tabs) {
					tabCounter = addTabView(tabCounter, tab);
				}
			}
			updateTabStyles(selectedTab);
		}
	}

	public void inflateTabBarHeader() {
		// Inflation happens once, but the lookups below repeat on every call so the fields point
		// at the current views.
		if(!headerInflated) {
			getActivity().getLayoutInflater().inflate(R.layout.component_base_screen_tab_bar_header, tabBarContainer);
			tabBarContainer.setVisibility(View.VISIBLE);
			headerInflated = true;
		}
		
		tabBar = (LinearLayout)tabBarContainer.findViewById(R.id.sys_tab_bar);
		tabBarHeader = (LinearLayout)tabBarContainer.findViewById(R.id.sys_tab_bar_header);
		topInfoMessage = (TextView)tabBarContainer.findViewById(R.id.top_info_message);
	}
	
	public boolean isReversed() {
		return reversed;
	}

	/**
	 * Updates the visuals of all tab buttons.
	 * 
	 * @param selectedTab
	 *            The index of the selected tab.
	 */
	/**
	 * Lets a host restyle its title for the entity of the tab now shown. Nothing by default.
	 */
	public void updateTitleDrawables(Serializable tabEntity) {
	}

	public void updateTabStyles(int selectedTab) {
		// Converts the adapter index to a child position: with 3 children reversed, tab 0 is child
		// 2.
		if (isReversed()) {
			selectedTab = (tabBar.getChildCount() - 1 - selectedTab);
		}
		int count = tabBar.getChildCount();
		Resources res;
		// Falls back to application resources so restyling also works while the fragment is not
		// added.
		if (isAdded()) {
			res = getResources();
		} else {
			res = PelriRelV6App.instance.getResources();
		}
		for (int i = 0; i < count; i++) {
			View v = tabBar.getChildAt(i);
			int background;
			int textColor;
			boolean selected;
			if (selectedTab == i) {
				background = R.drawable.img_tab_button_active;
				textColor = res.getColor(R.color.TextColorInDefaultBackground);
				selected = true;
			} else {
				background = R.drawable.img_tab_button_inactive;
				textColor = res.getColor(R.color.TextColorInactiveTab);
				selected = false;
			}
			v.setBackgroundResource(background);
			if (v instanceof Button) {
				((Button) v).setTextColor(textColor);
			}
			v.setSelected(selected);
		}
	}
	
	@Override
	public void applyParams(Bundle params) {
		// Re-enables the host and its layout, drops the loader, then hands the params to the
		// currentTab field.
		super.enableRootView();
		enableLayout();
		detachLoader();
		if (currentTab != null) {
			currentTab.applyParams(params);
		}
	}

	public final void selectTab(int tab, boolean slide) {
		// Skipped in single-tab mode. tab must be a valid index into tabs.
		if (tabAdapter != null && tabAdapter.getTabCount() != 1) {
			TabContent<? extends Serializable, ? extends ViewController> newTab = tabAdapter.tabs.get(tab);
			if (newTab != null) {
				// The replace runs first and synchronously; if the new fragment is still not
				// added, the host keeps its old tab, index and styles.
				replaceTabContent(R.id.view_tab_content, newTab);
				if (!((Fragment) newTab).isAdded()) {
					return;
				}

				if(currentTab != null) {
					// The old tab sees the new one before currentTab switches.
					currentTab.onPrepareTab(params, newTab);
				}
				this.currentTab = newTab;
				this.selectedTab = tab;
				// tabBar is null before populateTabs runs; populateTabs styles the buttons from
				// selectedTab later.
				if (tabBar != null) {
					updateTabStyles(tab);
				}
			}
		}
	}

	@Override
	public void onRequestRefresh() {
		// Refresh requests from tabs only detach the loader.
		detachLoader();
	}

	/**
	 * Every tab must be an AbstractView. The host is held through a WeakReference, so the tabs'
	 * lists do not keep it reachable.
	 */
	public final void registerLayoutListeners(TabAdapter adapter) {
		if (adapter != null) {
			for (int i = 0; i < adapter.getTabCount(); i++) {
				AbstractView tab = (AbstractView) adapter.getTab(i);
				tab.globalLayoutListeners.add(new WeakReference<ViewTreeObserver.OnGlobalLayoutListener>(this));
			}
		}
	}

	/**
	 * Set by replaceTabContent, cleared by onGlobalLayout or a failed replace; while true,
	 * onItemSelected ignores selections.
	 */
	public boolean transactionInProgress = false;

	public void replaceTabContent(int containerId, TabContent targetTab) {
		transactionInProgress = true;
		try {
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			// Tab switches are not added to the back stack.
			transaction.disallowAddToBackStack();
			transaction.replace(containerId, (Fragment) targetTab);
			transaction.commit();
			// Runs the replace synchronously, so the tab is added before selectTab continues.
			// On success the flag stays true until the next layout; exceptions are logged and clear it.
			fm.executePendingTransactions();
		} catch (Exception e) {
			transactionInProgress = false;
			e.printStackTrace();
		}
	}

	@Override
	public int getLayoutId() {
		// A single tab supplies its own layout; otherwise the host layout with its tab content
		// container is used.
		if (tabAdapter != null && tabAdapter.getTabCount() == 1) {
			TabContent tab = tabAdapter.getTab(0);
			if(tab != null) {
				return tab.getLayoutId();
			}
		}
		return R.layout.view_tab_host;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is forwarded to the current tab only while that fragment is added.
		super.onActivityResult(requestCode, resultCode, data);
		Fragment fragment = (Fragment) getCurrentTab();
		if (fragment != null && fragment.isAdded()) {
			fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter and listener registration are set up before super.onCreate runs.
		headerInflated = false;
		modelPending = false;
		tabAdapter = createTabAdapter();
		registerLayoutListeners(tabAdapter);
		super.onCreate(savedInstanceState);
		// Params saved by onSaveInstanceState replace the current ones, and the controller then
		// receives the final params.
		if(savedInstanceState != null) {
			Bundle bundle = savedInstanceState.getBundle("paramsToRestore");
			if(bundle != null) {
				params = bundle;
			}
		}
		//Set controller listener before createView
		controller.listener = this;
		controller.arguments = params;
	}

	@Override
	public boolean shouldUseDefaultTransition() {
		return false;
	}

	@Override
	public boolean usesCustomAnimation() {
		return true;
	}

	@Override
	public int getDefaultVisibility() {
		return 4;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read on every view creation, so a locale direction change takes effect with the next
		// view.
		reversed = LocaleHelper.isRtl;
		if (tabAdapter == null) {
			headerInflated = false;
			tabAdapter = createTabAdapter();
			registerLayoutListeners(tabAdapter);
		}
		ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container,
				savedInstanceState);
		attachTabListeners();
		
		// A value of "arg_selected_tab" past the last tab falls back to 0, e.g. 5 with 3 tabs
		// selects tab 0. A single tab is used directly without a transaction.
		if (tabAdapter != null) {
			if (tabAdapter.getTabCount() == 1) {
				currentTab = tabAdapter.getTab(0);
			} else {
				int selectedTab = 0;
				if (params != null) {
					selectedTab = params.getInt("arg_selected_tab", 0);
					if (selectedTab >= tabAdapter.getTabCount()) {
						selectedTab = 0;
					}
				}
				selectTab(selectedTab, false);
			}
		}
		return rootView;
	}


	@Override
	public void onDestroyView() {
		// Tabs are cleared and the adapter dropped. Afterwards getCurrentTab returns null until
		// onCreate or onCreateView builds a new adapter.
		currentTab = null;
		if (tabAdapter != null) {
			if (tabAdapter.tabs != null) {
				tabAdapter.tabs.clear();
				tabAdapter.tabs = null;
			}
			tabAdapter = null;
		}
		super.onDestroyView();
	}

	/**
	 * Holds the tabs and creates their buttons.
	 */
	public static abstract class TabAdapter {

		public List<TabContent<? extends Serializable, ? extends ViewController>> tabs;

		public TabAdapter(
				List<TabContent<? extends Serializable, ? extends ViewController>> tabs) {
			// A null or empty list is rejected. The list is kept as given and cleared by the
			// host's onDestroyView.
			if (tabs == null || tabs.size() == 0) {
				throw new IllegalArgumentException(
						"The adapter must have at least one tab");
			} else {
				this.tabs = tabs;
			}
		}

		public int getTabCount() {
			return tabs.size();
		}

		public TabContent<? extends Serializable, ? extends ViewController> getTab(
				int index) {
			return tabs.get(index);
		}

		abstract public View createTabView(
				TabContent<? extends Serializable, ? extends ViewController> tabContent);
	}

	/**
	 * Reads the adapter index from the tag set in addTabView, plays the sound, lets the controller
	 * switch and hides the keyboard. Also reattached when a tab is unlocked.
	 */
	public View.OnClickListener tabClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int tab = (Integer) v.getTag();
			playSoundFx();
			controller.updateView(tab);
			hideKeyboard(v);
		}
	};

	@Override
	public void onGlobalLayout() {
		// Registered on every tab by registerLayoutListeners; the first layout after a replace
		// ends the window opened by replaceTabContent.
		this.transactionInProgress = false;
	}

	/**
	 * A common implementation of lock listener for tabbed screens. Subclasses
	 * map a locked feature to the index of its tab.
	 */
	public abstract class TabLockListener extends WelleViaBase {

		@Override
		public void bindLockView(View lockedView) {
			// We know the view beforehand
		}

		@Override
		public void onFeatureLocked(LevelsReward feature, GlobalData.LockedFeatureInfo lockInfo, boolean lock) {
			if (tabBar == null) {
				return;
			}
			// getTabIndex returns an adapter index; values outside the button range are ignored.
			int tabIndex = getTabIndex(feature);
			if (tabIndex < 0 || tabIndex >= tabBar.getChildCount()) {
				return;
			}
			if(isReversed()) {
				// Mirrored for RTL: with 4 buttons, tab 1 is child 2.
				tabIndex = tabBar.getChildCount() - 1 - tabIndex;
			}
			View v = tabBar.getChildAt(tabIndex);
			// Locking puts a padlock beside a button's text or in place of an image, then passes
			// the button to showWelleViaDialog; unlocking restores the normal click handler.
			if (lock) {
				if (v instanceof Button) {
					((Button) v).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.padlock_circle, 0);
				} else if (v instanceof ImageButton) {
					((ImageButton) v).setImageResource(R.drawable.padlock_circle);
				}
				showWelleViaDialog(feature, lockInfo, getFragmentManager(), v);
			} else {
				v.setOnClickListener(tabClickListener);
			}
		}

		public abstract int getTabIndex(LevelsReward reward);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(params != null) {
			// Stored under the key that onCreate reads back.
			outState.putBundle("paramsToRestore", params);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreated() {
		// Called through the view-created listener set on each tab; the flag is cleared even when
		// no model was stored.
		if (modelPending) {
			if (model != null) {
				updateModel(model);
				showPendingMessages();
			}
			this.modelPending = false;
		}
	}

	@Override
	public void deactivate() {
		// Only the currentTab field is deactivated.
		if(currentTab != null) {
			currentTab.deactivate();
		}
	}
}
