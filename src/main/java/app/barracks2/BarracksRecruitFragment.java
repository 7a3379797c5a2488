/*
 * Recruit screen that turns missing-resource prices into a shortcut to the shop.
 * markMissingRequirements colours each missing price red and, outside the tutorial, shows a popup
 * above the price with a button that opens a resource pack through RecruitShopClickListener. Only
 * one popup is tracked, in the popup field. dismissPopup closes and clears it, and is called
 * before a new popup, on pause, on view destruction, when the slider value changes and when
 * nothing is missing. applyParams starts an async recruit lookup unless the bundle came from the
 * training view. handleTutorial stores the tutorial flag that both applyTutorialData and the popup
 * logic read.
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

import java.io.Serializable;

import app.barracks.RecruitUnitLookupCallback;
import app.barracks.disband.BarracksRecruitUnitFragment;
import app.tutorial2.TutorialManager;
import app.ui.helpers.ViewUtils;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitUnitEntity;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.service.AsyncServiceFactory;
import org.pelrirel.android.v6.mvc.service.barracks.BarracksRecruitAsyncService;

public class BarracksRecruitFragment extends BarracksRecruitUnitFragment {
    /**
     * Popup currently on screen, or null. dismissPopup resets it to null, so a popup is never
     * dismissed twice.
     */
    public PopupWindow popup;

    @Override
    public void pauseView() {
        // Closed before pausing so the window does not stay attached over a paused screen.
        dismissPopup();
        super.pauseView();
    }

    @Override
    public void handleTutorial(BarracksRecruitUnitEntity serializable) {
        BarracksRecruitUnitEntity entity = serializable;
        // applyTutorialData and markMissingRequirements both branch on this flag.
        isInTutorial = entity.isInTutorial();
    }

    @Override
    public void applyTutorialData(BarracksRecruitUnitEntity serializable) {
        BarracksRecruitUnitEntity entity = serializable;
        if (isInTutorial) {
            TutorialData data = entity.getGlobalData().getTutorialData();
            TutorialManager.getInstance().runTutorial(data, this);
        }
    }

    @Override
    public void markMissingRequirements(Integer[] missingResources) {
        if (missingResources != null) {
            // Each earlier popup is dismissed before the next is built, and a gold entry dismisses
            // too. So for {1, 3} the wood popup is shown and then closed, leaving none.
            for (Integer type : missingResources) {
                TextView view = getPriceView(type);
                ViewUtils.setTextColorRes(getResources(), view, R.color.TextColorRed);
                // gold (3) gets no shop popup
                if (type != 3) {
                    int resource = type;
                    // During the tutorial the price still turns red, but no popup is shown and an
                    // existing one is left as is.
                    if (!isInTutorial) {
                        dismissPopup();
                        Context context = view.getContext();
                        if (context != null) {
                            View popupLayout = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                    .inflate(R.layout.shop_button_popup_layout, viewRoot, false);
                            TextView textView = (TextView) popupLayout.findViewById(R.id.get);
                            // Types other than 1 and 2 fall back to the ui_empty_string name in
                            // the popup text.
                            int resourceName = R.string.ui_empty_string;
                            if (resource == 1) {
                                resourceName = R.string.shop_popup_wood;
                            } else if (resource == 2) {
                                resourceName = R.string.shop_popup_iron;
                            }
                            textView.setText(getString(R.string.shop_popup_text, getString(resourceName)));
                            Button button = (Button) popupLayout.findViewById(R.id.shop_button);
                            button.setOnClickListener(new RecruitShopClickListener(this, resource));
                            // Measured before showing so the popup's size is known for the
                            // centring and vertical offset below.
                            popupLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            int menuWidth = popupLayout.getMeasuredWidth();
                            int menuHeight = popupLayout.getMeasuredHeight();
                            popup = new PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            popup.setOutsideTouchable(true);
                            // Colour 0 gives the popup a fully transparent background.
                            popup.setBackgroundDrawable(new ColorDrawable(0));
                            // Centres the popup over the price view. For example, a 200 px view
                            // and a 120 px popup give 100 - 60 = 40.
                            int offsetX = view.getWidth() / 2 - (menuWidth / 2);
                            // showAsDropDown anchors at the view's bottom edge. Shifting up by the
                            // view height and then the popup height puts the popup just above the
                            // price. For example, a 50 px view and an 80 px popup give -130.
                            popup.showAsDropDown(view, offsetX, -view.getHeight() - menuHeight);
                        }
                    }
                } else {
                    dismissPopup();
                }
            }
            // Returning here keeps the popup that the loop left open. Only a null array reaches
            // the dismiss below.
            return;
        }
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
            // Only the key's presence counts, not its value.
            fromBarracksTrainingView = bundle.containsKey("from_barracks_training_view");
        }
        super.applyParams(bundle);
        // If the superclass left no model, there is nothing to look up, so no request is made.
        if (this.model == null) {
            return;
        }
        if (!fromBarracksTrainingView) {
            // Input is disabled while the recruit data loads asynchronously for this barracks
            // type.
            disableRootView();
            disableLayout();
            AsyncServiceFactory.createAsyncService(BarracksRecruitAsyncService.class,
                    new RecruitUnitLookupCallback(model, controller, params, controller.callback))
                    .load(model.getBarracksType());
        }
    }

    @Override
    public void onValueChanged(int value) {
        BarracksRecruitEntity.GroupsItem.UnitsItem unit = this.model.getUnit();
        int maxValue = unit.getMaxToTrain();
        boolean isResAvailable = unit.isSufficientResources();
        // The popup survives only when the slider sits at its maximum and resources are short.
        // With a max of 10, a value of 10 with short resources keeps it, while 9 dismisses it.
        if (value != maxValue || isResAvailable) {
            dismissPopup();
        }
        super.onValueChanged(value);
    }

    @Override
    public void onDestroyView() {
        // Closed before the view goes away so the popup does not outlive its anchor view.
        dismissPopup();
        super.onDestroyView();
    }
}
