/*
 * Builds a tab host with three special nomad rankings. Each tab is a NomadsSpecialRankingFragment
 * that carries an icon and a ranking type key, and the adapter turns each fragment's icon into an
 * image-button tab. The loop index sets both the icon and the key, so each icon always matches its
 * ranking type.
 */
package app.nomads.ranking;

import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;

import app.ui.controller.ViewController;
import tabs.TabContent;
import tabs.TabHostFragment;

import net.drasato.pocketkingdom.R;

public class RankingTabsFragment
        extends TabHostFragment
{
    @Override
    public TabAdapter createTabAdapter()
    {
        ArrayList list = new ArrayList<>();
        // Index 0 gets the raider key, 1 the defender key and 2 the strategist key, each with its
        // matching icon below.
        for (int i = 0; i < 3; i++) {
            NomadsSpecialRankingFragment fragment = new NomadsSpecialRankingFragment();

            int icon;
            switch (i) {
                case 1:
                    icon = R.drawable.shield_icon;
                    break;
                case 2:
                    icon = R.drawable.tactics_icon;
                    break;
                // Case 0 shares the default branch so icon is set on every path before it is used.
                case 0:
                default:
                    icon = R.drawable.attacked_barberians_icon;
            }
            fragment.icon = icon;
            fragment.rankingType = getRankingTypeKey(i);
            list.add(fragment);
        }
        return new TabAdapter(list) {
            @Override
            public View createTabView(TabContent<? extends Serializable, ? extends ViewController> tabContent)
            {
                // The cast holds because the list built above contains only
                // NomadsSpecialRankingFragment instances.
                NomadsSpecialRankingFragment fragment = (NomadsSpecialRankingFragment) tabContent;
                return RankingTabsFragment.this.createImageButton(fragment.icon);
            }
        };
    }

    @Override
    public String getTitle()
    {
        return getString(R.string.nomad_special_ranking);
    }

    /**
     * Maps a tab index to its ranking type key. Any index other than 0, 1 or 2 gives an empty
     * string.
     */
    public static String getRankingTypeKey(int rankingId) {
        String result;
        switch (rankingId) {
            case 1:
                result = "defender";
                break;
            case 2:
                result = "strategist";
                break;
            case 0:
                result = "raider";
                break;
            default:
                result = "";
        }
        return result;
    }
}
