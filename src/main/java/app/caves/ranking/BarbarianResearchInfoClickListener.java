/*
 * Builds a plain-text summary of barbarian development research levels from the attack fragment's
 * model and shows it in a message dialog on each click. The text is a localized title, a blank
 * line, then one "title: level" line per research entry in array order.
 */
package app.caves.ranking;

import android.view.View;

import java.util.Arrays;

import net.drasato.pocketkingdom.R;

import app.animation.flash.AppUtils;

import org.pelrirel.android.v6.mvc.entity.dorviDex.BarbarianDevelopmentResearch;
import org.pelrirel.android.v6.mvc.entity.dorviDex.DorviDexAttackEntity;

public final class BarbarianResearchInfoClickListener implements View.OnClickListener {
    public final DorviDexAttackFragment fragment;

    public BarbarianResearchInfoClickListener(DorviDexAttackFragment dorviDexAttackFragment) {
        this.fragment = dorviDexAttackFragment;
    }

    @Override
    public final void onClick(View view) {
        DorviDexAttackFragment dorviDexAttackFragment = this.fragment;
        StringBuilder sb = new StringBuilder();
        sb.append(dorviDexAttackFragment.getString(R.string.barbarians_research_levels_title) + "\n\n");
        // A null model or a null research array still opens the dialog, which then holds only the
        // title and blank line.
        DorviDexAttackEntity dorviDexAttackEntity = dorviDexAttackFragment.model;
        if (dorviDexAttackEntity != null) {
            BarbarianDevelopmentResearch[] barbarianDevelopmentResearches = dorviDexAttackEntity.getBarbarianDevelopmentResearches();
            if (barbarianDevelopmentResearches != null) {
                int length = barbarianDevelopmentResearches.length;
                int researchIndex = 0;
                while (researchIndex < length) {
                    BarbarianDevelopmentResearch barbarianDevelopmentResearch = barbarianDevelopmentResearches[researchIndex];
                    researchIndex++;
                    // Each line ends with the platform line separator produced by %n. For example,
                    // an entry titled Walls at level 3 becomes "Walls: 3" followed by a newline.
                    String researchLine = String.format("%s: %d%n", Arrays.copyOf(new Object[]{barbarianDevelopmentResearch.getTitle(), Integer.valueOf(barbarianDevelopmentResearch.getLevel())}, 2));
                    sb.append(researchLine);
                }
            }
        }
        // The dialog is shown through the fragment's callback fragment manager under the tag
        // barbarian_researches_info.
        AppUtils.newMessageDialog(8, sb.toString(), null).show(dorviDexAttackFragment.getCallbackFragmentManager(), "barbarian_researches_info");
    }
}
