/*
 * Lists the empire's holdings with farm number, population, level, losses and growth, and loads a
 * holding's village when its row is tapped. ListTabFragment drives the list through loadItems,
 * getItemLayoutId and bindItemView. initUi wires each header icon to showBubbleInfo, which shows a
 * small text bubble under the tapped icon. bubblePopup and bubbleShowing are shared by the bubble
 * code and onItemSelected: while a bubble exists, a row tap only closes it and does not load
 * anything.
 */
package l.a.a.a.r.c.houses;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.controller.BaseController;
import app.ui.controller.VillageCallback;
import app.client.game.ui.screens.controller.population.FarmsScreen;
import app.ui.helpers.IconMapper;
import app.ui.helpers.LocaleHelper;
import tabs.ListTabFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.util.NumberUtils;

public class FarmsEmpireFragment extends ListTabFragment {

    /**
     * This holds the last bubble created. The flag tells whether one is on screen, and the dismiss
     * listener clears it when the popup closes, for instance from an outside touch.
     */
    public PopupWindow bubblePopup;
    public boolean bubbleShowing;

    @Override
    public int getHeaderLayoutId() {
        return R.layout.component_farms_empire_header;
    }

    @Override
    public void initUi(View v) {
        super.initUi(v);
        hideDividerForRefresh();

        // Each header item gets its own listener that passes the item as the anchor along with its
        // label text. The views are final so the anonymous listeners can capture them.
        final TextView numberView = (TextView) v.findViewById(R.id.number);
        numberView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showBubbleInfo(FarmsEmpireFragment.this, numberView, getStringRes(R.string.farms_number));
            }
        });

        final ImageView populationView = (ImageView) v.findViewById(R.id.population);
        populationView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showBubbleInfo(FarmsEmpireFragment.this, populationView, getStringRes(R.string.population));
            }
        });

        final ImageView levelsView = (ImageView) v.findViewById(R.id.level);
        levelsView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showBubbleInfo(FarmsEmpireFragment.this, levelsView, getStringRes(R.string.level));
            }
        });

        final ImageView lossesView = (ImageView) v.findViewById(R.id.losses);
        lossesView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showBubbleInfo(FarmsEmpireFragment.this, lossesView, getStringRes(R.string.farms_losses));
            }
        });

        final ImageView growthView = (ImageView) v.findViewById(R.id.growth);
        growthView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                showBubbleInfo(FarmsEmpireFragment.this, growthView, getStringRes(R.string.farms_growth));
            }
        });
    }

    // toggles a small description bubble under the tapped header icon
    public static void showBubbleInfo(final FarmsEmpireFragment frg, View v, String title) {
        // The bubble is inflated with a null parent because a popup, not a layout, hosts it.
        // WRAP_CONTENT sizes the popup to its text.
        View successBubble = frg.getActivity().getLayoutInflater().inflate(R.layout.bubble_up, null);
        TextView description = (TextView) successBubble.findViewById(R.id.description);
        description.setText(title);
        frg.bubblePopup = new PopupWindow(successBubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frg.bubblePopup.setOutsideTouchable(true);
        // The popup is given a background drawable so that, together with setOutsideTouchable, a
        // touch outside it dismisses it.
        frg.bubblePopup.setBackgroundDrawable(new ColorDrawable());
        frg.bubblePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                frg.bubbleShowing = false;
            }
        });
        // This acts as a toggle. When no bubble is showing, it appears under the anchor, shifted
        // 10 px to the left. A tap while one is showing closes the popup instead.
        if(!frg.bubbleShowing) {
            frg.bubblePopup.showAsDropDown(v, -10, 0);
            frg.bubbleShowing = true;
        } else if (frg.bubblePopup != null) {
            frg.bubblePopup.dismiss();
            frg.bubbleShowing = false;
        }
    }


    @Override
    public String getTitle() {
        return getString(R.string.farms_farms);
    }

    @Override
    public Object[] loadItems() {
        // The model comes untyped from the base class, so it is cast here; the holdings array
        // becomes the list's rows.
        return ((FarmsEmpireEntity) model).getHoldings();
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.component_farms_holder;
    }

    @Override
    public void bindItemView(View v, int position, Object item) {
        FarmsEmpireEntity.HoldingsItem villageItem = (FarmsEmpireEntity.HoldingsItem)item;
        TextView province = (TextView) v.findViewById(R.id.farms_province_number);
        String farmInfo = String.valueOf(villageItem.getNumber());

        int icon;
        // The holding type's pictogram sits on the start side of the number: on the right in
        // right-to-left locales, on the left otherwise.
        icon = IconMapper.getTopbarPictogram(villageItem.getType());
        if (LocaleHelper.isRtl) {
            province.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        } else {
            province.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        }

        province.setText(farmInfo);

        TextView farmsPop = (TextView) v.findViewById(R.id.farms_population);
        farmsPop.setText(NumberUtils.formatObject(villageItem.getPopulation()));

        TextView farmsLvl = (TextView) v.findViewById(R.id.farms_number);
        farmsLvl.setText(String.valueOf(villageItem.getLevel()));

        TextView losses = (TextView) v.findViewById(R.id.farms_losses);
        losses.setText(String.valueOf(villageItem.getLosses()));
        // Losses and growth are colored by sign through statColor.
        losses.setTextColor(statColor(villageItem.getLosses()));

        TextView growth = (TextView) v.findViewById(R.id.farms_growth);
        growth.setText(String.valueOf(villageItem.getGrowth()));
        growth.setTextColor(statColor(villageItem.getGrowth()));
        // The row of the holding currently in view gets a golden background and 5 dp of padding on
        // its end side. Other rows alternate by position, even rows dark and odd rows light: row 0
        // is dark, row 1 light.
        if (PelriRelV6App.currentEntityId == villageItem.getId()) {
            v.setBackgroundResource(R.color.BackgroundTransparentGolden);
            if(LocaleHelper.isRtl) {
                v.setPadding(dpToPx(5.0F), 0, 0, 0);
            }
            else {
                v.setPadding(0, 0, dpToPx(5.0F), 0);
            }
        } else {
            if (position%2 == 0) {
                v.setBackgroundResource(R.color.RankingDarkBackground);
            } else {
                v.setBackgroundResource(R.color.RankingLigthBackground);
            }
        }
    }

    @Override
    public void onItemSelected(final View click, int position, Object item){
        FarmsEmpireEntity.HoldingsItem villageItem = (FarmsEmpireEntity.HoldingsItem)item;
        // A tap while a bubble exists only dismisses it and resets both bubble fields. Otherwise
        // itemsEnabled is cleared and the tapped holding's village is loaded asynchronously, with
        // VillageCallback handing the result to the controller's callback.
        if(bubblePopup != null) {
            bubblePopup.dismiss();
            bubblePopup = null;
            bubbleShowing = false;
        }
        else {
            itemsEnabled = false;
            // The controller is cast to FarmsScreen, so if this fragment is hosted by any other
            // controller the cast throws.
            BaseController controller = (FarmsScreen)this.controller;
            AsyncServiceFactory.getVillageAsyncService(new VillageCallback(controller, controller.callback)).load(villageItem.getId(), 1);
        }

    }

    /**
     * Uses the same sign-to-color rule as the current tab, except that zero uses the
     * default-background text color instead of white.
     */
    public final int statColor(int stat){
        return stat < 0? this.getResources().getColor(R.color.TextColorRed) :
                (stat > 0 ? this.getResources().getColor(R.color.TextColorGreen) :
                        this.getResources().getColor(R.color.TextColorInDefaultBackground));
    }

    @Override
    public boolean canGoBack() {
        // Returns false, unlike the current-farms tab.
        return false;
    }
}
