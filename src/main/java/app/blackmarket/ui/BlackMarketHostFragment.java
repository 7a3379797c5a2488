/*
 * Hosts the shop screen as a tab bar of child tab fragments and owns the header widgets those tabs
 * update. createTabAdapter builds the tabs in a fixed order and gives each tab view a TabInfo tag
 * holding its normal and selected icons. updateTabStyles reads those tags back whenever the
 * selection changes. Child tabs call setDiamondsCount, updateMaxPurchases and
 * setTitleDividerVisibility from their own refreshContent, so initUi must have run first to find
 * those views. The static createSubtabButton helpers let child tabs build equal-width subtab
 * buttons that respect right-to-left layout.
 */
package app.blackmarket.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.io.Serializable;
import java.util.ArrayList;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMResourceEntity;
import org.pelrirel.android.v6.mvcfork.entity.shop.BMUnitsEntity;

import app.animation.flash.AppUtils;
import app.ui.controller.ViewController;
import app.ui.list.AbstractView;
import app.ui.helpers.LocaleHelper;
import app.util.BundleFactory;
import tabs.TabContent;
import tabs.TabHostFragment;

public class BlackMarketHostFragment extends TabHostFragment {

    /**
     * Header views looked up in initUi. They stay null until then, and child tabs write to them
     * through the setters below.
     */
    public TextView diamondsCount;
    public View titleDivider;
    public View maxPurchasesView;
    public TextView maxPurchasesText;

    /**
     * Per-tab icon pair, stored as a view tag under R.id.BLACK_MARKET_TAB_INFO by createTabView
     * and read by updateTabStyles to swap the icon on selection.
     */
    public static class TabInfo {
        public int selectedIconRes;
        public int normalIconRes;
    }

    /**
     * Same as createSubtabButtonWithMargin, using R.dimen.dp5 as the gap between buttons.
     */
    public static Button createSubtabButton(Activity activity, ViewGroup parent, String name, String buttonName,
                                            View.OnClickListener tabSelectListener) {
        return createSubtabButtonWithMargin(activity, parent, name, buttonName, tabSelectListener, R.dimen.dp5);
    }

    /**
     * Creates a subtab button, attaches it to parent and returns it. The button's tag is name,
     * which click listeners can read back to tell buttons apart.
     */
    public static Button createSubtabButtonWithMargin(Activity activity, ViewGroup parent, String name, String buttonName,
                                            View.OnClickListener tabSelectListener, @DimenRes int margin) {
        Button result = new Button(activity);
        result.setTag(name);
        result.setBackgroundResource(R.drawable.blackmarket_inner_tab_selector);
        // View.setForeground exists only from API 23, so older devices get the button without the
        // ripple overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            result.setForeground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ripple_effect_rect, null));
        }
        result.setOnClickListener(tabSelectListener);
        result.setTextColor(activity.getResources().getColor(R.color.TextColorWhite));
        result.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        result.setText(buttonName);

        // Zero width with weight 1 gives every button an equal share of the row. For example, four
        // buttons in a row whose weight sum is 4 each get a quarter.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Only buttons after the first get the gap, so the row has no leading margin. In
        // right-to-left layouts the gap goes on the right edge, because each new button is placed
        // to the left of the earlier ones.
        if (parent.getChildCount() != 0) {
            if (LocaleHelper.isRtl) {
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin,
                        activity.getResources().getDimensionPixelSize(margin), layoutParams.bottomMargin);
            } else {
                layoutParams.setMargins(activity.getResources().getDimensionPixelSize(margin), layoutParams.topMargin,
                        layoutParams.rightMargin, layoutParams.bottomMargin);
            }
        }
        result.setLayoutParams(layoutParams);
        result.setMaxWidth(activity.getResources().getDimensionPixelSize(R.dimen.dp50));

        // Inserting at index 0 reverses the child order in right-to-left mode. Adding A, B, C
        // leaves the children as C, B, A, so the first button added appears rightmost.
        if (LocaleHelper.isRtl) {
            parent.addView(result, 0);
        } else {
            parent.addView(result);
        }
        return result;
    }

    @Override
    public void initUi(View view) {
        super.initUi(view);
        diamondsCount = (TextView) view.findViewById(R.id.diamonds_count);
        titleDivider = view.findViewById(R.id.title_divider);
        maxPurchasesView = view.findViewById(R.id.max_purchases);
        maxPurchasesText = (TextView) view.findViewById(R.id.max_purchases_text);
        // Tapping the limit text opens a notice dialog built from the model's limit info message
        // id.
        maxPurchasesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays empty when there is no model, or when the model is neither BMUnitsEntity
                // nor BMResourceEntity. The dialog is still shown with it.
                String messageId = "";
                if (model != null) {
                    if (model instanceof BMUnitsEntity) {
                        messageId = ((BMUnitsEntity) model).getLimitInfo();
                    } else if (model instanceof BMResourceEntity) {
                        messageId = ((BMResourceEntity) model).getLimitInfo();
                    }
                }
                AppUtils.newNoticeDialog(messageId, null)
                        .show(getChildFragmentManager(), "info_dialog");
            }
        });
    }

    @Override
    public void refreshContent() {
        // Resets the diamonds count to the default colour before the tabs refresh, so a red
        // warning from an earlier state does not carry over.
        setDiamondsColor(false);
        super.refreshContent();
    }

    @Override
    public TabAdapter createTabAdapter() {
        // Tab order is fixed: special, boosters, empire, resources, units. The healer tab is
        // appended last, and only while PelriRelV6App.isForeground is true.
        ArrayList tabs = new ArrayList<>();
        // Every tab is handed the same params object. A key that one tab removes from it, as
        // BlackMarketResourceFragment does with subtab_open, is therefore gone for all of them.
        AbstractView specialTab = new SpecialTabFragment();
        specialTab.params = params;
        tabs.add(specialTab);
        AbstractView militaryTab = new MilitaryShopTab();
        militaryTab.params = params;
        tabs.add(militaryTab);
        AbstractView meldeNorTab = new MeldeNorShopTab();
        meldeNorTab.params = params;
        tabs.add(meldeNorTab);
        AbstractView resourceTab = new BlackMarketResourceFragment();
        resourceTab.params = params;
        tabs.add(resourceTab);
        AbstractView unitsTab = new BlackMarketUnitsFragment();
        unitsTab.params = params;
        tabs.add(unitsTab);

        if (PelriRelV6App.isForeground) {
            AbstractView healerTab = new HealerShopFragment();
            healerTab.params = params;
            tabs.add(healerTab);
        }

        return new TabAdapter(tabs) {
            // Picks the title and icon pair by the tab's class, and a class not listed falls back
            // to the boosters title and icons. The inflated view carries a TabInfo tag, and only
            // the special tab shows its sale flag.
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> newTab) {
                String title;
                int normalResource;
                int selectedResource;
                boolean isSpecial;

                if (newTab instanceof SpecialTabFragment) {
                    title = getStringRes(R.string.black_market_special_tab);
                    isSpecial = true;

                    normalResource = R.drawable.special;
                    selectedResource = R.drawable.special_selected;
                } else {
                    isSpecial = false;
                    if (newTab instanceof MilitaryShopTab) {
                        title = getStringRes(R.string.black_market_boosters_tab);

                        normalResource = R.drawable.boosters;
                        selectedResource = R.drawable.boosters_selected;
                    } else if (newTab instanceof MeldeNorShopTab) {
                        title = getStringRes(R.string.black_market_empire_tab);

                        normalResource = R.drawable.empire;
                        selectedResource = R.drawable.empire_selected;
                    } else if (newTab instanceof BlackMarketResourceFragment) {
                        title = getStringRes(R.string.black_market_resource_tab);

                        normalResource = R.drawable.other_bm;
                        selectedResource = R.drawable.other_selected;
                    } else if (newTab instanceof BlackMarketUnitsFragment) {
                        title = getStringRes(R.string.black_market_units_tab);

                        normalResource = R.drawable.units_bm;
                        selectedResource = R.drawable.units_bm_selected;
                    } else  if (newTab instanceof HealerShopFragment) {
                        title = getStringRes(R.string.black_market_healer_tab);

                        normalResource = R.drawable.revive;
                        selectedResource = R.drawable.revive_selected;
                    } else {
                        title = getStringRes(R.string.black_market_boosters_tab);

                        normalResource = R.drawable.boosters;
                        selectedResource = R.drawable.boosters_selected;
                    }
                }

                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated against tabBar so layout params resolve for the bar, but with
                // attachToRoot false, so attaching is left to the caller.
                FrameLayout tabContainer = (FrameLayout) inflater.inflate(R.layout.black_market_tab_button, tabBar, false);
                TextView textView = (TextView) tabContainer.findViewById(R.id.tab_image);
                textView.setText(title);

                TabInfo info = new TabInfo();
                info.normalIconRes = normalResource;
                info.selectedIconRes = selectedResource;
                tabContainer.setTag(R.id.BLACK_MARKET_TAB_INFO, info);

                if (isSpecial) {
                    View saleFlag = tabContainer.findViewById(R.id.sale_flag);
                    saleFlag.setVisibility(View.VISIBLE);
                }

                return tabContainer;
            }
        };
    }

    @Override
    public LinearLayout.LayoutParams createTabLayoutParams() {
        // Zero width and weight 1 split the bar evenly between the tabs, with each tab centred in
        // its slot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.gravity = Gravity.CENTER;
        return params;
    }

    @Override
    public int getLayoutId() {
        return R.layout.black_market_tab_host_layout;
    }

    @Override
    public String getTitle() {
        return getString(R.string.imperial_shop);
    }

    @Override
    public void inflateTabBarHeader() {
        // Uses the tab bar already present in the inflated layout instead of creating one.
        tabBar = (LinearLayout) childLayout.findViewById(R.id.sys_tab_bar);
    }

    @Override
    public void updateTabStyles(int selectedTab) {
        // When the bar is reversed, the selected index is mirrored. For example, with 6 tabs index
        // 0 maps to child 5 and index 2 maps to child 3.
        if (reversed) {
            selectedTab = tabBar.getChildCount() - 1 - selectedTab;
        }
        for (int i = 0,
             childCount = tabBar.getChildCount(); i < childCount; i++) {
            View child = tabBar.getChildAt(i);
            // Every child must carry the TabInfo tag set by createTabView, because the icon below
            // is read from it without a null check.
            TabInfo info = (TabInfo) child.getTag(R.id.BLACK_MARKET_TAB_INFO);

            int tabResource;
            boolean selected = selectedTab == i;
            if (selected) {
                tabResource = R.drawable.bm_tab_btn_selected;
            } else {
                tabResource = R.drawable.bm_tab_btn;
            }
            child.setBackgroundResource(tabResource);

            int drawableResource = selected ? info.selectedIconRes : info.normalIconRes;
            TextView imageView = (TextView) child.findViewById(R.id.tab_image);
            // The icon is drawn as the top compound drawable of the tab's TextView, above its
            // title.
            imageView.setCompoundDrawablesWithIntrinsicBounds(0, drawableResource, 0, 0);

            child.setSelected(selected);
        }
    }

    /**
     * Red when warning is true, otherwise the default text colour.
     */
    public void setDiamondsColor(boolean warning) {
        diamondsCount.setTextColor(ContextCompat.getColor(getContext(),
                warning ? R.color.TextColorRed : R.color.TextColorInDefaultBackground));
    }

    public void setDiamondsCount(int count) {
        BundleFactory.setFormattedNumber(count, diamondsCount);
    }

    public void updateMaxPurchases(int currentPurchases, int maxPurchases) {
        // Remaining purchases are clamped at 0, so 7 purchases against a limit of 5 show 0 rather
        // than -2. With 3 purchases and a limit of 10 the text is 7/10, and in right-to-left
        // locales the numbers are swapped to 10/7.
        int available = Math.max(0, maxPurchases - currentPurchases);
        String maxPurchasesString;
        if (LocaleHelper.isRtl) {
            maxPurchasesString = LocaleHelper.format("%d/%d", maxPurchases, available);
        } else {
            maxPurchasesString = LocaleHelper.format("%d/%d", available, maxPurchases);
        }
        maxPurchasesText.setText(maxPurchasesString);
    }

    @Override
    public void onViewVisible() {
        super.onViewVisible();
        returnToDispatcher();
    }

    // a hidden title divider keeps its space, while the max purchases view is hidden as requested
    public void setTitleDividerVisibility(int visibility) {
        // VISIBLE and INVISIBLE pass through unchanged; only GONE is turned into INVISIBLE for the
        // divider.
        int dividerVisibility = visibility == View.GONE ? View.INVISIBLE : visibility;
        titleDivider.setVisibility(dividerVisibility);
        maxPurchasesView.setVisibility(visibility);
    }

}
