/*
 * Builds the footer action buttons for the healer tab inside a battle result screen. It reads the
 * parent result fragment's category and simulation flag, the province type and whether the app is
 * in the foreground. The chosen buttons are shown in a two-column footer, and the footer is hidden
 * when none apply.
 */
package app.village.tabs;

import android.view.View;

import java.util.ArrayList;

import app.talrivel.RalleNexArmiesFragment;
import app.talrivel.RalleNexResultFragment;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.PelriRelV6App;
import org.pelrirel.android.v6.custom.view.TwoColumnsLayout;
import org.pelrirel.village.IOVillage;

public class HealerTabsFragment extends RalleNexArmiesFragment {
    @Override
    public void setupActionButtons() {
        ArrayList<View> buttons = new ArrayList<>();
        RalleNexResultFragment res = (RalleNexResultFragment) getParentFragment();
        // Healer buttons are offered for every battle category except 16
        boolean showHealer = true;
        // Without a parent result fragment the healer stays allowed, and the simulate button below
        // is never added.
        if (res != null) {
            showHealer = res.category != 16;
        }

        // Only province type 1 gets a button while not in the foreground: the elvetor with id 5.
        // Other types show no healer button then.
        if (IOVillage.getProvinceType() == 1) {
            // For type 1, a foreground app gets the healer tab button (id 4) and a background app
            // gets the elvetor button (id 5).
            if (PelriRelV6App.isForeground) {
                if (showHealer) {
                    buttons.add(createActionButton(4, R.string.black_market_healer_tab));
                }
            } else if (showHealer) {
                buttons.add(createActionButton(5, R.string.elvetor));
            }
        } else if (PelriRelV6App.isForeground) {
            if (showHealer) {
                buttons.add(createActionButton(4, R.string.black_market_healer_tab));
            }
        }

        // The simulate button (id 3) needs a parent in simulation mode and is withheld during the
        // tutorial.
        if (res != null ? res.simulationBattle : false) {
            if (!isInTutorial) {
                buttons.add(createActionButton(3, R.string.simulate));
            }
        }

        // For example, category 16 on province type 2 with no simulation leaves the list empty, so
        // the footer is hidden.
        if (buttons.size() > 0) {
            TwoColumnsLayout buttonLayout = new TwoColumnsLayout(getActivity(), null);
            buttonLayout.setViews(buttons);
            setFooterView(buttonLayout);
            showFooter();
        } else {
            hideFooter();
        }
    }
}
