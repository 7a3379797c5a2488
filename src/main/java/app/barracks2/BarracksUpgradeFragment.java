/*
 * Upgrade screen counterpart of the recruit screen, with the same shop shortcut for missing
 * resources. markMissingRequirements paints missing prices red and, unless isInTutorial is set,
 * shows one popup above a price whose button goes through UpgradeShopClickListener. The single
 * popup is held in the popup field and cleared by dismissPopup on pause, destroy, slider changes
 * and before a replacement. applyParams loads upgrade items through the factory's upgrade service.
 * If no params exist, it builds a default request Bundle.
 */
package app.barracks2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.barracks.BarracksUpgradeItemsCallback;
import app.barracks.disband.BarracksUpgradeUnitFragment;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.barracks.GroupsItem;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;

public class BarracksUpgradeFragment extends BarracksUpgradeUnitFragment {
    /**
     * Only reference to the open popup. It is null once dismissed.
     */
    public PopupWindow popup;

    @Override
    public void pauseView() {
        dismissPopup();
        super.pauseView();
    }

    @Override
    public void markMissingRequirements(Integer[] missingResources) {
        if (missingResources != null) {
            // Popups replace one another, so after the loop at most the last non-gold type's popup
            // remains. A gold entry closes any open one.
            for (Integer type : missingResources) {
                TextView view = getPriceView(type);
                ViewUtils.setTextColorRes(getResources(), view, R.color.TextColorRed);
                // gold (3) gets no shop popup
                if (type != 3) {
                    int resource = type;
                    // isInTutorial comes from the superclass, because this class never sets it.
                    if (!isInTutorial) {
                        dismissPopup();
                        Context context = view.getContext();
                        if (context != null) {
                            View popupLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.shop_button_popup_layout, viewRoot, false);
                            TextView textView = (TextView) popupLayout.findViewById(R.id.get);
                            int resourceName = R.string.ui_empty_string;
                            if (resource == 1) {
                                resourceName = R.string.shop_popup_wood;
                            } else if (resource == 2) {
                                resourceName = R.string.shop_popup_iron;
                            }
                            textView.setText(getString(R.string.shop_popup_text, getString(resourceName)));
                            Button button = (Button) popupLayout.findViewById(R.id.shop_button);
                            button.setOnClickListener(new UpgradeShopClickListener(this, resource));
                            // Measuring first gives the width and height used to place the popup.
                            popupLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int menuWidth = popupLayout.getMeasuredWidth();
                            int menuHeight = popupLayout.getMeasuredHeight();
                            popup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            popup.setOutsideTouchable(true);
                            popup.setBackgroundDrawable(new ColorDrawable(0));
                            // Centres the popup horizontally on the price. A 90 px view and a 150
                            // px popup give 45 - 75 = -30.
                            int offsetX = view.getWidth() / 2 - (menuWidth / 2);
                            // Lifts the popup above the price: down-anchored at the view's bottom,
                            // then moved up by both heights.
                            popup.showAsDropDown(view, offsetX, -view.getHeight() - menuHeight);
                        }
                    }
                } else {
                    dismissPopup();
                }
            }
            return;
        }
        // Only a null array ends here, meaning nothing is missing.
        dismissPopup();
    }

    public final void dismissPopup() {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
    }

    @Override
    public void applyParams(Bundle bundle) {
        boolean fromBarracksTrainingView = false;
        if (bundle != null) {
            // Key presence alone marks the call as coming from the training view.
            fromBarracksTrainingView = bundle.containsKey("from_barracks_training_view");
        }
        super.applyParams(bundle);
        // No model means no barracks type to request, so loading is skipped.
        if (this.model == null) {
            return;
        }
        if (!fromBarracksTrainingView) {
            disableRootView();
            disableLayout();
            Bundle requestParams = this.params;
            // Without params, a default request Bundle is built with the barracks id and a
            // barrack_type of 4. Existing params are passed unchanged.
            if (requestParams == null) {
                requestParams = new Bundle();
                requestParams.putInt("barrack_id", model.getBarracksType());
                requestParams.putInt("barrack_type", 4);
            }
            AsyncServiceFactory.getUpgradeService(
                    new BarracksUpgradeItemsCallback(controller, requestParams, model, controller.callback))
                    .load(model.getBarracksType());
        }
    }

    @Override
    public void onValueChanged(int value) {
        GroupsItem.UnitsItem unit = this.model.getUpgrade();
        int maxValue = unit.getMaxToUpgrade();
        boolean isResAvailable = unit.isSufficientResources();
        // Keeps the popup only at the maximum upgrade count with insufficient resources. Any other
        // value or enough resources dismisses it.
        if (value != maxValue || isResAvailable) {
            dismissPopup();
        }
        super.onValueChanged(value);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view is torn down.
        dismissPopup();
        super.onDestroyView();
    }
}
