/*
 * Shows the world boss rules from the model's description array: entry 0 as the intro text, and
 * entry 1 as the main text with each "*" turned into a bullet. initUi finds both text views and
 * tolerates a null view, and refreshContent skips any text view that was not found.
 */
package app.meldenor.defense.adapter;

import android.view.View;
import android.widget.TextView;

import app.renlarel.WorldBossLoader;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

import tabs.BaseTabFragment;

/**
 * A fragment which contains the rules information.
 * <p/>
 *
 * @see tabs.BaseTabFragment
 */
public final class WorldBossRulesTab extends BaseTabFragment<WorldBossEntity, WorldBossLoader> {

    public TextView introText;
    public TextView mainText;

    @Override
    public void initUi(View view) {
        introText = view == null ? null : (TextView) view.findViewById(R.id.intro_description);
        mainText = view == null ? null : (TextView) view.findViewById(R.id.main_description);
        hideFooter();
    }

    @Override
    public void refreshContent() {
        if (introText != null) {
            introText.setText(model.getDescription()[0]);
        }

        // Entry 1 is read even when mainText is null, so the description must have at least two
        // entries.
        String description = model.getDescription()[1].toString();
        // turn "*" markers into bullet points
        description = kotlin.text.StringsKt.replace(description, "*", "\u2022 ", false);
        if (mainText != null) {
            mainText.setText(description);
        }
    }

    @Override
    public boolean canGoBack() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.world_boss_rules_view;
    }
}
