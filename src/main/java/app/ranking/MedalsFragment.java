/*
 * Dialog that lists a player's medals. It builds on the view from ButtonDialog, reads the medals
 * array stored under the "message" argument, sets a medals title and fills a non-interactive
 * ListView through MedalsAdapter.
 */
package app.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.ui.dialog.ButtonDialog;

import net.drasato.pocketkingdom.R;

import org.pelrirel.android.v6.custom.view.ColonTextView;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingPlayersEntity;

public class MedalsFragment extends ButtonDialog {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent dialog inflates the layout first, so the title and list ids below are looked
        // up inside that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Whoever opens this dialog must put a MedalsItem[] into the arguments under "message".
        // The cast fails for any other serialized type.
        RankingPlayersEntity.PlayersItem.MedalsItem[] medals =
                (RankingPlayersEntity.PlayersItem.MedalsItem[]) getArguments()
                        .getSerializable("message");
        MedalsAdapter adapter = new MedalsAdapter(getActivity(), medals);
        ColonTextView colonTextView = (ColonTextView) view.findViewById(R.id.colonTextView1);
        colonTextView.setText(getString(R.string.ranking_medals));
        ListView listView = (ListView) view.findViewById(R.id.listView1);
        // The list only displays medals, so clicks and focus are switched off.
        listView.setClickable(false);
        listView.setFocusable(false);
        listView.setAdapter(adapter);
        return view;
    }
}
